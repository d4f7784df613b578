/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (common types, v1),
 * written from its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The road types of the routing data. value() gives the XML form, the road type name, e.g.
 * "MajorRoad".
 */
@XmlType(name = "RoadTypes")
@XmlEnum
public enum RoadTypes {

	@XmlEnumValue("LimitedAccess")
	LIMITED_ACCESS("LimitedAccess"),
	@XmlEnumValue("MajorRoad")
	MAJOR_ROAD("MajorRoad"),
	@XmlEnumValue("MinorRoad")
	MINOR_ROAD("MinorRoad"),
	@XmlEnumValue("LocalRoad")
	LOCAL_ROAD("LocalRoad"),
	@XmlEnumValue("Ramp")
	RAMP("Ramp"),
	@XmlEnumValue("Ferry")
	FERRY("Ferry");

	private final String value;

	RoadTypes(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
