/*
 * Checks JSONMarshaller against what the running service sends. The travel boundary answer is read
 * by the REST JSONUnmarshaller and written back by JSONMarshaller. The result is compared with the
 * served tree within a tolerance through assertClose, then round-tripped once more, where it must
 * match exactly. Capabilities are built locally by feeding a GetCapabilitiesProcessor the same
 * config file, database name and URL parts the service uses, and the marshalled result must equal
 * the served JSON.
 */
package com.pb.routing.service.rest.marshaller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.pb.routing.internal.request.GetCapabilitiesRequest;
import com.pb.routing.internal.response.getcapabilities.GetCapabilityConfig;
import com.pb.routing.internal.response.getcapabilities.URLContext;
import com.pb.routing.internal.service.GetCapabilitiesProcessor;
import com.pb.routing.service.ServiceTestSupport;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;
import com.pb.routing.service.rest.unmarshaller.JSONUnmarshaller;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job 13: the library calls JSONMarshaller.toJson and JSONUnmarshaller.fromGetTravelBoundaryJSON,
 * fed with what the running service answers.
 */
class JSONMarshallerTest extends ServiceTestSupport {

	@Test
	void travelBoundaryToJsonAndBack() throws Exception {
		// The raw body is kept as text because the unmarshaller parses a string; the request
		// carries no content type and no body.
		String served = send("GET", "/rest/erm/databases/Sample.json?q=travelBoundary&point=-96.705,40.812,epsg:4326"
				+ "&costs=1,2&costUnit=min", null, null).body();

		RESTGetTravelBoundaryResponse boundary = JSONUnmarshaller.fromGetTravelBoundaryJSON(served);
		assertEquals(2, boundary.getTravelBoundaries().size());
		assertEquals(2.0, boundary.getTravelBoundaries().get(1).getCost());
		assertEquals("min", boundary.getTravelBoundaries().get(1).getCostUnit());

		String json = JSONMarshaller.toJson(boundary).toString();
		// json-lib reads decimals as floats (its known number parsing), so coordinates keep about 7 digits
		assertClose(MAPPER.readTree(served), MAPPER.readTree(json));
		// and back again: the same values
		assertEquals(MAPPER.readTree(json),
				MAPPER.readTree(JSONMarshaller.toJson(JSONUnmarshaller.fromGetTravelBoundaryJSON(json)).toString()));
	}

	/**
	 * Numbers match within 1e-5, so 40.812 read back as 40.8119998 still passes. Other nodes must
	 * have equal sizes and value nodes must be equal, while objects and arrays are walked member
	 * by member from the expected side.
	 */
	private static void assertClose(JsonNode expected, JsonNode actual) {
		if (expected.isNumber()) {
			assertEquals(expected.asDouble(), actual.asDouble(), 1e-5);
			return;
		}
		// The walk below only visits expected's members, so this size check is what makes an extra
		// field or element in actual fail.
		assertEquals(expected.size(), actual.size(), actual.toString());
		if (expected.isValueNode()) {
			assertEquals(expected, actual);
		}
		expected.fieldNames().forEachRemaining(name -> assertClose(expected.get(name), actual.get(name)));
		for (int i = 0; expected.isArray() && i < expected.size(); i++) {
			assertClose(expected.get(i), actual.get(i));
		}
	}

	@Test
	void capabilitiesToJsonAsTheServiceAnswers() throws Exception {
		JsonNode served = get("/v1/capabilities.json");

		GetCapabilitiesProcessor processor = new GetCapabilitiesProcessor(new GetCapabilitiesRequest(null, null));
		// Written fully qualified because the imported JSONUnmarshaller is the REST one; this one
		// reads getCapabilities.json from the test classpath into a GetCapabilityConfig.
		processor.addInfo(new com.pb.routing.internal.common.dbsource.json.JSONUnmarshaller().unmarshall(
				new File(getClass().getClassLoader().getResource("getCapabilities.json").toURI()), GetCapabilityConfig.class));
		processor.addInfo(List.of("Sample"));
		// Host and port come from base(), so the URLs built into the capabilities match those the
		// running service writes.
		URI uri = URI.create(base());
		processor.addInfo(new URLContext(uri.getHost(), uri.getPort(), "/rest/erm/", "http", "databases/default.json?q="));

		String json = JSONMarshaller.toJson(new GetCapabilitiesResponse(processor.process())).toString();
		assertEquals(served, MAPPER.readTree(json));
	}
}
