/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.units.v1.Distance;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A distance cost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsoDistance", propOrder = {"distance"})
public class IsoDistance extends Cost {

	@XmlElement(name = "Distance", required = true)
	protected Distance distance;

	public Distance getDistance() {
		return distance;
	}
}
