/*
 * Drives persistent updates through the REST resource of the Sample database and checks their
 * effects: stored updates change route distances and segment data, are read back with unit
 * conversion, are removed one kind at a time by resets, and are rejected with specific error codes
 * on bad input. resetAll deletes every update after each test, so no test sees another's updates.
 * Helpers build a route along one street, read a segment's speed in km/h, index JSON arrays by a
 * key and compare error code lists.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.dbresource.DBResourceManager;
import com.pb.routing.internal.update.SegmentExclude;
import com.pb.routing.internal.update.Update;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Persistent updates (write, reset, read) through the REST resource, checked against the sample
 * network (stubs/data/sample/network.json): streets run along 0.002 degrees of latitude
 * (222.39 m) or 0.0025 degrees of longitude; speeds are km/h.
 */
class PersistentUpdatesTest extends ServiceTestSupport {

	/**
	 * Base path of the Sample update store; /segments, /roadTypes or a bare .json with a point
	 * query choose the target.
	 */
	private static final String UPDATES = "/databases/Sample/persistentUpdates";
	private static final String SEGMENTS = "/databases/Sample/segments/";
	/**
	 * Exact kilometres per international mile, used to check mph and km/h conversions.
	 */
	private static final double KM_PER_MILE = 1.609344;
	/** 0.0016 degrees of latitude */
	private static final double DIRECT = 177.91;
	/** back to the corner, round the block and down again */
	private static final double DETOUR = 643.2;

	/**
	 * JUnit runs this after every test, even a failing one; a DELETE on the bare path with no
	 * parameters clears every stored update.
	 */
	@AfterEach
	void resetAll() throws Exception {
		rest("DELETE", UPDATES, null, 200);
	}

