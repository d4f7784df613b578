package com.pb.routing.exceptions;

import com.pb.routing.common.util.RoutingUtils;

/**
 * A checked failure of the routing layer. It carries a numeric code (a key of the routing message
 * bundle; 0 when none was given) and, optionally, the arguments of that code's message, so a
 * caller can build its own message from the same code (RestRoutingService formats message 4157
 * with getArgs()).
 */
public class RoutingException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int m_code;

	private final Object[] m_args;

	/**
	 * A failure with a message and no code.
	 */
	public RoutingException(final String message) {
		this(message, 0, null);
	}

	/**
	 * A failure with a message and a code.
	 */
	public RoutingException(final String message, final int code) {
		this(message, code, null);
	}

	/**
	 * A failure whose message is the bundle message of the code formatted with the arguments.
	 */
	public RoutingException(final int code, final Object[] args) {
		this(RoutingUtils.getRoutingBundleMessage(code, args), code, args);
	}

	/**
	 * A failure with a message, a code and the arguments of that code's message.
	 */
	public RoutingException(final String message, final int code, final Object[] args) {
		super(message);
		m_code = code;
		m_args = args;
	}

	/**
	 * A failure caused by another one; its message is the cause's message, and it has no code.
	 */
	public RoutingException(final Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		m_code = 0;
		m_args = null;
	}

	/**
	 * @return the code, 0 when none was given
	 */
	public int getCode() {
		return m_code;
	}

	/**
	 * @return the arguments of the code's message, or null
	 */
	public Object[] getArgs() {
		return m_args;
	}
}
