/*
 * Stand-in for the outside MapInfo MIDEV service types (units, v1), written from their callers in
 * this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.units.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Speed units of the service contract: kilometers per hour, miles per hour, meters per second,
 * feet per second. value() gives the XML form, e.g. "MPH".
 */
@XmlType(name = "SpeedUnit")
@XmlEnum
public enum SpeedUnit {

	@XmlEnumValue("KPH")
	KPH("KPH"),
	@XmlEnumValue("MPH")
	MPH("MPH"),
	@XmlEnumValue("MPS")
	MPS("MPS"),
	@XmlEnumValue("FPS")
	FPS("FPS");

	private final String value;

	SpeedUnit(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
