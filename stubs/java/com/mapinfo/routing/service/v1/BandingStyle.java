/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How the bands of a travel boundary relate: Donut (only the area between a cost and the next
 * smaller one) or Encompassing (the whole area within the cost). value() gives the XML form.
 */
@XmlType(name = "BandingStyle")
@XmlEnum
public enum BandingStyle {

	@XmlEnumValue("Donut")
	DONUT("Donut"),
	@XmlEnumValue("Encompassing")
	ENCOMPASSING("Encompassing");

	private final String value;

	BandingStyle(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
