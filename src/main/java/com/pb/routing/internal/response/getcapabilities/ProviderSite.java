package com.pb.routing.internal.response.getcapabilities;

/**
 * A link to the provider's web site: its address and the link type (e.g. "simple").
 */
public final class ProviderSite {

	private String m_href;
	private String m_type;

	public String getHref() {
		return m_href;
	}

	public void setHref(String href) {
		m_href = href;
	}

	public String getType() {
		return m_type;
	}

	public void setType(String type) {
		m_type = type;
	}
}
