/*
 * Stand-in for the outside geometry library (MapInfo MIDEV), written from its callers in this
 * project. GeoJSON is read and written through Jackson.
 */
package com.mapinfo.midev.persistence.json.jackson.geometry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.mapinfo.midev.geometry.IGeometry;

import java.io.IOException;

/**
 * Jackson deserializer of IGeometry from GeoJSON, through GeometryReader.
 */
public final class GeometryDeserializer extends StdDeserializer<IGeometry> {

	private static final long serialVersionUID = 1L;

	public GeometryDeserializer() {
		super(IGeometry.class);
	}

	@Override
	public IGeometry deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
		return new GeometryReader().read(parser);
	}
}
