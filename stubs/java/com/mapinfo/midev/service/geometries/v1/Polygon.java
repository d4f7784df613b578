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
 * A polygon: one exterior ring and any interior rings (holes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polygon", propOrder = {"exterior", "interior"})
public class Polygon extends Geometry {

	@XmlElement(name = "Exterior", required = true)
	protected Ring exterior;

	@XmlElement(name = "Interior")
	protected List<Ring> interior;

	public Ring getExterior() {
		return exterior;
	}

	public void setExterior(Ring exterior) {
		this.exterior = exterior;
	}

	/**
	 * @return the live list of holes
	 */
	public List<Ring> getInterior() {
		if (interior == null) {
			interior = new ArrayList<Ring>();
		}
		return interior;
	}
}
