package com.pb.routing.internal.response.getcapabilities;

import java.util.List;

/**
 * The keywords that describe the service, in the "keyword" list.
 */
public final class Keywords {

	private List<String> m_keyword;

	public List<String> getKeyword() {
		return m_keyword;
	}

	public void setKeyword(List<String> keyword) {
		m_keyword = keyword;
	}
}
