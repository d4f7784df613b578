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
 * One update of a road type: a speed update.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoadTypeUpdates", propOrder = {"speedUpdate"})
public class RoadTypeUpdates {

	@XmlElement(name = "SpeedUpdate")
	protected SpeedUpdate speedUpdate;

	public SpeedUpdate getSpeedUpdate() {
		return speedUpdate;
	}
}
