/*
 * Stand-in for the outside MapInfo MIDEV service types (geometries, v1), written from their
 * callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.geometries.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the service geometries. srsName names the coordinate system, e.g. "epsg:4326".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Geometry")
@XmlSeeAlso({Point.class, Polygon.class, MultiPolygon.class})
public abstract class Geometry {

	@XmlAttribute(name = "srsName")
	protected String srsName;

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String srsName) {
		this.srsName = srsName;
	}
}
