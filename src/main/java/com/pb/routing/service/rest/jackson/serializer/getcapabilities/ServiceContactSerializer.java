/*
 * Writes a ServiceContact as a JSON object with contactInfo first, then individualName,
 * positionName and role, writing every key whatever its value.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.ServiceContact;

import java.io.IOException;

public final class ServiceContactSerializer extends StdSerializer<ServiceContact> {

	public ServiceContactSerializer()
	{
		super(ServiceContact.class);
	}
	@Override
	public void serialize(ServiceContact value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		// The contact info is a nested object that Jackson serializes through the serializer for
		// its type, while the other three fields are plain strings.
		gen.writeObjectField("contactInfo", value.getContactInfo());
		gen.writeStringField("individualName", value.getIndividualName());
		gen.writeStringField("positionName", value.getPositionName());
		gen.writeStringField("role", value.getRole());
		gen.writeEndObject();
	}

}
