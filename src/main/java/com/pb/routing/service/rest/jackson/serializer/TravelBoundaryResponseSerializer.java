/*
 * Writes a travel-boundary response as a JSON object with optional warnings and a travelBoundary
 * object whose costs array holds one entry per boundary. serialize opens the outer objects and the
 * array, and the two private helpers fill it, so they must run between writeStartArray and
 * writeEndArray. Each entry carries a cost, its unit and a geometry.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.TravelBoundaryResponse;

import java.io.IOException;
import java.util.List;

public final class TravelBoundaryResponseSerializer  extends StdSerializer<RESTGetTravelBoundaryResponse> {

	public TravelBoundaryResponseSerializer() {
		super(RESTGetTravelBoundaryResponse.class);
	}

	@Override
	public void serialize(RESTGetTravelBoundaryResponse response,
			JsonGenerator gen, SerializerProvider serializerProvider)
			throws IOException {

		gen.writeStartObject();
		 
		List<String> warnings = response.getWarnings();
		// Null warnings omit the key, while an empty list still writes "warnings": [].
		if(warnings!=null) {
		    gen.writeObjectField("warnings", response.getWarnings());
		}
		
		gen.writeFieldName("travelBoundary");
		gen.writeStartObject();
		
		gen.writeFieldName("costs");
		gen.writeStartArray();
		_writeTravelBoundaryResponseList(response, gen);
		gen.writeEndArray();
		
		gen.writeEndObject();
		
		gen.writeEndObject();
	}

	/**
	 * Writes the boundaries in list order; getTravelBoundaries must be non-null, and an empty list
	 * leaves costs as an empty array.
	 */
	private void _writeTravelBoundaryResponseList(RESTGetTravelBoundaryResponse response, JsonGenerator gen) throws IOException {
	    
	    for (TravelBoundaryResponse travelBoundaryResponse : response.getTravelBoundaries()) {
            _writeTravelBoundaryResponse(travelBoundaryResponse, gen);
        }
	}
	
	private void _writeTravelBoundaryResponse(TravelBoundaryResponse travelBoundary, JsonGenerator gen) throws IOException {
	   
	    gen.writeStartObject();
	    gen.writeNumberField("cost", travelBoundary.getCost());
	    gen.writeStringField("costUnit", travelBoundary.getCostUnit());
	    // The geometry is serialized by whatever serializer Jackson has for its type.
	    gen.writeObjectField("geometry", travelBoundary.getGeometry());
	    gen.writeEndObject();
	}
}
