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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of points in the one coordinate system that srsName names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Points", propOrder = {"point"})
public class Points {

	@XmlElement(name = "Point", required = true)
	protected List<Point> point;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	/**
	 * @return the live list of points
	 */
	public List<Point> getPoint() {
		if (point == null) {
			point = new ArrayList<Point>();
		}
		return point;
	}

	public String getSrsName() {
		return srsName;
	}
}