	@Test
	void updatesOutliveARestart() throws Exception {
		// The new instance below is pointed at java.io.tmpdir as its update folder, where this
		// write must be found.
		rest("POST", UPDATES + "/segments/1:11.json?exclude=Y", null, 200);

		// a new start over the same settings and update folder reads the update back
		Properties props = new Properties();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("routing.properties")) {
			props.load(in);
		}
		props.setProperty("routingUpdateFilePath", System.getProperty("java.io.tmpdir"));
		// Builds a second, independent engine from the database list and the same properties
		// instead of restarting the server.
		RJSInstance restarted = new DBResourceManager(new File("src/main/resources/routing-databases.json"), props)
				.getDefault().getRJSInstance();
		PersistentUpdatesRequest read = new PersistentUpdatesRequest();
		read.setReadUpdateType("ALL");
		List<Update> updates = restarted.readPersistentUpdates(read);
		// Released before asserting, so a failed assertion doesn't leave this second instance
		// open.
		restarted.destroy();
		assertEquals(1, updates.size());
		assertTrue(updates.get(0) instanceof SegmentExclude);
	}

	@Test
	void segmentUpdatesAreWrittenReadBackAndChangeRoutesAndSegmentData() throws Exception {
		// 3rd Street: 1:11 runs from (-96.705,40.81) to (-96.705,40.812), 1:12 goes on to 40.814
		String route = routeAlong(-96.705);
		// Before any update the route runs straight along the street: DIRECT, 0.0016 degrees of
		// latitude, within 5 cm.
		assertEquals(DIRECT, get(route).get("distance").asDouble(), 0.05);

		rest("POST", UPDATES + "/segments/1:11.json?exclude=Y", null, 200);
		// With 1:11 closed the route must detour, and the segment itself is still reported, only
		// as non_traversable.
		assertEquals(DETOUR, get(route).get("distance").asDouble(), 0.05);
		assertEquals("non_traversable", get(SEGMENTS + "1:11.json").get(0).get("segmentDirection").asText());

		// version=2 adds a warnings array to the write response; a valid kph speed gives none.
		JsonNode written = rest("POST", UPDATES + "/segments/1:12.json?velocity=20&velocityUnit=kph&version=2", null, 200);
		assertEquals(0, written.get("warnings").size());
		rest("POST", UPDATES + "/segments/1:13.json?roadType=MajorRoad", null, 200);

		// Read with velocityUnit=kph, the speed comes back as the 20 written, with the unit name
		// in upper case.
		JsonNode speed = get(UPDATES + "/segments/1:12.json?velocityUnit=kph").get("segmentUpdates");
		assertEquals(1, speed.size());
		assertEquals(20.0, speed.get(0).get("speed").get("velocity").asDouble(), 0.005);
		assertEquals("KPH", speed.get(0).get("speed").get("velocityUnit").asText());

		// without a unit, speeds are read back in mph
		Map<String, JsonNode> segments = byKey(get(UPDATES + "/segments.json").get("segmentUpdates"), "segmentID");
		// byKey sorts by segment ID, so this order holds whatever order the response uses.
		assertEquals(List.of("1:11", "1:12", "1:13"), new ArrayList<>(segments.keySet()));
		assertTrue(segments.get("1:11").get("exclude").asBoolean());
		// 20 km/h / 1.609344 = 12.43 mph.
		assertEquals(20 / KM_PER_MILE, segments.get("1:12").get("speed").get("velocity").asDouble(), 0.005);
		assertEquals("MPH", segments.get("1:12").get("speed").get("velocityUnit").asText());
		assertEquals("MajorRoad", segments.get("1:13").get("roadType").asText());

		// timeTaken is in minutes: 0.22239 km / 20 km/h = 0.01112 h = 0.667 min, and the 0.001
		// tolerance means it is reported rounded to 0.67.
		JsonNode data = get(SEGMENTS + "1:12.json?velocityUnit=kph").get(0);
		assertEquals(20.0, data.get("speedOfTravel").asDouble(), 0.001);
		// 222.39 m at 20 km/h
		assertEquals(0.67, data.get("timeTaken").asDouble(), 0.001);
		assertEquals("MajorRoad", get(SEGMENTS + "1:13.json").get(0).get("roadType").asText());
	}

	@Test
	void roadTypeUpdatesAreWrittenReadBackAndChangeSegmentData() throws Exception {
		// Three road types get the three kinds of speed update: absolute, relative and percentage.
		rest("POST", UPDATES + "/roadTypes/LocalRoad.json?velocity=30", null, 200);
		rest("POST", UPDATES + "/roadTypes/MinorRoad.json?velocityAdjustment=-10&velocityUnit=kph", null, 200);
		rest("POST", UPDATES + "/roadTypes/MajorRoad.json?velocityPercentage=50", null, 200);

		// the velocity was given in mph (the default), it is read back in km/h
		JsonNode local = get(UPDATES + "/roadTypes/LocalRoad.json?velocityUnit=kph").get("roadTypeUpdates");
		assertEquals(1, local.size());
		// 30 mph × 1.609344 = 48.28 km/h.
		assertEquals(30 * KM_PER_MILE, local.get(0).get("speed").get("velocity").asDouble(), 0.005);
		assertEquals("KPH", local.get(0).get("speed").get("velocityUnit").asText());

		// roadTypes= limits the read to the named types; TreeMap order puts MajorRoad before
		// MinorRoad.
		Map<String, JsonNode> chosen = byKey(get(UPDATES + "/roadTypes.json?roadTypes=MinorRoad,MajorRoad&velocityUnit=kph")
				.get("roadTypeUpdates"), "roadType");
		assertEquals(List.of("MajorRoad", "MinorRoad"), new ArrayList<>(chosen.keySet()));
		// Relative and percentage updates are read back as stored, not as the speed they produce.
		assertEquals(-10.0, chosen.get("MinorRoad").get("speedAdjustment").get("velocity").asDouble(), 0.005);
		assertEquals(50, chosen.get("MajorRoad").get("percentage").asInt());
		assertEquals(3, get(UPDATES + "/roadTypes.json").get("roadTypeUpdates").size());

		// 1:D LocalRoad (40 km/h), 1:9 MinorRoad (40 km/h), 1:5 MajorRoad (60 km/h)
		assertEquals(30.0, get(SEGMENTS + "1:D.json").get(0).get("speedOfTravel").asDouble(), 0.001);
		// 1:D above, read without a unit, shows the 30 mph set; here MinorRoad gives 40 − 10 = 30
		// km/h.
		assertEquals(30.0, get(SEGMENTS + "1:9.json?velocityUnit=kph").get(0).get("speedOfTravel").asDouble(), 0.001);
		// MajorRoad gives 60 × 1.5 = 90 km/h.
		assertEquals(90.0, get(SEGMENTS + "1:5.json?velocityUnit=kph").get(0).get("speedOfTravel").asDouble(), 0.001);
	}

	@Test
	void pointUpdatesChangeTheSegmentAtThePointUntilReset() throws Exception {
		// (-96.7,40.811) lies on 5th Street, segment 1:15 from (-96.7,40.81) to (-96.7,40.812)
		String route = routeAlong(-96.7);
		String point = "point=-96.7000,40.8110,epsg:4326";
		// Exclusion and speed go in separate requests, since a point write with both is rejected
		// with 3708 below.
		rest("POST", UPDATES + ".json?" + point + "&exclude=Y", null, 200);
		rest("POST", UPDATES + ".json?" + point + "&velocity=10&velocityUnit=kph", null, 200);
		assertEquals(DETOUR, get(route).get("distance").asDouble(), 0.05);
		assertEquals(10.0, speedKph("1:15"), 0.001);

		// Resetting the exclusion reopens the segment but leaves its 10 km/h speed in place.
		rest("DELETE", UPDATES + ".json?" + point + "&resetType=exclude", null, 200);
		assertEquals(DIRECT, get(route).get("distance").asDouble(), 0.05);
		assertEquals(10.0, speedKph("1:15"), 0.001);

		rest("DELETE", UPDATES + ".json?" + point + "&resetType=speed", null, 200);
		// Only the speed reset brings back the network's own 40 km/h.
		assertEquals(40.0, speedKph("1:15"), 0.001);
	}

	@Test
	void eachResetRemovesOnlyItsOwnUpdate() throws Exception {
		// A segment may take exclusion and road type in one request; the same pair on a point is
		// rejected with 3701 below.
		rest("POST", UPDATES + "/segments/1:11.json?exclude=Y&roadType=MajorRoad", null, 200);
		rest("POST", UPDATES + "/segments/1:12.json?velocity=20&velocityUnit=kph", null, 200);
		rest("POST", UPDATES + "/roadTypes/LocalRoad.json?velocity=30", null, 200);
		rest("POST", UPDATES + "/roadTypes/MajorRoad.json?velocityPercentage=50", null, 200);

		// Resetting only the exclusion keeps the 1:11 entry, now with exclude false and still
		// MajorRoad.
		rest("DELETE", UPDATES + "/segments?segmentID=1:11&resetType=exclude", null, 200);
		Map<String, JsonNode> segments = byKey(get(UPDATES + ".json").get("segmentUpdates"), "segmentID");
		assertEquals(List.of("1:11", "1:12"), new ArrayList<>(segments.keySet()));
		assertFalse(segments.get("1:11").get("exclude").asBoolean());
		assertEquals("MajorRoad", segments.get("1:11").get("roadType").asText());

		// With its road type reset too, 1:11 has nothing left and drops out of the list.
		rest("DELETE", UPDATES + "/segments?segmentID=1:11&resetType=roadType", null, 200);
		assertEquals(List.of("1:12"), new ArrayList<>(byKey(get(UPDATES + "/segments.json").get("segmentUpdates"), "segmentID").keySet()));

		rest("DELETE", UPDATES + "/segments?segmentID=1:12&resetType=speed", null, 200);
		JsonNode all = get(UPDATES + ".json");
		// path() gives a missing node for an absent key and isEmpty holds for it, so an omitted or
		// empty array both pass.
		assertTrue(all.path("segmentUpdates").isEmpty(), all.toString());
		// Segment resets leave road type updates alone.
		assertEquals(2, all.get("roadTypeUpdates").size());

		rest("DELETE", UPDATES + "/roadTypes/LocalRoad", null, 200);
		assertEquals(List.of("MajorRoad"), new ArrayList<>(byKey(get(UPDATES + "/roadTypes.json").get("roadTypeUpdates"), "roadType").keySet()));

		// A bare DELETE clears what is left.
		rest("DELETE", UPDATES, null, 200);
		all = get(UPDATES + ".json");
		assertTrue(all.path("segmentUpdates").isEmpty() && all.path("roadTypeUpdates").isEmpty(), all.toString());
	}

	@Test
	void writesWithBadOrConflictingParametersAreRejected() throws Exception {
		String point = UPDATES + ".json?point=-96.7000,40.8130,epsg:4326";
		// Each write breaks one rule and must fail alone: exclusion with speed, two speed forms,
		// exclusion with road type, and no target.
		assertErrors("POST", point + "&exclude=Y&velocity=10", 400, 3708);
		assertErrors("POST", point + "&velocity=10&velocityPercentage=20", 400, 3733);
		assertErrors("POST", point + "&exclude=Y&roadType=LocalRoad", 400, 3701);
		assertErrors("POST", UPDATES + ".json?exclude=Y", 400, 4132);

		String segment = UPDATES + "/segments/1:11.json?";
		// An empty unit gives 4107, an unknown unit 4130, a negative speed 3716.
		assertErrors("POST", segment + "velocity=10&velocityUnit=", 400, 4107);
		assertErrors("POST", segment + "velocity=10&velocityUnit=knots", 400, 4130);
		assertErrors("POST", segment + "velocity=-5", 400, 3716);
		// an unparsable velocity is no speed change either, so nothing is asked for
		assertErrors("POST", segment + "velocity=abc", 400, 3702, 3708);
		// The percentage must lie within -100 to 100, so 150 gives 3715.
		assertErrors("POST", segment + "velocityPercentage=150", 400, 3715);
		assertErrors("POST", segment + "roadType=Highway", 400, 3711);
		// A segment ID without the colon form fails with 5006.
		assertErrors("POST", UPDATES + "/segments/1-11.json?exclude=Y", 400, 5006);
		// the engine does not know the segment
		assertErrors("POST", UPDATES + "/segments/1:99.json?exclude=Y", 500, 4137);

		assertErrors("POST", UPDATES + "/roadTypes/Highway.json?velocity=10", 400, 3711);
		// Road types take no exclusion; both codes must come back in this order.
		assertErrors("POST", UPDATES + "/roadTypes/LocalRoad.json?exclude=Y", 400, 3721, 3712);
		// None of the rejected writes above may leave anything in the store.
		assertTrue(get(UPDATES + ".json").isEmpty(), "a rejected update must not be written");
	}

	@Test
	void resetsAndReadsWithBadParametersAreRejected() throws Exception {
		String point = UPDATES + ".json?point=-96.7000,40.8130,epsg:4326";
		// A point reset needs a resetType (3722) and can't reset a road type (3717); a segment
		// reset rejects resetType=all (3718) and needs a segmentID (3904).
		assertErrors("DELETE", point, 400, 3722);
		assertErrors("DELETE", point + "&resetType=roadType", 400, 3717);
		assertErrors("DELETE", UPDATES + "/segments?segmentID=1:11&resetType=all", 400, 3718);
		assertErrors("DELETE", UPDATES + "/segments?resetType=speed", 400, 3904);
		assertErrors("DELETE", UPDATES + "/roadTypes/Highway", 400, 3711);

		// Reads validate their filters too: an unknown road type or a malformed segment ID fails.
		assertErrors("GET", UPDATES + "/roadTypes.json?roadTypes=LocalRoad,Highway", 400, 3711);
		assertErrors("GET", UPDATES + "/segments.json?segments=1:11,zz", 400, 5006);
	}

	/** A distance route along the north-south street at lon, 40.8102 to 40.8118. */
	private static String routeAlong(double lon) {
		// Both ends lie 0.0016 degrees apart inside one street segment (40.81 to 40.812), so
		// closing that segment alone forces the detour.
		return "/databases/Sample.json?q=route&optimizeBy=distance&startPoint=" + lon + ",40.8102,epsg:4326&endPoint=" + lon
				+ ",40.8118,epsg:4326";
	}

	private static double speedKph(String segmentID) throws Exception {
		// The segment endpoint answers with an array; its first entry holds the data.
		return get(SEGMENTS + segmentID + ".json?velocityUnit=kph").get(0).get("speedOfTravel").asDouble();
	}

	private static Map<String, JsonNode> byKey(JsonNode array, String key) {
		// TreeMap sorts the keys, so keySet order is independent of response order; a repeated key
		// keeps the last node.
		Map<String, JsonNode> map = new TreeMap<>();
		array.forEach(node -> map.put(node.get(key).asText(), node));
		return map;
	}

	/**
	 * Status and codes are both checked, and the codes as an ordered list, so the errors must
	 * match in number and order.
	 */
	private static void assertErrors(String method, String path, int status, Integer... codes) throws Exception {
		List<Integer> actual = new ArrayList<>();
		rest(method, path, null, status).get("errors").forEach(error -> actual.add(error.get("errorCode").asInt()));
		assertEquals(List.of(codes), actual, method + " " + path);
	}
}
