/*
 * Response body for a travel-boundary request, pairing the list of per-cost boundaries with
 * request-level warnings.
 */
package com.pb.routing.service.rest.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public final class RESTGetTravelBoundaryResponse
{
	private List<TravelBoundaryResponse> m_travelBoundaries;
	private List<String> m_warnings;

	public RESTGetTravelBoundaryResponse(List<TravelBoundaryResponse> travelBoundaries, List<String> warnings)
	{
		this.m_travelBoundaries = travelBoundaries;
		this.m_warnings = warnings;
	}

	/**
	 * Starts with an empty, mutable warnings list, so getWarnings returns an empty list rather
	 * than null.
	 */
	public RESTGetTravelBoundaryResponse(List<TravelBoundaryResponse> travelBoundaries)
	{
		this(travelBoundaries, new ArrayList<String>());
	}

	/**
	 * Serialized under the JSON key "costs" rather than a key taken from the getter name.
	 */
	@JsonProperty("costs")
	public List<TravelBoundaryResponse> getTravelBoundaries()
	{
		return m_travelBoundaries;
	}

	public List<String> getWarnings()
	{
		return m_warnings;
	}

	public void setWarnings(List<String> warnings)
	{
		this.m_warnings = warnings;
	}
}
