/*
 * Writes a RESTServiceProvider as a JSON object with providerName, providerSite and
 * serviceContact, writing all three keys.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceProvider;

import java.io.IOException;

public final class RESTServiceProviderSerializer extends StdSerializer<RESTServiceProvider> {

	public RESTServiceProviderSerializer() {
		super(RESTServiceProvider.class);
	}
	
	@Override
	public void serialize(RESTServiceProvider value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		gen.writeStringField("providerName", value.getProviderName());
		// The site and contact objects are passed to the serializers Jackson has for their types,
		// so their inner keys are set there.
		gen.writeObjectField("providerSite", value.getProviderSite());
		gen.writeObjectField("serviceContact", value.getServiceContact());
		gen.writeEndObject();
	}

}
