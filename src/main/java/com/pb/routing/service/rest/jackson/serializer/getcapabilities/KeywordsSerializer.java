package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.Keywords;

import java.io.IOException;
import java.util.List;

public final class KeywordsSerializer extends StdSerializer<Keywords>
{
	public KeywordsSerializer()
	{
		super(Keywords.class);
	}

	@Override
	public void serialize(Keywords value, JsonGenerator gen,
			SerializerProvider provider) throws IOException
	{
		// The keywords are written as the array "keyword", in their configured order. A null list
		// is written as JSON null.
		gen.writeStartObject();
		final List<String> keywords = value.getKeyword();
		if (keywords == null) {
			gen.writeNullField("keyword");
		} else {
			gen.writeArrayFieldStart("keyword");
			for (String keyword : keywords) {
				gen.writeString(keyword);
			}
			gen.writeEndArray();
		}
		gen.writeEndObject();
	}

}
