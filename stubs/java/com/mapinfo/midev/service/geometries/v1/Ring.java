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
 * A closed ring of positions; the last position repeats the first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ring", propOrder = {"pos"})
public class Ring {

	@XmlElement(name = "Pos")
	protected List<Pos> pos;

	/**
	 * @return the live list of positions
	 */
	public List<Pos> getPos() {
		if (pos == null) {
			pos = new ArrayList<Pos>();
		}
		return pos;
	}
}
