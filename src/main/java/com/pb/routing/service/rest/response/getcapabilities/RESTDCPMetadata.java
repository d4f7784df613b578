/*
 * Wraps the HTTP method metadata of one operation for JSON output.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pb.routing.internal.response.getcapabilities.DCPMetadata;

public final class RESTDCPMetadata
{
	private final RESTHTTPMetadata HTTP;

	public RESTDCPMetadata(DCPMetadata dcp)
	{
		this.HTTP = new RESTHTTPMetadata(dcp.getHTTP());
	}

	/**
	 * Fixes the JSON key as the upper-case "HTTP", the same as the field name.
	 */
	@JsonProperty("HTTP")
	public RESTHTTPMetadata getHTTP()
	{
		return HTTP;	
	}
}
