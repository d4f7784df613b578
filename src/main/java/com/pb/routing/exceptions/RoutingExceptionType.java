package com.pb.routing.exceptions;

/**
 * The kind of a routing failure, reported as the error type of a SOAP fault.
 */
public enum RoutingExceptionType {

	/** The routing engine could not serve the request. */
	ROUTING_ENGINE_EXCEPTION
}
