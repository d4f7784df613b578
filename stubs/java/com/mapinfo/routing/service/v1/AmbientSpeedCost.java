/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.units.v1.Speed;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An ambient speed value with its unit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AmbientSpeedCost", propOrder = {"speed"})
public class AmbientSpeedCost {

	@XmlElement(name = "Speed", required = true)
	protected Speed speed;

	public Speed getSpeed() {
		return speed;
	}
}
