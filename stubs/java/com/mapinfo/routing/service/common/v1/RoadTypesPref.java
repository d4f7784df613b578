/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (common types, v1),
 * written from its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How readily a route takes a road type. value() gives the XML form, e.g. "Avoid".
 */
@XmlType(name = "RoadTypesPref")
@XmlEnum
public enum RoadTypesPref {

	@XmlEnumValue("High")
	HIGH("High"),
	@XmlEnumValue("Medium")
	MEDIUM("Medium"),
	@XmlEnumValue("Low")
	LOW("Low"),
	@XmlEnumValue("Avoid")
	AVOID("Avoid");

	private final String value;

	RoadTypesPref(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
