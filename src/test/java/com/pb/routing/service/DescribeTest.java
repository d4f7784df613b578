/*
 * Checks the describe endpoints of the running service over HTTP against the Sample database:
 * databases, capabilities (whole and by section) and datasets, plus the errors for unknown names
 * and sections. Responses are compared as Jackson trees, so key order within objects doesn't
 * matter but every value must match.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Jobs 8-10: describe databases, capabilities and describe datasets, through HTTP.
 */
class DescribeTest extends ServiceTestSupport {

	@Test
	void describeDatabases() throws Exception {
		JsonNode all = get("/v1/databases.json");
		// The whole list must be exactly one default database, Sample, with the single dataset
		// SampleStreets.
		assertEquals(MAPPER.readTree("{\"databases\":[{\"name\":\"Sample\",\"default\":true,\"dataSets\":[\"SampleStreets\"]}]}"), all);
		// a name is matched ignoring case
		assertEquals(all, get("/v1/databases/sample.json"));
	}

	@Test
	void capabilities() throws Exception {
		JsonNode capabilities = get("/v1/capabilities.json");
		// serviceIdentification and serviceProvider must come back exactly as in
		// getCapabilities.json on the test classpath.
		JsonNode config = MAPPER.readTree(getClass().getClassLoader().getResource("getCapabilities.json"));
		assertEquals(config.get("serviceIdentification"), capabilities.get("serviceIdentification"));
		assertEquals(config.get("serviceProvider"), capabilities.get("serviceProvider"));
		assertEquals("[\"Sample\"]", capabilities.get("databases").toString());

		// Advertised operation URLs are absolute: the server base plus /rest/erm/.
		String erm = base() + "/rest/erm/";
		List<String> operations = new ArrayList<>();
		// Array iteration keeps order, so the expected list below also fixes the order of the five
		// operations.
		for (JsonNode operation : capabilities.get("operationsMetadata")) {
			operations.add(operation.get("name").asText() + " " + operation.get("DCP").get("HTTP").get("GET").asText());
			assertEquals("application/json", operation.get("parameter").get("value").asText());
		}
		assertEquals(List.of("GetRoute " + erm + "databases/default.json?q=route&version=2",
				"GetRouteCostMatrix " + erm + "databases/default.json?q=routeCostMatrix&version=2",
				"GetTravelBoundary " + erm + "databases/default.json?q=travelBoundary&version=2",
				"DescribeDatasets " + erm + "v1/datasets.json",
				"DescribeDatabases " + erm + "v1/databases.json"), operations);
		// Element 0 is GetRoute, which must advertise the same URL for POST as for GET.
		JsonNode route = capabilities.get("operationsMetadata").get(0).get("DCP").get("HTTP");
		assertEquals(route.get("GET"), route.get("POST"));
	}

	@Test
	void capabilitiesSections() throws Exception {
		// Section names are trimmed (%20 is a space) and matched ignoring case; only the asked
		// sections come back, compared as a set.
		JsonNode some = get("/v1/capabilities.json?sections=databases,%20SERVICEIDENTIFICATION");
		assertEquals(Set.of("databases", "serviceIdentification"), new HashSet<>(names(some)));

		// Every unknown section is named in one error, joined with ", ", even though a valid
		// section was asked too.
		JsonNode error = rest("GET", "/v1/capabilities.json?sections=foo,%20databases,bar", null, 400).get("errors").get(0);
		assertEquals(4188, error.get("errorCode").asInt());
		assertEquals("The section foo, bar is not valid. Use serviceIdentification, serviceProvider, operationsMetadata or databases.",
				error.get("userMessage").asText());
	}

	@Test
	void describeDatasets() throws Exception {
		JsonNode all = get("/v1/datasets.json").get("dataSets");
		assertEquals(1, all.size());
		JsonNode metadata = MAPPER.readTree(new File("stubs/data/sample/metadata.json"));
		// Keeps the loop below from passing vacuously on an empty metadata file.
		assertFalse(names(metadata).isEmpty());
		for (String name : names(metadata)) {
			assertEquals(metadata.get(name), all.get(0).get(name), name);
		}
		assertEquals(all, get("/v1/datasets/SampleStreets.json").get("dataSets"));
	}

	@Test
	void unknownDatabaseOrDataset() throws Exception {
		// An unknown database fails with 500 and 4310, while an unknown dataset is a 400 with
		// 4189.
		JsonNode database = rest("GET", "/v1/databases/Nope.json", null, 500).get("errors").get(0);
		assertEquals(4310, database.get("errorCode").asInt());

		JsonNode dataset = rest("GET", "/v1/datasets/Nope.json", null, 400).get("errors").get(0);
		assertEquals(4189, dataset.get("errorCode").asInt());
		assertEquals("No information is available for Nope.", dataset.get("userMessage").asText());
	}

	private static List<String> names(JsonNode node) {
		List<String> names = new ArrayList<>();
		node.fieldNames().forEachRemaining(names::add);
		return names;
	}
}
