/*
 * Stand-in for the native routing engine's error, written from the callers of the engine in this
 * project. It carries the engine's message; the project code turns it into its own exceptions.
 */
package com.pb.routing.internal.engine;

/**
 * Raised by {@link Engine} when a request cannot be answered from the loaded network: a point too
 * far from every usable segment, no path between two points, an unknown segment id.
 */
public final class EngineException extends Exception {

	/** Why the engine could not answer. */
	public enum Reason {
		/** A point is farther from the usable network than the network's snap distance. */
		OUTSIDE_NETWORK,
		/** The points are not connected by usable segments. */
		NO_ROUTE,
		/** No segment has the given id. */
		UNKNOWN_SEGMENT,
		/** Anything else: unreadable files, a closed engine, a malformed update. */
		OTHER
	}

	private static final long serialVersionUID = 1L;

	private final Reason m_reason;

	public EngineException(Reason reason, String message) {
		super(message);
		m_reason = reason;
	}

	public EngineException(String message, Throwable cause) {
		super(message, cause);
		m_reason = Reason.OTHER;
	}

	public Reason getReason() {
		return m_reason;
	}
}
