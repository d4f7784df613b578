/*
 * Jackson serializer that writes a getCapabilities Address as a flat JSON object of six string
 * keys, each read straight from its getter, with no nesting and no omitted keys.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.Address;

import java.io.IOException;

public final class AddressSerializer extends StdSerializer<Address>
{
	public AddressSerializer()
	{
		// Passing Address.class lets StdSerializer report the handled type to Jackson.
		super(Address.class);
	}

	@Override
	public void serialize(Address value, JsonGenerator gen,
			SerializerProvider provider) throws IOException
	{
		// All six keys are always written in this order, with null values as JSON null.
		gen.writeStartObject();
		gen.writeStringField("deliveryPoint", value.getDeliveryPoint());
		gen.writeStringField("city", value.getCity());
		gen.writeStringField("administrativeArea", value.getAdministrativeArea());
		gen.writeStringField("postalCode", value.getPostalCode());
		gen.writeStringField("country", value.getCountry());
		gen.writeStringField("electronicMailAddress", value.getElectronicMailAddress());
		// Closes the object opened above; without it the generator would leave the JSON
		// unbalanced.
		gen.writeEndObject();
	}

}
