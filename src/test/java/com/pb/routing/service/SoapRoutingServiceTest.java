/*
 * Posts SOAP 1.1 envelopes for the route cost matrix and travel boundary operations to the
 * service's SOAP endpoint and inspects the XML replies with namespace-aware DOM lookups.
 * matrixRequest and boundaryRequest build request bodies from point(). soap() wraps a body in an
 * envelope that declares the v1 and g prefixes, checks the HTTP status and parses the reply.
 * child, text and fault read elements by namespace and local name. For boundaries, area() turns
 * the returned polygon rings into one even-odd Path2D so tests can check whether network corners
 * fall inside a band.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Path2D;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Jobs 11-12: getTravelBoundary and getRouteCostMatrix as SOAP 1.1 requests to /soap/RoutingService.
 */
class SoapRoutingServiceTest extends ServiceTestSupport {

	/**
	 * Namespace of the request and response elements; soap() binds the v1 prefix used in every
	 * request string to it.
	 */
	private static final String V1 = "http://www.mapinfo.com/routing/service/v1";
	/**
	 * Namespace of Pos, X, Y and the ring elements, bound to the g prefix.
	 */
	private static final String G = "http://www.mapinfo.com/midev/service/geometries/v1";
	/**
	 * Namespace of the RoutingException fault and its ErrorCode and Message children.
	 */
	private static final String COMMON = "http://www.mapinfo.com/routing/service/common/v1";

	@Test
	void routeCostMatrix() throws Exception {
		// The request has two starts and two ends and no options.
		Document response = soap(matrixRequest(""), 200);
		NodeList matrix = response.getElementsByTagNameNS(V1, "Matrix");
		// start-major order; seconds and metres from the network (fastest paths)
		double[][] expected = { { 90.53, 1286.369 }, { 40.03, 444.780 }, { 45.26, 643.185 }, { 45.26, 643.185 } };
		// Two starts by two ends give four cells, so every pair is returned.
		assertEquals(4, matrix.getLength());
		for (int i = 0; i < 4; i++) {
			Element time = child((Element) matrix.item(i), V1, "Time");
			Element distance = child((Element) matrix.item(i), V1, "Distance");
			// defaults: minutes, rounded to two places, and metres
			assertEquals("Minute", time.getAttribute("uom"));
			// Expected seconds over 60: for example 90.53 s is 1.509 min, within 0.005 of the
			// returned text.
			assertEquals(expected[i][0] / 60, Double.parseDouble(time.getTextContent()), 0.005);
			assertEquals("Meter", distance.getAttribute("uom"));
			assertEquals(expected[i][1], Double.parseDouble(distance.getTextContent()), 0.01);
		}
		// The first cell's end point echoes the first requested end, (-96.70, 40.814).
		Element firstEnd = child((Element) matrix.item(0), V1, "EndPoint");
		assertEquals(-96.70, Double.parseDouble(child(firstEnd, G, "X").getTextContent()));
		assertEquals(40.814, Double.parseDouble(child(firstEnd, G, "Y").getTextContent()));
	}

	@Test
	void travelBoundary() throws Exception {
		Document response = soap(boundaryRequest(-96.705, 40.812), 200);
		// One isochrone element comes back for each requested cost, in request order.
		NodeList boundaries = response.getElementsByTagNameNS(V1, "IsoChroneTravelBoundary");
		assertEquals(2, boundaries.getLength());
		Element oneMinute = (Element) boundaries.item(0);
		Element twoMinutes = (Element) boundaries.item(1);
		// cost() joins the time text and its uom, so a cost requested as 1 comes back as 1.0
		// Minute.
		assertEquals("1.0 Minute", cost(oneMinute));
		assertEquals("2.0 Minute", cost(twoMinutes));

		// major roads only by default: Main Street's ends (25.2 s away) are in, the corner n00,
		// reached over local streets in 45.3 s, is not
		Path2D first = area(oneMinute);
		// These are Main Street's west and east ends, both at latitude 40.812.
		assertTrue(first.contains(-96.71, 40.812));
		assertTrue(first.contains(-96.70, 40.812));
		assertFalse(first.contains(-96.71, 40.81));
		// donut banding by default: the second band leaves out the first
		Path2D second = area(twoMinutes);
		assertTrue(second.contains(-96.71, 40.81));
		assertFalse(second.contains(-96.71, 40.812));
	}

	@Test
	void faults() throws Exception {
		// The point (-90, 40) lies outside the sample network, so the reply is a fault with status
		// 500.
		Element offNetwork = fault(soap(boundaryRequest(-90, 40), 500));
		assertEquals("3100", text(offNetwork, "ErrorCode"));
		assertTrue(text(offNetwork, "Message").contains("outside"), text(offNetwork, "Message"));

		// Turning off both ReturnDistance and ReturnTime is rejected with a fixed message.
		Element nothingToReturn = fault(soap(matrixRequest("<v1:ReturnDistance>false</v1:ReturnDistance><v1:ReturnTime>false</v1:ReturnTime>"), 500));
		assertEquals("3000", text(nothingToReturn, "ErrorCode"));
		assertEquals("At least one of time and distance must be returned.", text(nothingToReturn, "Message"));

		// an unknown database keeps its own code in the fault of both operations
		for (String request : new String[] { matrixRequest(""), boundaryRequest(-96.705, 40.812) }) {
			// The database name appears only in DatasetResourceName, so replacing >Sample< changes
			// that element alone.
			Element unknownDb = fault(soap(request.replace(">Sample<", ">Nowhere<"), 500));
			assertEquals("4157", text(unknownDb, "ErrorCode"));
			assertTrue(text(unknownDb, "Message").contains("Nowhere"), text(unknownDb, "Message"));
		}
	}

