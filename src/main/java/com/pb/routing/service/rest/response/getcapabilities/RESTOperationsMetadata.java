/*
 * Describes one operation by its name, its DCP (HTTP) metadata and its parameter, written to JSON
 * in that order. The constructor builds both wrappers at once. The source operation must therefore
 * carry a non-null parameter and DCP, because each wrapper reads from the object it is given.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.pb.routing.internal.response.getcapabilities.OperationsMetadata;

@JsonPropertyOrder({"name", "DCP", "parameter"} )
public final class RESTOperationsMetadata
{
	private final String m_name;
	private final RESTDCPMetadata DCP;
	private final RESTParameter m_parameter;

	public RESTOperationsMetadata(OperationsMetadata operationsMetadata)
	{
		this.m_name = operationsMetadata.getName();
		this.m_parameter = new RESTParameter(operationsMetadata.getParameter());
		this.DCP = new RESTDCPMetadata(operationsMetadata.getDCP());
	}

	public String getName()
	{
		return m_name;
	}

	// Keeps the JSON key as "DCP".
	@JsonProperty("DCP")
	public RESTDCPMetadata getDCP()
	{
		return DCP;
	}

	public RESTParameter getParameter()
	{
		return m_parameter;
	}
}
