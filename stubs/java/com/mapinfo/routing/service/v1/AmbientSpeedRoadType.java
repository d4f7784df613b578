/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * What an ambient speed applies to: "AmbientSpeed." followed by a road type name, or
 * "DefaultAmbientSpeed" for every road type not named. value() gives the XML form.
 */
@XmlType(name = "AmbientSpeedRoadType")
@XmlEnum
public enum AmbientSpeedRoadType {

	@XmlEnumValue("DefaultAmbientSpeed")
	DEFAULT_AMBIENT_SPEED("DefaultAmbientSpeed"),
	@XmlEnumValue("AmbientSpeed.LimitedAccess")
	AMBIENT_SPEED_LIMITED_ACCESS("AmbientSpeed.LimitedAccess"),
	@XmlEnumValue("AmbientSpeed.MajorRoad")
	AMBIENT_SPEED_MAJOR_ROAD("AmbientSpeed.MajorRoad"),
	@XmlEnumValue("AmbientSpeed.MinorRoad")
	AMBIENT_SPEED_MINOR_ROAD("AmbientSpeed.MinorRoad"),
	@XmlEnumValue("AmbientSpeed.LocalRoad")
	AMBIENT_SPEED_LOCAL_ROAD("AmbientSpeed.LocalRoad"),
	@XmlEnumValue("AmbientSpeed.Ramp")
	AMBIENT_SPEED_RAMP("AmbientSpeed.Ramp"),
	@XmlEnumValue("AmbientSpeed.Ferry")
	AMBIENT_SPEED_FERRY("AmbientSpeed.Ferry");

	private final String value;

	AmbientSpeedRoadType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
