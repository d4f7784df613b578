/*
 * Copies the name and value of one operation parameter for JSON output.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.pb.routing.internal.response.getcapabilities.Parameter;

public final class RESTParameter
{
	private String m_name;
	private String m_value;

	public RESTParameter(Parameter parameter)
	{
		this.m_name = parameter.getName();
		this.m_value = parameter.getValue();

	}

	public String getName()
	{
		return m_name;
	}

	public String getValue()
	{
		return m_value;
	}
}
