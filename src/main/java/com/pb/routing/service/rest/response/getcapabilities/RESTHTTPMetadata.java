/*
 * Copies the GET, POST and DELETE strings of the internal HTTP metadata. They are written to JSON
 * under those upper-case keys, in that order. The constructor reads from the argument, so it must
 * not be null.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.pb.routing.internal.response.getcapabilities.HTTPMetadata;

@JsonPropertyOrder( {"GET", "POST", "DELETE"} )
public final class RESTHTTPMetadata
{
	private final String m_get;
	private final String m_post;
	private final String m_delete;

	public RESTHTTPMetadata(HTTPMetadata http)
	{
		this.m_get = http.getGET();
		this.m_post = http.getPOST();
		this.m_delete = http.getDELETE();
	}

	@JsonProperty("GET")
	public String getGET()
	{
		return m_get;
	}

	@JsonProperty("POST")
	public String getPOST()
	{
		return m_post;
	}

	@JsonProperty("DELETE")
	public String getDELETE()
	{
		return m_delete;

	}
}
