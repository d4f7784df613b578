package com.pb.routing.internal.response.getcapabilities;

/**
 * A parameter of an operation and its value, e.g. OutputFormat = application/json.
 */
public final class Parameter {

	private final String m_name;
	private final String m_value;

	public Parameter(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}
}
