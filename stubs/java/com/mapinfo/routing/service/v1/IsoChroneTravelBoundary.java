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
 * The boundary reachable within a time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsoChroneTravelBoundary", propOrder = {"isoChroneCost"})
public class IsoChroneTravelBoundary extends TravelBoundary {

	@XmlElement(name = "IsoChroneCost")
	protected IsoChrone isoChroneCost;

	public void setIsoChroneCost(IsoChrone isoChroneCost) {
		this.isoChroneCost = isoChroneCost;
	}
}
