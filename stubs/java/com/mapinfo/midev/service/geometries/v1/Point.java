/*
 * Stand-in for the outside MapInfo MIDEV service types (geometries, v1), written from their
 * callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.midev.service.geometries.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A point at one position.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Point", propOrder = {"pos"})
public class Point extends Geometry {

	@XmlElement(name = "Pos")
	protected Pos pos;

	public Pos getPos() {
		return pos;
	}

	public void setPos(Pos pos) {
		this.pos = pos;
	}
}
