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
 * Updates that apply to one request only: at points, on segments and for road types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransientUpdates", propOrder = {"pointUpdateList", "segmentUpdateList", "roadTypeUpdateList"})
public class TransientUpdates {

	@XmlElement(name = "PointUpdate")
	protected List<PointUpdate> pointUpdateList;

	@XmlElement(name = "SegmentUpdate")
	protected List<SegmentUpdate> segmentUpdateList;

	@XmlElement(name = "RoadTypeUpdate")
	protected List<RoadTypeUpdate> roadTypeUpdateList;

	/**
	 * @return the live list of point updates
	 */
	public List<PointUpdate> getPointUpdateList() {
		if (pointUpdateList == null) {
			pointUpdateList = new ArrayList<PointUpdate>();
		}
		return pointUpdateList;
	}

	/**
	 * @return the live list of segment updates
	 */
	public List<SegmentUpdate> getSegmentUpdateList() {
		if (segmentUpdateList == null) {
			segmentUpdateList = new ArrayList<SegmentUpdate>();
		}
		return segmentUpdateList;
	}

	/**
	 * @return the live list of road type updates
	 */
	public List<RoadTypeUpdate> getRoadTypeUpdateList() {
		if (roadTypeUpdateList == null) {
			roadTypeUpdateList = new ArrayList<RoadTypeUpdate>();
		}
		return roadTypeUpdateList;
	}
}
