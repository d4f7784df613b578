package com.pb.routing.exceptions;

import com.pb.routing.common.util.RoutingUtils;

/**
 * An unchecked failure of a request, mostly raised while a SOAP request is validated and turned
 * into a SOAP fault by RoutingUtils.buildRoutingException. It carries the error code, the error
 * type (may be null) and, when built from one, the cause.
 */
public class RoutingRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int m_errorCode;

	private final RoutingExceptionType m_errorType;

	/**
	 * @param errorCode the code of the failure
	 * @param message the message shown to the client
	 * @param errorType the kind of failure, or null
	 */
	public RoutingRuntimeException(final int errorCode, final String message, final RoutingExceptionType errorType) {
		super(message);
		m_errorCode = errorCode;
		m_errorType = errorType;
	}

	/**
	 * The message is the cause's message; when the cause has none, the bundle message of the code.
	 *
	 * @param errorCode the code of the failure
	 * @param cause what failed
	 * @param errorType the kind of failure, or null
	 */
	public RoutingRuntimeException(final int errorCode, final Throwable cause, final RoutingExceptionType errorType) {
		super(cause != null && cause.getMessage() != null ? cause.getMessage()
				: RoutingUtils.getRoutingBundleMessage(errorCode, null), cause);
		m_errorCode = errorCode;
		m_errorType = errorType;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	/**
	 * @return the name of the error type, or null when none was given
	 */
	public String getErrorType() {
		return m_errorType == null ? null : m_errorType.toString();
	}
}
