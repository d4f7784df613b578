package com.pb.routing.internal.response.getcapabilities;

/**
 * The distributed computing platform of an operation; this service offers HTTP only.
 */
public final class DCPMetadata {

	private final HTTPMetadata m_http;

	public DCPMetadata(HTTPMetadata http) {
		m_http = http;
	}

	public HTTPMetadata getHTTP() {
		return m_http;
	}
}
