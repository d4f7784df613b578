/*
 * Jackson serializer that writes a RESTParameter as a flat JSON object with the keys name and
 * value, each read straight from its getter.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTParameter;

import java.io.IOException;

public final class RESTParameterSerializer extends StdSerializer<RESTParameter> {

	public RESTParameterSerializer() {
		// Passing RESTParameter.class lets StdSerializer report the handled type to Jackson.
		super(RESTParameter.class);
	}

	@Override
	public void serialize(RESTParameter value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		// Both keys are always written, with nulls as JSON null.
		gen.writeStartObject();
		gen.writeStringField("name", value.getName());
		gen.writeStringField("value", value.getValue());
		// Closes the object; without it the generator's output is unbalanced.
		gen.writeEndObject();
	}

}
