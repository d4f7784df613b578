package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.mapinfo.midev.geometry.IGeometry;
import com.pb.routing.service.rest.RESTGetRouteResponse;
import com.pb.routing.service.rest.RouteInstruction;

import java.io.IOException;
import java.util.List;

/**
 * Writes a route result as one JSON object. Time and distance with their units are always present.
 * Warnings, language, geometry, directions style and intermediate points are added only when
 * non-null, and the route directions array comes last when present.
 */
public class GetRouteResponseSerializer extends StdSerializer<RESTGetRouteResponse> {

	public GetRouteResponseSerializer() {
		super(RESTGetRouteResponse.class);		
	}

	@Override
	public void serialize(RESTGetRouteResponse value, JsonGenerator gen,
			SerializerProvider provider) throws IOException {

		gen.writeStartObject();		 
		// Time and distance are required: each Number is written as a double, so an Integer 120
		// becomes 120.0. A null value here aborts the serialization.
		gen.writeNumberField("time", value.getTime().doubleValue());
		gen.writeStringField("timeUnit", value.getTimeUnit());
		gen.writeNumberField("distance", value.getDistance().doubleValue());
		gen.writeStringField("distanceUnit", value.getDistanceUnit());
		final List<String> warnings = value.getWarnings();
		if(warnings != null){
			// Jackson writes the warnings list as a JSON array of strings.
			gen.writeObjectField("warnings", value.getWarnings());
		}
		final String language = value.getLanguage();
		if (language != null) {
			gen.writeStringField("language", language);
		}
		final IGeometry geometry = value.getGeometry();
		if(geometry != null){
			// The geometry is written by the serializer Jackson resolves for its runtime type.
			gen.writeObjectField("geometry", geometry);
		}
		final String directionsStyle = value.getDirectionsStyle();
		if(directionsStyle != null){
			gen.writeStringField("directionsStyle", directionsStyle);
		}
		final IGeometry intermediatePoints = value.getIntermediatePoints();
		if(intermediatePoints != null){
			gen.writeObjectField("intermediatePoints", intermediatePoints);
		}
		_writeInstructions(value.getRouteDirections(), gen);
		gen.writeEndObject();
	}

	/**
	 * A null list leaves out the "routeDirections" key entirely, while an empty list writes
	 * "routeDirections":[].
	 */
	private void _writeInstructions(
			List<RouteInstruction> value, JsonGenerator gen)
			throws IOException {
		if(value != null) {
			gen.writeFieldName("routeDirections");
			gen.writeStartArray();
			for (RouteInstruction instruction: value) {		
				// Each instruction goes to the serializer Jackson resolves for RouteInstruction,
				// and entries keep list order.
				gen.writeObject(instruction);
			}
			gen.writeEndArray();
		}
	}

}
