package com.pb.routing.service;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the routing service: loads the Spring context that publishes the REST resource and the
 * SOAP endpoint, and keeps running until the process is stopped.
 */
public final class RoutingServer {

	private RoutingServer() {
	}

	public static void main(String[] args) throws InterruptedException {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("routing-context.xml");
		context.registerShutdownHook();
		Thread.currentThread().join();
	}
}
