/*
 * Carries the descriptive section of the capabilities as mutable string properties plus a Keywords
 * holder; GetCapabilityConfig and GetCapabilitiesResponse each hold one. Each field starts null,
 * and setters store values unchecked.
 */
package com.pb.routing.internal.response.getcapabilities;

/**
 * What the service is: its title, a short description, keywords, its type and version, and the
 * terms of its use.
 */
public final class ServiceIdentification {

	private String m_title;
	/**
	 * Because abstract is a reserved word in Java, the field is m_abstract and the setter
	 * parameter is abstractText, while the property stays getAbstract/setAbstract.
	 */
	private String m_abstract;
	/**
	 * The keywords sit one level down, in the Keywords object's "keyword" list.
	 */
	private Keywords m_keywords;
	private String m_serviceType;
	private String m_serviceTypeVersion;
	private String m_fees;
	private String m_accessConstraints;

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public String getAbstract() {
		return m_abstract;
	}

	public void setAbstract(String abstractText) {
		m_abstract = abstractText;
	}

	public Keywords getKeywords() {
		return m_keywords;
	}

	public void setKeywords(Keywords keywords) {
		m_keywords = keywords;
	}

	public String getServiceType() {
		return m_serviceType;
	}

	public void setServiceType(String serviceType) {
		m_serviceType = serviceType;
	}

	public String getServiceTypeVersion() {
		return m_serviceTypeVersion;
	}

	public void setServiceTypeVersion(String serviceTypeVersion) {
		m_serviceTypeVersion = serviceTypeVersion;
	}

	public String getFees() {
		return m_fees;
	}

	public void setFees(String fees) {
		m_fees = fees;
	}

	public String getAccessConstraints() {
		return m_accessConstraints;
	}

	public void setAccessConstraints(String accessConstraints) {
		m_accessConstraints = accessConstraints;
	}
}
