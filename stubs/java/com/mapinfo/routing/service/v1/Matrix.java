/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.units.v1.Distance;
import com.mapinfo.midev.service.units.v1.Time;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The cost of the route from one start point to one end point: its distance, its time, or both.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Matrix", propOrder = {"startPoint", "endPoint", "distance", "time"})
public class Matrix {

	@XmlElement(name = "StartPoint", required = true)
	protected Point startPoint;

	@XmlElement(name = "EndPoint", required = true)
	protected Point endPoint;

	@XmlElement(name = "Distance")
	protected Distance distance;

	@XmlElement(name = "Time")
	protected Time time;

	public void setStartPoint(Point startPoint) {
		this.startPoint = startPoint;
	}

	public void setEndPoint(Point endPoint) {
		this.endPoint = endPoint;
	}

	public void setDistance(Distance distance) {
		this.distance = distance;
	}

	public void setTime(Time time) {
		this.time = time;
	}
}
