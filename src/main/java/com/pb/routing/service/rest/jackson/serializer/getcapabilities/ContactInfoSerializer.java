/*
 * Writes a ContactInfo as a JSON object with address, contactInstructions, hoursOfservice and
 * phone keys, all written unconditionally.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.ContactInfo;

import java.io.IOException;

public final class ContactInfoSerializer extends StdSerializer<ContactInfo>
{
	public ContactInfoSerializer() 
	{
		super(ContactInfo.class);
	}

	@Override
	public void serialize(ContactInfo value, JsonGenerator gen,
			SerializerProvider provider) throws IOException 
	{
		gen.writeStartObject();
		// Address and phone are nested objects, so Jackson serializes them with the serializers
		// registered for their own types rather than with code in this class.
		gen.writeObjectField("address", value.getAddress());
		gen.writeStringField("contactInstructions", value.getContactInstructions());
		gen.writeStringField("hoursOfservice", value.getHoursOfservice());
		gen.writeObjectField("phone", value.getPhone());
		gen.writeEndObject();
	}

}
