package com.pb.routing.exceptions;

/**
 * One error of a request: its numeric code and the message shown to the client. Validators build
 * these (see CommonValidationUtil.createErrorInfo) and collect them into an error response.
 */
public final class ErrorInfo {

	private final int m_errorCode;

	private final String m_errorMessage;

	/**
	 * @param errorCode the code of the error, a key of the routing message bundle
	 * @param errorMessage the message shown to the client
	 */
	public ErrorInfo(final int errorCode, final String errorMessage) {
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}

	/**
	 * Code and message, as written to the log.
	 */
	@Override
	public String toString() {
		return m_errorCode + ": " + m_errorMessage;
	}
}
