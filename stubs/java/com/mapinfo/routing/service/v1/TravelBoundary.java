/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.geometries.v1.MultiPolygon;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A boundary reachable within one cost: the area as a multipolygon. The subclasses carry the cost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravelBoundary", propOrder = {"multiPolygon"})
public abstract class TravelBoundary {

	@XmlElement(name = "MultiPolygon")
	protected MultiPolygon multiPolygon;

	public void setMultiPolygon(MultiPolygon multiPolygon) {
		this.multiPolygon = multiPolygon;
	}
}
