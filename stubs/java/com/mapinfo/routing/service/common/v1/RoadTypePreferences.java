/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (common types, v1),
 * written from its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.common.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The preference given to each road type, one entry per road type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoadTypePreferences", propOrder = {"roadTypesPrefEntry"})
public class RoadTypePreferences {

	@XmlElement(name = "RoadTypesPrefEntry")
	protected List<RoadTypesPrefEntry> roadTypesPrefEntry;

	/**
	 * @return the live list of entries
	 */
	public List<RoadTypesPrefEntry> getRoadTypesPrefEntry() {
		if (roadTypesPrefEntry == null) {
			roadTypesPrefEntry = new ArrayList<RoadTypesPrefEntry>();
		}
		return roadTypesPrefEntry;
	}
}
