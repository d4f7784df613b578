/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (common types, v1),
 * written from its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The time of day whose historic speeds a route uses; None uses the normal speeds. value() gives
 * the XML form, e.g. "AMPeak".
 */
@XmlType(name = "HistoricTrafficTimeBucket")
@XmlEnum
public enum HistoricTrafficTimeBucket {

	@XmlEnumValue("None")
	NONE("None"),
	@XmlEnumValue("AMPeak")
	AM_PEAK("AMPeak"),
	@XmlEnumValue("PMPeak")
	PM_PEAK("PMPeak"),
	@XmlEnumValue("OffPeak")
	OFF_PEAK("OffPeak"),
	@XmlEnumValue("NightTime")
	NIGHT_TIME("NightTime");

	private final String value;

	HistoricTrafficTimeBucket(String v) {
		value = v;
	}

	public String value() {
		return value;
	}
}
