/*
 * Stand-in for the outside MapInfo MIDEV service types (units, v1), written from their callers in
 * this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.units.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Distance units of the service contract; value() gives the XML form, e.g. "Mile".
 */
@XmlType(name = "DistanceUnit")
@XmlEnum
public enum DistanceUnit {

	@XmlEnumValue("Meter")
	METER("Meter"),
	@XmlEnumValue("Kilometer")
	KILOMETER("Kilometer"),
	@XmlEnumValue("Mile")
	MILE("Mile"),
	@XmlEnumValue("Foot")
	FOOT("Foot"),
	@XmlEnumValue("Yard")
	YARD("Yard"),
	@XmlEnumValue("Inch")
	INCH("Inch"),
	@XmlEnumValue("NauticalMile")
	NAUTICAL_MILE("NauticalMile");

	private final String value;

	DistanceUnit(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
