/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.routing.service.common.v1.RoadTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Updates of every segment of one road type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoadTypeUpdate", propOrder = {"roadType", "roadTypeUpdates"})
public class RoadTypeUpdate {

	@XmlElement(name = "RoadType", required = true)
	protected RoadTypes roadType;

	@XmlElement(name = "RoadTypeUpdates")
	protected List<RoadTypeUpdates> roadTypeUpdates;

	public RoadTypes getRoadType() {
		return roadType;
	}

	/**
	 * @return the live list of updates of the road type
	 */
	public List<RoadTypeUpdates> getRoadTypeUpdates() {
		if (roadTypeUpdates == null) {
			roadTypeUpdates = new ArrayList<RoadTypeUpdates>();
		}
		return roadTypeUpdates;
	}
}
