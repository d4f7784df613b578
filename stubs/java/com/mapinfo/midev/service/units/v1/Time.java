/*
 * Stand-in for the outside MapInfo MIDEV service types (units, v1), written from their callers in
 * this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.units.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A value with its unit of measure, written as &lt;... uom="..."&gt;value&lt;/...&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Time", propOrder = {"value"})
public class Time {

	@XmlValue
	protected double value;

	@XmlAttribute(name = "uom", required = true)
	protected TimeUnit uom;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public TimeUnit getUom() {
		return uom;
	}

	public void setUom(TimeUnit uom) {
		this.uom = uom;
	}
}
