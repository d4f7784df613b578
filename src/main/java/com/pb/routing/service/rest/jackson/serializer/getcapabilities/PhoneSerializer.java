/*
 * Jackson serializer that writes a getCapabilities Phone as a JSON object of its two strings,
 * voice and facsimile, each read straight from its getter.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.Phone;

import java.io.IOException;

public final class PhoneSerializer extends StdSerializer<Phone>
{
	public PhoneSerializer()
	{
		// Passing Phone.class lets StdSerializer report the handled type.
		super(Phone.class);
	}

	@Override
	public void serialize(Phone value, JsonGenerator gen,
			SerializerProvider provider) throws IOException
	{
		// Both keys are always written, with null values as JSON null.
		gen.writeStartObject();
		gen.writeStringField("voice", value.getVoice());
		gen.writeStringField("facsimile", value.getFacsimile());
		// Closes the object opened above; without it the output is unbalanced.
		gen.writeEndObject();
	}

}
