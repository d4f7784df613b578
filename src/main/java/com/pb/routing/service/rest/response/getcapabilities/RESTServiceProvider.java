/*
 * Presents the service provider for JSON output as its name, its site and its contact, written in
 * that order. The name is copied as a string. The site and contact are internal objects that are
 * kept by reference and not wrapped.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.pb.routing.internal.response.getcapabilities.ProviderSite;
import com.pb.routing.internal.response.getcapabilities.ServiceContact;
import com.pb.routing.internal.response.getcapabilities.ServiceProvider;

@JsonPropertyOrder({"providerName", "providerSite", "serviceContact"})
public final class RESTServiceProvider
{
	private final String m_providerName;
	// The same object held by the source ServiceProvider. The contact is held the same way.
	private ProviderSite m_providerSite;
	private ServiceContact m_serviceContact;

	public RESTServiceProvider(ServiceProvider serviceProvider)
	{
		this.m_providerName = serviceProvider.getProviderName();
		this.m_providerSite = serviceProvider.getProviderSite();
		this.m_serviceContact = serviceProvider.getServiceContact();
	}

	public ServiceContact getServiceContact()
	{
		return m_serviceContact;
	}

	public ProviderSite getProviderSite()
	{
		return m_providerSite;
	}

	public String getProviderName()
	{
		return m_providerName;
	}
}
