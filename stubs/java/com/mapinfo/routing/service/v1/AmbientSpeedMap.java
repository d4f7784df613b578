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
import javax.xml.bind.annotation.XmlType;

/**
 * The ambient speeds of a travel boundary request: one entry per road type, and optionally one
 * named DefaultAmbientSpeed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AmbientSpeedMap", propOrder = {"ambientCostEntry"})
public class AmbientSpeedMap {

	@XmlElement(name = "AmbientCostEntry")
	protected List<AmbientCostEntry> ambientCostEntry;

	/**
	 * @return the live list of entries
	 */
	public List<AmbientCostEntry> getAmbientCostEntry() {
		if (ambientCostEntry == null) {
			ambientCostEntry = new ArrayList<AmbientCostEntry>();
		}
		return ambientCostEntry;
	}
}
