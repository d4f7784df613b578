package com.pb.routing.internal.service.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.routing.service.rest.ErrorResponse;
import com.pb.routing.service.rest.ObjectMapperFactory;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.annotation.Priority;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Custom JSON writer.
 *
 */
@Priority(1)
@Provider
@Produces({MediaType.APPLICATION_JSON})
public final class RoutingMessageBodyWriter implements MessageBodyWriter<Object>
{
    @Context
    private UriInfo m_uriInfo;

    /**
     * We focus on only specific URI patterns which we will handle here and leave the rest for provider based on POJO.
     *
     * @param type the type we are checking for writability
     * @param genericType the genericType of the input type
     * @param annotations the annotations on the item
     * @param mediaType the mediaType information
     * @return a boolean indicating writability status
     */
    public boolean isWriteable(final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType)
    {
        // If we get a Data Set or Database related response.
        if (type.equals(DescribeDatabaseResponse.class) || type.equals(DescribeDataSetResponse.class))
        {
            // These response types are always written here, whatever the request URI.
            return true;
        }
        if (type.equals(GetCapabilitiesResponse.class) || type.equals(PersistentUpdateResponse.class) || type.equals(ErrorResponse.class))
        {
            return true;
        }
        if (type.equals(RESTGetSegmentDataResponseList.class))
        {
            return true;
        }
        // A check if the query parameter q is routeCostMatrix, route or travelBoundary.
        Map<String, List<String>> queryParameters = m_uriInfo.getQueryParameters();
        // Unlike the reader, q is compared case-insensitively here, and only its first value
        // counts.
        if (queryParameters.size() > 0)
        {
            List<String> parameterList = queryParameters.get("q");
            if (CollectionUtils.isNotEmpty(parameterList)) {
                String q = parameterList.get(0);
                if ("routeCostMatrix".equalsIgnoreCase(q)) {
                    return true;
                } else if ("travelBoundary".equalsIgnoreCase(q)) {
                    return true;
                } else if ("route".equalsIgnoreCase(q)) {
                    return true;
                }
            }
        }
        // A check if this is an ERM URI or /services/databases URI
        String absolutePath = m_uriInfo.getAbsolutePath().toString();
        // The path-substring fallback catches ERM and database URIs that have no q parameter.
        return absolutePath.contains("/erm/") || absolutePath.contains("/services/databases/");
    }

    public long getSize(final Object entity, final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType)
    {
        // Returning -1 tells the runtime the length is unknown, so it works out Content-Length
        // itself or streams.
        return -1;
    }

    @SuppressWarnings("resource")
    public void writeTo(
            final Object obj,
            final Class<?> type,
            final Type genericType,
            final Annotation[] annotations,
            final MediaType mediaType,
            final MultivaluedMap<String, Object> httpHeaders,
            final OutputStream out) throws IOException, WebApplicationException
    {
        ObjectMapper mapper = ObjectMapperFactory.create();
        // The whole entity is serialized before anything is written, so a serialization error
        // leaves the output stream untouched.
        String jsonString = mapper.writeValueAsString(obj);

        StringBuilder contentType = new StringBuilder();
        contentType.append(MediaType.APPLICATION_JSON);
        contentType.append(";charset=");
        contentType.append(StandardCharsets.UTF_8.name().toLowerCase());

        // The existing header is removed first so exactly one Content-Type,
        // "application/json;charset=utf-8", is sent in place of any earlier one.
        httpHeaders.remove(HttpHeaders.CONTENT_TYPE);
        httpHeaders.add(HttpHeaders.CONTENT_TYPE, contentType.toString());
        // The bytes are encoded as UTF-8 to match the charset declared in the header.
        out.write(jsonString.getBytes(StandardCharsets.UTF_8.name()));
    }
}
