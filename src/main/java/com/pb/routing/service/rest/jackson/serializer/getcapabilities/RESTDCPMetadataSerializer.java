/*
 * Writes a RESTDCPMetadata as a JSON object whose only key, HTTP, holds the HTTP metadata value.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTDCPMetadata;

import java.io.IOException;

public final class RESTDCPMetadataSerializer extends StdSerializer<RESTDCPMetadata> {

	public RESTDCPMetadataSerializer() {
		super(RESTDCPMetadata.class);
	}
	
	@Override
	public void serialize(RESTDCPMetadata value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		
		gen.writeStartObject();
		// The value is serialized by whatever serializer Jackson has for its runtime type, nested
		// under the HTTP key.
		gen.writeObjectField("HTTP", value.getHTTP());
		gen.writeEndObject();
		
	}

}
