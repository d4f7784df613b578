/*
 * Copies the descriptive fields of the internal service identification at construction time:
 * title, abstract, service type and its version, fees and access constraints. Keywords are the one
 * field not converted. That Keywords object is kept and returned as is. No property order is
 * declared here, unlike the sibling provider and HTTP types.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.pb.routing.internal.response.getcapabilities.Keywords;
import com.pb.routing.internal.response.getcapabilities.ServiceIdentification;

public final class RESTServiceIdentification
{
	private String m_title;
	private String m_abstract;
	private String m_serviceType;
	private String m_serviceTypeVersion;
	private String m_fees;
	private String m_accessConstraints;
	private Keywords m_keywords;

	public RESTServiceIdentification(ServiceIdentification serviceIdentification)
	{
		this.m_title = serviceIdentification.getTitle();	
		this.m_abstract = serviceIdentification.getAbstract();	
		this.m_serviceType = serviceIdentification.getServiceType();	
		this.m_serviceTypeVersion = serviceIdentification.getServiceTypeVersion();	
		this.m_fees = serviceIdentification.getFees();	
		this.m_accessConstraints = serviceIdentification.getAccessConstraints();	
		// This holds the same Keywords instance as the source, so any changes made to it through
		// either object are visible in both.
		this.m_keywords = serviceIdentification.getKeywords();	
	}

	public Keywords getKeywords()
	{
		return m_keywords;
	}

	public String getTitle()
	{
		return m_title;
	}

	public String getAbstract()
	{
		return m_abstract;
	}

	public String getServiceType()
	{
		return m_serviceType;
	}

	public String getServiceTypeVersion()
	{
		return m_serviceTypeVersion;
	}

	public String getFees()
	{
		return m_fees;
	}

	public String getAccessConstraints()
	{
		return m_accessConstraints;
	}
}
