/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The getRouteCostMatrix response: one Matrix element per start and end point pair.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteCostMatrixResponse", propOrder = {"matrix"})
@XmlRootElement(name = "RouteCostMatrixResponse")
public class RouteCostMatrixResponse {

	@XmlElement(name = "Matrix")
	protected List<Matrix> matrix;

	/**
	 * @return the live list of matrix entries
	 */
	public List<Matrix> getMatrix() {
		if (matrix == null) {
			matrix = new ArrayList<Matrix>();
		}
		return matrix;
	}
}
