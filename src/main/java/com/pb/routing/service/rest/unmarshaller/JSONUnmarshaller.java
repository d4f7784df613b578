package com.pb.routing.service.rest.unmarshaller;

import com.mapinfo.geometry.geojson.GeometryConverter;
import com.mapinfo.geometry.jaxb.GeometryUnmarshaller;
import com.mapinfo.midev.geometry.IGeometry;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.TravelBoundaryResponse;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Unmarshaller for JSON response
 */
public final class JSONUnmarshaller {
	/**
	 * Constructor
	 */
	private JSONUnmarshaller() {
	}

	/**
	 * Method to deserialize the JSON response and return corresponding response
	 * object
	 * 
	 * @param json
	 *            The Response JSON
	 * @return RESTGetTravelBoundaryResponse
	 */
	public static RESTGetTravelBoundaryResponse fromGetTravelBoundaryJSON(
			String json) {
		JSONObject travelBoundaryJson = JSONObject.fromObject(json);
		return new RESTGetTravelBoundaryResponse(
				buildGetTravelBoundaryResponse(travelBoundaryJson));
	}

	/**
	 * Helper method to read the travel boundaries of a
	 * RESTGetTravelBoundaryResponse
	 * 
	 * @param travelBoundaryJson
	 *            JSONObject
	 * @return the list of TravelBoundaryResponse, or null if there are no costs
	 */
	private static List<TravelBoundaryResponse> buildGetTravelBoundaryResponse(
			JSONObject travelBoundaryJson) {
		// The response must contain a "travelBoundary" object holding a "costs" array.
		JSONObject boundariesJson = travelBoundaryJson
				.getJSONObject("travelBoundary");
		List<TravelBoundaryResponse> boundaries = null;
		for (Object boundaryObj : boundariesJson.getJSONArray("costs")
				.toArray()) {
			// The list is created only when the first cost is seen, so an empty "costs" array
			// yields null rather than an empty list, as this method's contract states.
			if (boundaries == null) {
				boundaries = new ArrayList<TravelBoundaryResponse>();
			}
			// Each entry of "costs" is expected to be an object; any other element type fails this
			// cast.
			JSONObject boundaryJson = (JSONObject) boundaryObj;
			final String costUnit = boundaryJson.getString("costUnit");
			final double cost = boundaryJson.getDouble("cost");
			final String geometryStr = boundaryJson.getString("geometry");
			// The geometry arrives as a string, so it is decoded first and only then unmarshalled
			// into an IGeometry.
			IGeometry geometry = GeometryUnmarshaller
					.unmarshal(GeometryConverter.decodeGeometry(geometryStr));
			final TravelBoundaryResponse travelBoundaryResponse = new TravelBoundaryResponse(
					cost, costUnit, geometry);
			boundaries.add(travelBoundaryResponse);
		}
		return boundaries;
	}
}
