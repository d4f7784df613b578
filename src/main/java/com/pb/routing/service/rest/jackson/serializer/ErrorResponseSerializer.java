package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.ErrorResponse;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Writes an error response as an object with an optional "value" and an "errors" array whose
 * entries each carry a numeric code and a user message.
 */
public final class ErrorResponseSerializer extends StdSerializer<ErrorResponse> {

	public ErrorResponseSerializer() {
		super(ErrorResponse.class);
	}

	@Override
	public void serialize(ErrorResponse value, JsonGenerator gen, SerializerProvider provider)
			throws IOException {
		gen.writeStartObject();

		// "value" is left out when it is null, empty or whitespace only, so "   " produces no key.
		if (StringUtils.isNotBlank(value.getValue())) {
			gen.writeStringField("value", value.getValue());
		}

		// The errors array is always present, and it is empty when there are no errors.
		gen.writeArrayFieldStart("errors");

		for (com.pb.routing.service.rest.Error error : value.getErrors()) {
			gen.writeStartObject();
			gen.writeNumberField("errorCode", error.getErrorCode());
			gen.writeStringField("userMessage", error.getUserMessage());
			gen.writeEndObject();
		}

		gen.writeEndArray();
		gen.writeEndObject();
	}
}
