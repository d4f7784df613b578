package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the service once for all tests, the way RoutingServer does (the Spring context), on a
 * free port, and sends real HTTP requests to it.
 */
public abstract class ServiceTestSupport {

	protected static final ObjectMapper MAPPER = new ObjectMapper();
	private static final HttpClient CLIENT = HttpClient.newHttpClient();
	private static String base;

	protected static synchronized String base() {
		if (base == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				System.setProperty("routing.port", Integer.toString(socket.getLocalPort()));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("routing.host", "localhost");
			// routingUpdateFilePath is blank, so persistent updates go to a temp folder of this run
			try {
				System.setProperty("java.io.tmpdir", Files.createTempDirectory("routing-test").toString());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			new ClassPathXmlApplicationContext("routing-context.xml").registerShutdownHook();
			base = "http://localhost:" + System.getProperty("routing.port");
		}
		return base;
	}

	protected static HttpResponse<String> send(String method, String path, String contentType, String body) throws Exception {
		HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base() + path));
		if (contentType != null) {
			builder.header("Content-Type", contentType);
		}
		builder.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		return CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Sends a REST request under /rest/erm and returns its JSON, checking the status. */
	protected static JsonNode rest(String method, String path, String body, int status) throws Exception {
		HttpResponse<String> response = send(method, "/rest/erm" + path, body == null ? null : "application/json", body);
		assertEquals(status, response.statusCode(), response.body());
		return MAPPER.readTree(response.body());
	}

	protected static JsonNode get(String path) throws Exception {
		return rest("GET", path, null, 200);
	}
}
