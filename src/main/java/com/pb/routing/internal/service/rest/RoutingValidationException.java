package com.pb.routing.internal.service.rest;

import com.pb.routing.service.rest.ErrorResponse;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * A set of validation errors in the case that input does not pass
 * validation. The RoutingValidationExceptionMapper will pick it up and convert it
 * into a client ErrorResponse.
 */
public final class RoutingValidationException extends WebApplicationException
{
    /** A field that holds encapsulated information about the exception thrown */
    private ErrorResponse m_errorResponse;

    /**
     * This method is to be called from the locations in the code where a user request is being
     * validated, and it failed to comply with the contract for the API.
     *
     * @param errorResponse
     *            is the error field
     */
    public RoutingValidationException(final ErrorResponse errorResponse)
    {
        // The status is always 400. The body travels separately in m_errorResponse so the mapper
        // can render it.
        super(Response.Status.BAD_REQUEST);
        m_errorResponse = errorResponse;
    }

    /**
     * This state will be used later on to encode the JSON that needs to be thrown.
     *
     * @return the errorResponse
     */
    public ErrorResponse getErrorResponse() {
        // This returns the instance passed to the constructor, not a copy.
        return m_errorResponse;
    }
}
