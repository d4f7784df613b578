/*
 * Turns the JSON body of a routing POST into a RoutingPostPayload when the request's q parameter
 * is route, routeCostMatrix or travelBoundary. isReadable reads q and version from the request URI
 * and stores them per thread, and readFrom later uses them, so readFrom depends on isReadable
 * having run first on the same thread. readFrom buffers the whole body as text, then either maps
 * it straight to RoutingPostPayload or hands it to handleTravelBoundary, which picks a format by
 * version. Read, blank-body, version and JSON failures are not thrown; they come back as ErrorInfo
 * entries on the returned payload.
 */
package com.pb.routing.internal.service.rest;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.internal.service.types.BoundaryPOSTPayload;
import com.pb.routing.service.rest.ObjectMapperFactory;
import com.pb.routing.service.rest.RoutingPostPayload;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Overriding default deserialization for routing services.
 *
 */
@Provider
@Consumes(MediaType.APPLICATION_JSON)
public final class RoutingMessageBodyReader
implements MessageBodyReader<RoutingPostPayload>
{
    private static final Log log = LogFactory.getLog(RoutingMessageBodyReader.class);

    /**
     * The container injects this request's URI data; it is read only in isReadable, because
     * readFrom gets no URI.
     */
    @Context
    private UriInfo m_uriInfo;

    // The provider is shared by all requests, so each request thread keeps its own values.
    private final ThreadLocal<String> m_query = new ThreadLocal<>();
    /**
     * Holds the raw version parameter, which is null when absent; handleTravelBoundary supplies
     * the default.
     */
    private final ThreadLocal<String> m_version = new ThreadLocal<>();

    /**
     * We will make sure that it can handle only routeCostMatrix, route and travelBoundary requests.
     *
     * @param type the type we are checking for readability
     * @param parameterizedType the parameterizedType of the input type
     * @param annotations the annotations on the item
     * @param mediaType the mediaType information
     * @return a boolean indicating readability status
     */
    public boolean isReadable(
            final Class<?> type,
            final Type parameterizedType,
            final Annotation[] annotations,
            final MediaType mediaType) {
        // Both values stay set on this thread until the next isReadable call, so readFrom sees the
        // q and version of the request just checked.
        m_version.set(m_uriInfo.getQueryParameters().getFirst("version"));
        m_query.set(m_uriInfo.getQueryParameters().getFirst("q"));
        final String query = m_query.get();
        // The match is case-sensitive, so q=Route is not readable, even though readFrom compares
        // travelBoundary ignoring case.
        return (query != null)
                && (query.equals("route") || query.equals("routeCostMatrix")
                        || query.equals("travelBoundary"));
    }

    /**
     * Overriding this for validation and deserialization purposes.
     *
     * @param type
     *            is the model class
     * @param parameterizedType
     *            is the model type with parameters, if any, else is same as the
     *            type
     * @param annotations
     *            from the method being dispatched to
     * @param mediaType
     *            from the HTTP header
     * @param httpHeaders
     *            are all the headers from the HTTP request
     * @param entityStream are the contents of the HTTP body
     *
     * @return an object of type defined by the type where the details of the
     *         request are available
     */
    @Override
    public RoutingPostPayload readFrom(
            final Class<RoutingPostPayload> type,
            final Type parameterizedType,
            final Annotation[] annotations,
            final MediaType mediaType,
            final MultivaluedMap<String, String> httpHeaders,
            final InputStream entityStream) {
        // Errors collect on this payload, and it is returned with them in place of an exception.
        RoutingPostPayload routingPostPayload = new RoutingPostPayload();

        // Without a charset parameter in the Content-Type the body is read as UTF-8, the
        // encoding of JSON.
        String charset = mediaType.getParameters().getOrDefault("charset", StandardCharsets.UTF_8.name());

        StringWriter stringWriter = new StringWriter();
        try {
            // The body is read into memory in full before any parsing, using the charset chosen
            // above.
            IOUtils.copy(entityStream, stringWriter, charset);
        } catch (IOException e) {
            // A read failure records 4182 with an empty detail, and the error-list check below
            // then skips parsing.
            log.error(e);
            ErrorInfo info =
                new ErrorInfo(
                    4182,
                    RoutingUtils.getRoutingBundleMessage(4182, new Object[]{""}));
            routingPostPayload.addErrorInfo(info);
        }
        // Parsing runs only when the read added no error; otherwise control falls to the final
        // return.
        if (CollectionUtils.isEmpty(routingPostPayload.getErrorInfoList())) {
            String valueStream = stringWriter.toString();
            // A body of only whitespace, such as "   ", counts as blank, records 4153 and stops.
            if (StringUtils.isBlank(valueStream)) {
                log.error(RoutingUtils.getRoutingBundleMessage(4153, null));
                ErrorInfo info =
                        new ErrorInfo(
                            4153,
                            RoutingUtils.getRoutingBundleMessage(4153, null));
                routingPostPayload.addErrorInfo(info);
                return routingPostPayload;
            }
            valueStream = valueStream.trim();

            try {
                // travelBoundary fills the payload built here; other queries return a new payload
                // from Jackson, so that one is discarded.
                if (m_query.get().equalsIgnoreCase("travelBoundary")) {
                    return handleTravelBoundary(valueStream, routingPostPayload);
                } else {
                    return ObjectMapperFactory.create().readValue(valueStream,
                            new TypeReference<RoutingPostPayload>() {
                            });
                }
            } catch (UnrecognizedPropertyException e) {
                // An unknown JSON field puts message 4183, naming the property, inside a 4182
                // error; a body with an extra field "foo" yields 4182 carrying the 4183 text for
                // "foo".
                log.error(e);
                String message =
                        RoutingUtils.getRoutingBundleMessage(
                            4183,
                            new Object[]{e.getPropertyName()});
                ErrorInfo info =
                    new ErrorInfo(
                        4182,
                        RoutingUtils.getRoutingBundleMessage(4182, new Object[]{message}));
                routingPostPayload.addErrorInfo(info);
                return routingPostPayload;
            } catch (JsonParseException | JsonMappingException e) {
                // UnrecognizedPropertyException is a subclass of JsonMappingException, so it must
                // be caught before this clause or its property name would be lost.
                log.error(e);
                String message = RoutingUtils.getRoutingBundleMessage(4184, null);
                ErrorInfo info =
                        new ErrorInfo(
                            4182,
                            RoutingUtils.getRoutingBundleMessage(4182, new Object[]{message}));
                routingPostPayload.addErrorInfo(info);
                return routingPostPayload;
            } catch (Exception e) {
                // Any other failure, including runtime errors from Jackson, becomes 4182 with an
                // empty detail.
                log.error(e);
                ErrorInfo info =
                    new ErrorInfo(
                        4182,
                        RoutingUtils.getRoutingBundleMessage(4182, new Object[]{""}));
                routingPostPayload.addErrorInfo(info);
                return routingPostPayload;
            }
        }
        // Reached only when reading the body failed.
        return routingPostPayload;
    }

    private RoutingPostPayload handleTravelBoundary(
            final String valueStream,
            final RoutingPostPayload routingPostPayload) {
        Map<String, String> ambientSpeeds = null;
        Map<String, String> propagationFactors = null;

        // A missing or empty version means "1".
        String version = (StringUtils.isEmpty(m_version.get())) ? "1" : m_version.get();

        try {
            // Trimming accepts " 2 ", but a version of only spaces passes the empty check above,
            // trims to "" and is rejected with 3031.
            version = version.trim();
            if (!version.equals("1") && !version.equals("2")) {
                // Unlike the parse errors, 3031 is recorded under its own code, not wrapped in
                // 4182, and its message carries the rejected version.
                String message = RoutingUtils.getRoutingBundleMessage(3031, new Object[]{version});
                log.error(message);
                ErrorInfo info =
                    new ErrorInfo(
                        3031,
                        message);
                routingPostPayload.addErrorInfo(info);
                return routingPostPayload;
            } else
                if (version.equals("2")) {
                // Version 2 expects a structured BoundaryPOSTPayload body.
                BoundaryPOSTPayload payload =
                                ObjectMapperFactory.create().readValue(valueStream, new TypeReference<BoundaryPOSTPayload>() {
                                });
                        routingPostPayload.setBoundaryPostPayload(payload);
            } else {
                // Version 1 expects a flat JSON object whose values are strings, such as
                // {"a":"b"}, stored as ambient speeds.
                ambientSpeeds =
                                ObjectMapperFactory.create().readValue(valueStream, new TypeReference<Map<String, String>>() {
                                });
                routingPostPayload.setAmbientSpeeds(ambientSpeeds);
            }
        } catch (JsonParseException | JsonMappingException e) {
            // Malformed or mismatched JSON gets the same 4184-inside-4182 error as in readFrom.
            log.error(e);

            String message = RoutingUtils.getRoutingBundleMessage(4184, null);
            ErrorInfo info =
                new ErrorInfo(
                    4182,
                    RoutingUtils.getRoutingBundleMessage(4182, new Object[]{message}));
            routingPostPayload.addErrorInfo(info);

        } catch (IOException ioe) {
            // Any other I/O error from Jackson records 4182 with an empty detail.
            log.error(ioe);
            ErrorInfo info =
                new ErrorInfo(
                    4182,
                    RoutingUtils.getRoutingBundleMessage(4182, new Object[]{""}));
            routingPostPayload.addErrorInfo(info);
        }
        // The caller's payload comes back holding either the parsed boundary data or an error.
        return routingPostPayload;
    }
}
