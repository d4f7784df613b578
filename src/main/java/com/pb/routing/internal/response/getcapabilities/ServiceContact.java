/*
 * Describes the service's contact person as mutable strings plus a nested ContactInfo, which holds
 * the phone, address, hours and instructions; ServiceProvider holds one.
 */
package com.pb.routing.internal.response.getcapabilities;

/**
 * The person to contact about the service, their position and role, and how to reach them.
 */
public final class ServiceContact {

	private String m_individualName;
	private String m_positionName;
	private String m_role;
	/**
	 * Null until set, so a caller reading the phone or address must check it first.
	 */
	private ContactInfo m_contactInfo;

	public String getIndividualName() {
		return m_individualName;
	}

	public void setIndividualName(String individualName) {
		m_individualName = individualName;
	}

	public String getPositionName() {
		return m_positionName;
	}

	public void setPositionName(String positionName) {
		m_positionName = positionName;
	}

	public String getRole() {
		return m_role;
	}

	public void setRole(String role) {
		m_role = role;
	}

	public ContactInfo getContactInfo() {
		return m_contactInfo;
	}

	public void setContactInfo(ContactInfo contactInfo) {
		m_contactInfo = contactInfo;
	}
}
