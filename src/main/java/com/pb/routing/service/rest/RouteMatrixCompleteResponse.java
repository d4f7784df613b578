/*
 * Carries the result of a route-matrix request as one route-matrix response per computed start/end
 * pair plus the warnings gathered alongside them. Both lists are fixed at construction and stored
 * as the references passed in, and MatrixResponseSerializer reads them back through the two
 * getters.
 */
package com.pb.routing.service.rest;

import com.pb.routing.exceptions.ErrorInfo;

import java.io.Serializable;
import java.util.List;

public final class RouteMatrixCompleteResponse implements Serializable {

	private static final long serialVersionUID = -2891139039986798314L;
	
	/**
	 * A null or empty list here makes MatrixResponseSerializer write nothing at all, including the
	 * warnings.
	 */
	private final List<GetRouteMatrixResponse> m_getRouteMatrixResponses;
	private final List<ErrorInfo> m_warnings;
	
	public RouteMatrixCompleteResponse(
			final List<GetRouteMatrixResponse> getRouteMatrixResponses, final List<ErrorInfo> warnings) {
		this.m_getRouteMatrixResponses = getRouteMatrixResponses;
		this.m_warnings = warnings;
	}

	/**
	 * 
	 * @return the m_getRouteMatrixResponses
	 */
	public List<GetRouteMatrixResponse> getRouteMatrixResponses() {
		return m_getRouteMatrixResponses;
	}

	/**
	 * 
	 * @return the warnings
	 */
	public List<ErrorInfo> getWarnings() {
		return m_warnings;
	}
}
