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
 * One update at a point: an exclusion or a speed update.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PointTypeUpdates", propOrder = {"exclude", "speedUpdate"})
public class PointTypeUpdates {

	@XmlElement(name = "Exclude")
	protected Boolean exclude;

	@XmlElement(name = "SpeedUpdate")
	protected SpeedUpdate speedUpdate;

	public Boolean isExclude() {
		return exclude;
	}

	public SpeedUpdate getSpeedUpdate() {
		return speedUpdate;
	}
}
