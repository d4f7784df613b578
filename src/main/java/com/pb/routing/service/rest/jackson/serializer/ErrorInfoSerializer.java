package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.exceptions.ErrorInfo;

import java.io.IOException;

/**
 * Writes an error or warning as a two-field object, for example {"code":1001,"message":"Invalid
 * input"}.
 */
public final class ErrorInfoSerializer extends StdSerializer<ErrorInfo> {

	public ErrorInfoSerializer() {
		super(ErrorInfo.class);
	}

	@Override
	public void serialize(ErrorInfo errorInfo, JsonGenerator gen, SerializerProvider serializerProvider) throws IOException {
		gen.writeStartObject();
		gen.writeNumberField("code", errorInfo.getErrorCode());
		// String.valueOf keeps the field a string even when the message is null: a null message is
		// written as the text "null", not as JSON null.
		gen.writeStringField("message", String.valueOf(errorInfo.getErrorMessage()));
		gen.writeEndObject();
	}
}
