package com.pb.routing.internal.request;

/**
 * The core capabilities request: the versions the client accepts and the sections it asks for,
 * each a comma-separated list. Null or empty sections ask for every section.
 */
public final class GetCapabilitiesRequest {

	private final String m_acceptVersions;
	private final String m_sections;

	public GetCapabilitiesRequest(String acceptVersions, String sections) {
		m_acceptVersions = acceptVersions;
		m_sections = sections;
	}

	public String getAcceptVersions() {
		return m_acceptVersions;
	}

	public String getSections() {
		return m_sections;
	}
}
