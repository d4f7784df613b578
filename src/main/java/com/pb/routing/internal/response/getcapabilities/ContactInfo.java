package com.pb.routing.internal.response.getcapabilities;

/**
 * How to reach the contact: phone, address, opening hours and instructions. The hours property
 * keeps its lower-case s ("hoursOfservice").
 */
public final class ContactInfo {

	private Phone m_phone;
	private Address m_address;
	private String m_hoursOfservice;
	private String m_contactInstructions;

	public Phone getPhone() {
		return m_phone;
	}

	public void setPhone(Phone phone) {
		m_phone = phone;
	}

	public Address getAddress() {
		return m_address;
	}

	public void setAddress(Address address) {
		m_address = address;
	}

	public String getHoursOfservice() {
		return m_hoursOfservice;
	}

	public void setHoursOfservice(String hoursOfservice) {
		m_hoursOfservice = hoursOfservice;
	}

	public String getContactInstructions() {
		return m_contactInstructions;
	}

	public void setContactInstructions(String contactInstructions) {
		m_contactInstructions = contactInstructions;
	}
}
