/*
 * Groups who offers the service: a name, a ProviderSite link and a ServiceContact, each null until
 * set. GetCapabilityConfig holds this section, and GetCapabilitiesResponse returns it.
 */
package com.pb.routing.internal.response.getcapabilities;

/**
 * Who offers the service: its name, its web site and whom to contact.
 */
public final class ServiceProvider {

	private String m_providerName;
	private ProviderSite m_providerSite;
	/**
	 * Leads on to ContactInfo, then Phone and Address.
	 */
	private ServiceContact m_serviceContact;

	public String getProviderName() {
		return m_providerName;
	}

	public void setProviderName(String providerName) {
		m_providerName = providerName;
	}

	public ProviderSite getProviderSite() {
		return m_providerSite;
	}

	public void setProviderSite(ProviderSite providerSite) {
		m_providerSite = providerSite;
	}

	public ServiceContact getServiceContact() {
		return m_serviceContact;
	}

	public void setServiceContact(ServiceContact serviceContact) {
		m_serviceContact = serviceContact;
	}
}
