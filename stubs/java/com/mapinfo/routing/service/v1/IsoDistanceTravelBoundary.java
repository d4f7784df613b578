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
 * The boundary reachable within a distance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsoDistanceTravelBoundary", propOrder = {"isoDistanceCost"})
public class IsoDistanceTravelBoundary extends TravelBoundary {

	@XmlElement(name = "IsoDistanceCost")
	protected IsoDistance isoDistanceCost;

	public void setIsoDistanceCost(IsoDistance isoDistanceCost) {
		this.isoDistanceCost = isoDistanceCost;
	}
}
