package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.service.rest.GetRouteMatrixResponse;
import com.pb.routing.service.rest.RouteMatrixCompleteResponse;

import java.io.IOException;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Writes a route-matrix result as a top-level JSON array with one object per start/end pair.
 * Distance and time appear only alongside their units. Start and end points are always present and
 * are serialized by Jackson for their runtime type.
 */
public class MatrixResponseSerializer extends StdSerializer<RouteMatrixCompleteResponse> {

	public MatrixResponseSerializer() {
		super(RouteMatrixCompleteResponse.class);
	}

	@Override
	public void serialize(RouteMatrixCompleteResponse value, JsonGenerator gen, SerializerProvider provider)
			throws IOException {
		// A null or empty response list produces no output at all.
		if (CollectionUtils.isNotEmpty(value.getRouteMatrixResponses())) {
			gen.writeStartArray();
			
			for (GetRouteMatrixResponse matrixResponse : value.getRouteMatrixResponses()) {
				gen.writeStartObject();
				
				// The unit acts as the presence flag, so a pair with a null distance unit omits
				// both "distanceUnit" and "distance".
				if(matrixResponse.getDistanceUnit() != null) {
					gen.writeStringField("distanceUnit", matrixResponse.getDistanceUnit());
					gen.writeNumberField("distance", matrixResponse.getDistance());
				}
				// Time follows the same rule: for example, a timeUnit of "min" with time 12.5
				// gives "timeUnit":"min","time":12.5.
				if(matrixResponse.getTimeUnit() != null) {
					gen.writeStringField("timeUnit", matrixResponse.getTimeUnit());
					gen.writeNumberField("time", matrixResponse.getTime());
				}
				// The points are delegated to Jackson, so their layout depends on the serializer
				// registered for the point type.
				gen.writeObjectField("startPoint", matrixResponse.getStartPoint());
				gen.writeObjectField("endPoint", matrixResponse.getEndPoint());
				
				gen.writeEndObject();
			}
			
			gen.writeEndArray();
			
			// Warnings are considered only after the array is closed and only when the list is
			// non-null. Each entry is written through the ErrorInfo serializer that Jackson
			// resolves.
			if (value.getWarnings() != null) {
				gen.writeArrayFieldStart("warnings");
				
				for (ErrorInfo errorInfo : value.getWarnings()) {
					gen.writeObject(errorInfo);
				}
				
				gen.writeEndArray();
			}
		}
	}

}
