package com.pb.routing.internal.response.getcapabilities;

/**
 * One operation of the service: its name, where it is reached and its parameter.
 */
public final class OperationsMetadata {

	private final String m_name;
	private final DCPMetadata m_dcp;
	private final Parameter m_parameter;

	public OperationsMetadata(String name, DCPMetadata dcp, Parameter parameter) {
		m_name = name;
		m_dcp = dcp;
		m_parameter = parameter;
	}

	public String getName() {
		return m_name;
	}

	public DCPMetadata getDCP() {
		return m_dcp;
	}

	public Parameter getParameter() {
		return m_parameter;
	}
}
