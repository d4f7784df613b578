/*
 * Writes a RESTHTTPMetadata as a JSON object with GET, POST and DELETE URL keys, in that order,
 * each written only when its value is not blank.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.RESTHTTPMetadata;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public final class RESTHTTPMetadataSerializer extends StdSerializer<RESTHTTPMetadata> {

	public RESTHTTPMetadataSerializer() {
		super(RESTHTTPMetadata.class);
	}
	
	@Override
	public void serialize(RESTHTTPMetadata value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {
		
		gen.writeStartObject();
		String getURL = value.getGET();
		// isNotBlank rejects null, empty and whitespace-only strings, so a GET of "  " is dropped;
		// if all three are blank, the result is an empty object {}.
		if(StringUtils.isNotBlank(getURL))
			gen.writeStringField("GET",getURL);
		String postURL = value.getPOST();
		if(StringUtils.isNotBlank(postURL))
			gen.writeStringField("POST",postURL);
		String deleteURL = value.getDELETE();
		if(StringUtils.isNotBlank(deleteURL))
			gen.writeStringField("DELETE",deleteURL);
		gen.writeEndObject();
		
	}

}
