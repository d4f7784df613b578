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
 * Updates of one segment, named by its ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SegmentUpdate", propOrder = {"segmentID", "segmentTypeUpdates"})
public class SegmentUpdate {

	@XmlElement(name = "SegmentID", required = true)
	protected String segmentID;

	@XmlElement(name = "SegmentTypeUpdates")
	protected List<SegmentTypeUpdates> segmentTypeUpdates;

	public String getSegmentID() {
		return segmentID;
	}

	/**
	 * @return the live list of updates of the segment
	 */
	public List<SegmentTypeUpdates> getSegmentTypeUpdates() {
		if (segmentTypeUpdates == null) {
			segmentTypeUpdates = new ArrayList<SegmentTypeUpdates>();
		}
		return segmentTypeUpdates;
	}
}
