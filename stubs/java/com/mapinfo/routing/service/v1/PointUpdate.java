/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.geometries.v1.Point;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Updates at the segment nearest a point (the point names its srsName).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PointUpdate", propOrder = {"point", "pointTypeUpdates"})
public class PointUpdate {

	@XmlElement(name = "Point", required = true)
	protected Point point;

	@XmlElement(name = "PointTypeUpdates")
	protected List<PointTypeUpdates> pointTypeUpdates;

	public Point getPoint() {
		return point;
	}

	/**
	 * @return the live list of updates at the point
	 */
	public List<PointTypeUpdates> getPointTypeUpdates() {
		if (pointTypeUpdates == null) {
			pointTypeUpdates = new ArrayList<PointTypeUpdates>();
		}
		return pointTypeUpdates;
	}
}
