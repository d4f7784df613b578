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
 * One position: x (longitude in geographic systems) and y.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pos", propOrder = {"x", "y"})
public class Pos {

	@XmlElement(name = "X")
	protected double x;

	@XmlElement(name = "Y")
	protected double y;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}
