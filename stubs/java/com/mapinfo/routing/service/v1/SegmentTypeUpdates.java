/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.routing.service.common.v1.RoadTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One update of a segment: an exclusion, a speed update or a new road type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SegmentTypeUpdates", propOrder = {"exclude", "speedUpdate", "roadType"})
public class SegmentTypeUpdates {

	@XmlElement(name = "Exclude")
	protected Boolean exclude;

	@XmlElement(name = "SpeedUpdate")
	protected SpeedUpdate speedUpdate;

	@XmlElement(name = "RoadType")
	protected RoadTypes roadType;

	public Boolean isExclude() {
		return exclude;
	}

	public SpeedUpdate getSpeedUpdate() {
		return speedUpdate;
	}

	public RoadTypes getRoadType() {
		return roadType;
	}
}
