/*
 * Writes a ProviderSite as a JSON object with two string keys, href then type.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.response.getcapabilities.ProviderSite;

import java.io.IOException;

public final class ProviderSiteSerializer extends StdSerializer<ProviderSite> {

	public ProviderSiteSerializer() {
		super(ProviderSite.class);
	}
	
	@Override
	public void serialize(ProviderSite value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		// Both keys are written unconditionally, so the object always has the same shape whatever
		// the values are.
		gen.writeStartObject();
		gen.writeStringField("href", value.getHref());
		gen.writeStringField("type", value.getType());
		gen.writeEndObject();
	}

}
