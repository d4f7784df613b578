/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * What a route minimizes: its time or its distance. value() gives the XML form.
 */
@XmlType(name = "OptimizeBy")
@XmlEnum
public enum OptimizeBy {

	@XmlEnumValue("Time")
	TIME("Time"),
	@XmlEnumValue("Distance")
	DISTANCE("Distance");

	private final String value;

	OptimizeBy(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
