package com.pb.routing.internal.engine;

/**
 * The engine's answer to writing or resetting stored updates.
 */
public final class PersistentUpdatesResponse {

	private final String m_resultMessage;

	/**
	 * @param resultMessage what the engine did, e.g. how many updates it stored or removed
	 */
	public PersistentUpdatesResponse(String resultMessage) {
		m_resultMessage = resultMessage;
	}

	public String getResultMessage() {
		return m_resultMessage;
	}
}
