package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.persistence.json.jackson.geometry.GeometryWriter;

import java.io.IOException;

/**
 * Writes an IGeometry as a JSON object whose fields come from GeometryWriter.
 */
public final class GeometrySerializer extends StdSerializer<IGeometry> {

	public GeometrySerializer() {
		super(IGeometry.class);
	}
	
	@Override
	public void serialize(IGeometry value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		// The braces are opened and closed here, so GeometryWriter's output lands between them as
		// the object's fields.
		gen.writeStartObject();
		final GeometryWriter geometryWriter = new GeometryWriter(gen);
		geometryWriter.write(value);
		gen.writeEndObject();
	}
}
