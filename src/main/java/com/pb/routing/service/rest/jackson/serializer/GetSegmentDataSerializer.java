/*
 * Writes a list of road-segment details as a bare top-level JSON array, not wrapped in an object,
 * with one object per segment in list order. Each object holds the segment's identity, names,
 * junction types, road type, flags and measured values. Geometry is the only key left out when
 * null.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.mapinfo.midev.geometry.IGeometry;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponse;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponseList;

import java.io.IOException;

/**
 * Custom serializer for RESTGetSegmentDataResponse serialization.
 *
 */
public final class GetSegmentDataSerializer extends StdSerializer<RESTGetSegmentDataResponseList> {

	public GetSegmentDataSerializer() {
		super(RESTGetSegmentDataResponseList.class);
	}
	
	@Override
	public void serialize(final RESTGetSegmentDataResponseList value, final JsonGenerator gen,
			final SerializerProvider provider) throws IOException {
		// The array itself is the document root, so clients receive [ {...}, {...} ]. An empty
		// list yields [].
		gen.writeStartArray();
		
		for (final RESTGetSegmentDataResponse response : value.getResponseList()) {
			_writeObject(gen, response);
		}
		
		gen.writeEndArray();
	}

	/**
	 * Writes a single object.
	 * 
	 * @param gen json generator.
	 * @param response response object.
	 * @throws IOException JsonGeneratorException.
	 */
    private void _writeObject(final JsonGenerator gen, final RESTGetSegmentDataResponse response) throws IOException {
        
    	// Keys are written in alphabetical order, from endJunctionType to turnAngleUnit. A new
    	// field has to be slotted into that sequence to keep the order.
    	gen.writeStartObject();
        gen.writeStringField("endJunctionType", response.getEndJunctionType());
        
		final IGeometry geometry = response.getGeometry();
		if (geometry != null) {
			// Jackson resolves the geometry's serializer from its runtime type.
			gen.writeObjectField("geometry", geometry);
		}
        
        gen.writeBooleanField("isRoundabout", response.getIsRoundabout());
        gen.writeBooleanField("isTollRoad", response.getIsTollRoad());
        gen.writeStringField("primaryName", response.getPrimaryName());
        gen.writeStringField("roadType", response.getRoadType());
        gen.writeStringField("segmentDirection", response.getSegmentDirection());
        gen.writeStringField("segmentID", response.getSegmentID());
        // Each measured number is followed directly by its unit string, for example segmentLength
        // then segmentLengthUnit. A client needs both to read the value correctly.
        gen.writeNumberField("segmentLength", response.getSegmentLength());
        gen.writeStringField("segmentLengthUnit", response.getSegmentLengthUnit());
        gen.writeNumberField("speedOfTravel", response.getSpeedOfTravel());
        gen.writeStringField("speedOfTravelUnit", response.getSpeedOfTravelUnit());        
        gen.writeStringField("startJunctionType", response.getStartJunctionType());
        gen.writeNumberField("timeTaken", response.getTimeTaken());
        gen.writeStringField("timeUnit", response.getTimeUnit());
        gen.writeNumberField("turnAngle", response.getTurnAngle());
        gen.writeStringField("turnAngleUnit", response.getTurnAngleUnit());
        
        gen.writeEndObject();
    }
}
