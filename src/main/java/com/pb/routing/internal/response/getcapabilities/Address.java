/*
 * Holds the contact's postal address and e-mail address as plain strings, and is reached from
 * ServiceProvider through ServiceContact and then ContactInfo. Each field starts null and stays
 * null until its setter is called. Setters store the value as given, unchecked, so an empty or
 * malformed string is kept unchanged.
 */
package com.pb.routing.internal.response.getcapabilities;

/**
 * The postal and e-mail address of the contact.
 */
public final class Address {

	/**
	 * The street-level part of the address; the fields after it widen through city, administrative
	 * area and postal code to country.
	 */
	private String m_deliveryPoint;
	private String m_city;
	private String m_administrativeArea;
	private String m_postalCode;
	private String m_country;
	private String m_electronicMailAddress;

	public String getDeliveryPoint() {
		return m_deliveryPoint;
	}

	public void setDeliveryPoint(String deliveryPoint) {
		m_deliveryPoint = deliveryPoint;
	}

	public String getCity() {
		return m_city;
	}

	public void setCity(String city) {
		m_city = city;
	}

	public String getAdministrativeArea() {
		return m_administrativeArea;
	}

	public void setAdministrativeArea(String administrativeArea) {
		m_administrativeArea = administrativeArea;
	}

	public String getPostalCode() {
		return m_postalCode;
	}

	public void setPostalCode(String postalCode) {
		m_postalCode = postalCode;
	}

	public String getCountry() {
		return m_country;
	}

	public void setCountry(String country) {
		m_country = country;
	}

	public String getElectronicMailAddress() {
		return m_electronicMailAddress;
	}

	public void setElectronicMailAddress(String electronicMailAddress) {
		m_electronicMailAddress = electronicMailAddress;
	}
}