	private static String matrixRequest(String options) {
		// The starts are n00 and (-96.705,40.812) and the ends are (-96.70,40.814) and
		// (-96.71,40.814); options goes after the points, before the closing tag.
		return "<v1:RouteCostMatrixRequest><v1:DatasetResourceName>Sample</v1:DatasetResourceName>"
				+ "<v1:StartPoints srsName=\"epsg:4326\">" + point(-96.71, 40.81) + point(-96.705, 40.812) + "</v1:StartPoints>"
				+ "<v1:EndPoints srsName=\"epsg:4326\">" + point(-96.70, 40.814) + point(-96.71, 40.814) + "</v1:EndPoints>"
				+ options + "</v1:RouteCostMatrixRequest>";
	}

	private static String boundaryRequest(double x, double y) {
		// srsName is added to the single Point by rewriting its opening tag, and the costs are
		// isochrones of 1 and 2 minutes.
		return "<v1:GetTravelBoundaryRequest><v1:DatasetResourceName>Sample</v1:DatasetResourceName>"
				+ point(x, y).replace("<v1:Point>", "<v1:Point srsName=\"epsg:4326\">")
				+ "<v1:Costs><v1:IsoChrone><v1:Time uom=\"Minute\">1</v1:Time></v1:IsoChrone>"
				+ "<v1:IsoChrone><v1:Time uom=\"Minute\">2</v1:Time></v1:IsoChrone></v1:Costs></v1:GetTravelBoundaryRequest>";
	}

	private static String point(double x, double y) {
		// Coordinates are written as Double.toString text, so -96.70 appears as -96.7.
		return "<v1:Point><g:Pos><g:X>" + x + "</g:X><g:Y>" + y + "</g:Y></g:Pos></v1:Point>";
	}

	private static Document soap(String request, int status) throws Exception {
		String envelope = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v1=\"" + V1
				+ "\" xmlns:g=\"" + G + "\"><s:Body>" + request + "</s:Body></s:Envelope>";
		// The content type is text/xml and SOAPAction is an empty quoted string, as SOAP 1.1 over
		// HTTP expects.
		HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(base() + "/soap/RoutingService"))
				.header("Content-Type", "text/xml; charset=UTF-8").header("SOAPAction", "\"\"")
				.POST(HttpRequest.BodyPublishers.ofString(envelope)).build();
		// The status is checked before parsing so that a failing request shows its body.
		HttpResponse<String> response = HttpClient.newHttpClient().send(httpRequest, HttpResponse.BodyHandlers.ofString());
		assertEquals(status, response.statusCode(), response.body());
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getElementsByTagNameNS would match nothing.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.body().getBytes(StandardCharsets.UTF_8)));
	}

	private static Element fault(Document response) {
		// This is the first RoutingException anywhere in the reply, or null if there is none.
		return (Element) response.getElementsByTagNameNS(COMMON, "RoutingException").item(0);
	}

	private static String text(Element fault, String name) {
		return child(fault, COMMON, name).getTextContent();
	}

	private static Element child(Element parent, String namespace, String name) {
		// Searches all descendants, not just direct children, and returns the first match or null.
		return (Element) parent.getElementsByTagNameNS(namespace, name).item(0);
	}

	private static String cost(Element boundary) {
		Element time = child(boundary, V1, "Time");
		return time.getTextContent() + " " + time.getAttribute("uom");
	}

	/** The boundary's rings (exteriors and holes) as one even-odd area. */
	private static Path2D area(Element boundary) {
		// Even-odd winding makes an interior ring a hole, so a point inside both an exterior and
		// an interior ring counts as outside.
		Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		// Exterior rings are added before interior ones; under even-odd filling the order does not
		// change the area.
		for (String ring : new String[] { "Exterior", "Interior" }) {
			NodeList rings = boundary.getElementsByTagNameNS(G, ring);
			for (int r = 0; r < rings.getLength(); r++) {
				NodeList positions = ((Element) rings.item(r)).getElementsByTagNameNS(G, "Pos");
				for (int p = 0; p < positions.getLength(); p++) {
					double x = Double.parseDouble(child((Element) positions.item(p), G, "X").getTextContent());
					double y = Double.parseDouble(child((Element) positions.item(p), G, "Y").getTextContent());
					// The first position of each ring starts a new subpath, and closePath then
					// joins the last position back to it.
					if (p == 0) {
						path.moveTo(x, y);
					} else {
						path.lineTo(x, y);
					}
				}
				path.closePath();
			}
		}
		return path;
	}
}
