/*
 * Stand-in for the outside MapInfo MIDEV service types (geometries, v1), written from their
 * callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.geometries.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A set of polygons. The polygons take the srsName of this multipolygon.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPolygon", propOrder = {"polygon"})
public class MultiPolygon extends Geometry {

	@XmlElement(name = "Polygon")
	protected List<Polygon> polygon;

	/**
	 * @return the live list of polygons
	 */
	public List<Polygon> getPolygon() {
		if (polygon == null) {
			polygon = new ArrayList<Polygon>();
		}
		return polygon;
	}
}
