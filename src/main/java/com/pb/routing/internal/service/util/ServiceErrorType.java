package com.pb.routing.internal.service.util;

import javax.ws.rs.core.Response;

/**
 * The Enum ServiceErrorType.
 */
public enum ServiceErrorType {
	// 5XXX => Service Errors
	REQUEST_HAS_TIMED_OUT(5002, Response.Status.INTERNAL_SERVER_ERROR),
	OUT_OF_MEMORY(5007, Response.Status.INTERNAL_SERVER_ERROR),
	//4xxx -> 6XXX
	PATH_COULD_NOT_BE_CALCULATED(6002, Response.Status.NOT_FOUND),
	THE_COMBINATION_OF_PREFS_COST_POINT_YIELDED_NO_RESULTS(7000, Response.Status.BAD_REQUEST),
	/**
	 * Unlike the other 5xxx codes, this one maps to 400.
	 */
	POINT_OUTSIDE_BOUNDARY(5008, Response.Status.BAD_REQUEST),
	SYSTEM_ERROR(5000,Response.Status.INTERNAL_SERVER_ERROR)
	;

	/** The code. */
	private final int m_code;
	/** The http status. */
	private final Response.Status m_httpStatus;

	/**
	 * Instantiates a new service error type.
	 *
	 * @param code the code
	 * @param httpStatus the http status
	 */
	private ServiceErrorType(int code, Response.Status httpStatus) {
		m_code = code;
		m_httpStatus = httpStatus;
	}

	/**
	 * Gets the hTTP status.
	 *
	 * @return the hTTP status
	 */
	public Response.Status getHTTPStatus() {
		return m_httpStatus;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public int getCode() {
		return m_code;
	}

	/**
	 * Gets the rest error.
	 *
	 * @param code the code
	 * @return the rest error
	 */
	public static ServiceErrorType getRestError(int code) {
		// The first match wins, so codes must stay unique. Any unknown code falls back to
		// SYSTEM_ERROR (5000, 500). For example, 6002 gives PATH_COULD_NOT_BE_CALCULATED with 404.
		for (ServiceErrorType error : ServiceErrorType.values())
			if (code == error.getCode())
				return error;
		return SYSTEM_ERROR;
	}
}
