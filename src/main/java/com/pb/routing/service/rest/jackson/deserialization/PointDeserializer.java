/*
 * Turns a GeoJSON-style geometry at the parser's current position into an IPoint by handing the
 * parser to GeometryReader and casting its result.
 */
package com.pb.routing.service.rest.jackson.deserialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.persistence.json.jackson.geometry.GeometryReader;

import java.io.IOException;

/**
 * Jackson IPoint deserializer class.
 *
 */
public final class PointDeserializer extends StdDeserializer<IPoint> {

    public PointDeserializer() {
        super(IPoint.class);
    }

    @Override
    public IPoint deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // A fresh reader per call keeps the deserializer free of shared state between concurrent
        // parses.
        final GeometryReader reader = new GeometryReader();
        // The cast is a precondition on input: a geometry that is not a point, such as a line
        // string, fails here with ClassCastException.
        final IPoint result = (IPoint) reader.read(p);
        return result;
    }
}
