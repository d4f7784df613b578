/*
 * Stand-in for the outside MapInfo MIDEV service types (units, v1), written from their callers in
 * this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.units.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Time units of the service contract; value() gives the XML form, e.g. "Minute".
 */
@XmlType(name = "TimeUnit")
@XmlEnum
public enum TimeUnit {

	@XmlEnumValue("Hour")
	HOUR("Hour"),
	@XmlEnumValue("Minute")
	MINUTE("Minute"),
	@XmlEnumValue("Second")
	SECOND("Second"),
	@XmlEnumValue("Millisecond")
	MILLISECOND("Millisecond");

	private final String value;

	TimeUnit(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
