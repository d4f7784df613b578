/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One ambient speed: the road type it applies to (or DefaultAmbientSpeed) and the speed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AmbientCostEntry", propOrder = {"ambientSpeedRoadType", "ambientSpeedCost"})
public class AmbientCostEntry {

	@XmlElement(name = "AmbientSpeedRoadType", required = true)
	protected AmbientSpeedRoadType ambientSpeedRoadType;

	@XmlElement(name = "AmbientSpeedCost", required = true)
	protected AmbientSpeedCost ambientSpeedCost;

	public AmbientSpeedRoadType getAmbientSpeedRoadType() {
		return ambientSpeedRoadType;
	}

	public AmbientSpeedCost getAmbientSpeedCost() {
		return ambientSpeedCost;
	}
}
