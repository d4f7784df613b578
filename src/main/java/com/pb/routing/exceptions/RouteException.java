package com.pb.routing.exceptions;

/**
 * A route, update or iso request could not be built or carried out.
 */
public class RouteException extends RoutingException {

	private static final long serialVersionUID = 1L;

	public RouteException(final String message) {
		super(message);
	}

	public RouteException(final Throwable cause) {
		super(cause);
	}
}
