/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The getTravelBoundary response: one travel boundary per requested cost, in request order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTravelBoundaryResponse", propOrder = {"travelBoundary"})
@XmlRootElement(name = "GetTravelBoundaryResponse")
public class GetTravelBoundaryResponse {

	@XmlElements({
		@XmlElement(name = "IsoChroneTravelBoundary", type = IsoChroneTravelBoundary.class),
		@XmlElement(name = "IsoDistanceTravelBoundary", type = IsoDistanceTravelBoundary.class)
	})
	protected List<TravelBoundary> travelBoundary;

	/**
	 * @return the live list of travel boundaries
	 */
	public List<TravelBoundary> getTravelBoundary() {
		if (travelBoundary == null) {
			travelBoundary = new ArrayList<TravelBoundary>();
		}
		return travelBoundary;
	}
}
