/*
 * Writes a RESTServiceIdentification as a JSON object with title, abstract, keywords, serviceType,
 * serviceTypeVersion, fees and accessConstraints in that fixed order, skipping none of them.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceIdentification;

import java.io.IOException;

public final class RESTServiceIdentificationSerializer extends StdSerializer<RESTServiceIdentification> {
	
	public RESTServiceIdentificationSerializer() {
		super(RESTServiceIdentification.class);
	}

	@Override
	public void serialize(RESTServiceIdentification value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		gen.writeStringField("title", value.getTitle());
		gen.writeStringField("abstract", value.getAbstract());
		// Keywords is the only field not written as a string; it goes through whatever serializer
		// Jackson has for its type, so its JSON shape is set there and not in this class.
		gen.writeObjectField("keywords", value.getKeywords());
		gen.writeStringField("serviceType", value.getServiceType());
		gen.writeStringField("serviceTypeVersion", value.getServiceTypeVersion());
		gen.writeStringField("fees", value.getFees());
		gen.writeStringField("accessConstraints", value.getAccessConstraints());
		gen.writeEndObject();
	}

}
