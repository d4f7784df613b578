package com.pb.routing.internal.response.iso;

import java.util.List;

/**
 * What the routing engine returns for a travel boundary request: one result per cost, in the
 * order of the costs, and warnings about the request.
 */
public class IsoResponse {

	private final IsoResult[] m_isoResults;
	private final List<String> m_warnings;

	/**
	 * @param isoResults one result per cost
	 * @param warnings the warnings, empty when there are none
	 */
	public IsoResponse(IsoResult[] isoResults, List<String> warnings) {
		m_isoResults = isoResults;
		m_warnings = warnings;
	}

	/**
	 * Makes a response sharing the results and warnings of another.
	 */
	protected IsoResponse(IsoResponse isoResponse) {
		this(isoResponse.getIsoResults(), isoResponse.getWarnings());
	}

	public IsoResult[] getIsoResults() {
		return m_isoResults;
	}

	public List<String> getWarnings() {
		return m_warnings;
	}
}
