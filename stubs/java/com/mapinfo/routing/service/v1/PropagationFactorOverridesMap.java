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
import javax.xml.bind.annotation.XmlType;

/**
 * Propagation factors that replace the request's factor for some road types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropagationFactorOverridesMap", propOrder = {"propagationFactorEntry"})
public class PropagationFactorOverridesMap {

	@XmlElement(name = "PropagationFactorEntry")
	protected List<PropagationFactorOverridesValue> propagationFactorEntry;

	/**
	 * @return the live list of entries
	 */
	public List<PropagationFactorOverridesValue> getPropagationFactorEntry() {
		if (propagationFactorEntry == null) {
			propagationFactorEntry = new ArrayList<PropagationFactorOverridesValue>();
		}
		return propagationFactorEntry;
	}
}
