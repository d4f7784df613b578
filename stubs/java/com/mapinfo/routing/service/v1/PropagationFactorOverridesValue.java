/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.routing.service.common.v1.RoadTypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propagation factor (0 to 1) for one road type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropagationFactorOverridesValue", propOrder = {"roadType", "propagationFactor"})
public class PropagationFactorOverridesValue {

	@XmlElement(name = "RoadType", required = true)
	protected RoadTypes roadType;

	@XmlElement(name = "PropagationFactor")
	protected double propagationFactor;

	public RoadTypes getRoadType() {
		return roadType;
	}

	public double getPropagationFactor() {
		return propagationFactor;
	}
}
