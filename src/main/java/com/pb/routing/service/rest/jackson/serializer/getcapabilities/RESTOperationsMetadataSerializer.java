package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTOperationsMetadata;

import java.io.IOException;

public final class RESTOperationsMetadataSerializer extends StdSerializer<RESTOperationsMetadata> {

	public RESTOperationsMetadataSerializer() {
		super(RESTOperationsMetadata.class);
	}

	@Override
	public void serialize(RESTOperationsMetadata value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		// Keys are written in the order name, DCP, parameter. "DCP" and "parameter" are nested
		// through the serializers registered for their runtime types.
		gen.writeStartObject();
		gen.writeStringField("name", value.getName());
		gen.writeObjectField("DCP", value.getDCP());
		gen.writeObjectField("parameter", value.getParameter());
		gen.writeEndObject();
	}

}
