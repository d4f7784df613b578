package com.pb.routing.internal.service.rest;

import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.service.rest.ErrorResponse;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Will translate a ValidationException into a 400 response containing the list of validation errors
 * that occurred.
 */
@Provider
public final class RoutingValidationExceptionMapper implements ExceptionMapper<RoutingValidationException>
{
    private static final Log log = LogFactory.getLog("com.pb.routing");

    @Context
    private UriInfo m_uriInfo;

    /**
     * Take the list of validation errors and encode a response in the format required by the service.
     *
     * @param exception
     *            the application-specific and unchecked exception
     * @return Response that contains the ErrorResponse instance encoded as JSON
     */
    @Override
    public Response toResponse(final RoutingValidationException exception) {
        // Only the first version value is used. With no version parameter the default is "1".
        List<String> versions = m_uriInfo.getQueryParameters().get("version");
        String version = "1";
        if (CollectionUtils.isNotEmpty(versions)) {
            version = versions.get(0);
            version = StringUtils.trim(version);
        }
        ErrorResponse errorResponse = exception.getErrorResponse();
        // For version 2, values on the error response are cleared before it is encoded. This
        // changes the object held by the exception.
        if ( StringUtils.isNotBlank(version) && version.equalsIgnoreCase("2") ) {
            errorResponse.setValueNull();
        }
        // An unsupported version replaces the validation errors entirely with a single message
        // naming that version.
        if (!version.equalsIgnoreCase("1") && !version.equalsIgnoreCase("2")) {
            String message = "Invalid version value: " + version + ".";
            log.error(message);
            return RoutingUtils.getJSONErrorResponse(message);
        }
        // Supported versions return the error response as JSON with status 400.
        return RoutingUtils.getJSONErrorResponse(Response.Status.BAD_REQUEST, errorResponse);
    }
}
