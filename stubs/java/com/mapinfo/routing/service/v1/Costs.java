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
import javax.xml.bind.annotation.XmlType;

/**
 * The costs of a travel boundary request, each an IsoChrone or an IsoDistance element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Costs", propOrder = {"cost"})
public class Costs {

	@XmlElements({
		@XmlElement(name = "IsoChrone", type = IsoChrone.class),
		@XmlElement(name = "IsoDistance", type = IsoDistance.class)
	})
	protected List<Cost> cost;

	/**
	 * @return the live list of costs
	 */
	public List<Cost> getCost() {
		if (cost == null) {
			cost = new ArrayList<Cost>();
		}
		return cost;
	}
}
