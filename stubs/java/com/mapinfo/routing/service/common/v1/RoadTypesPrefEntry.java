/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (common types, v1),
 * written from its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One road type with the preference given to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoadTypesPrefEntry", propOrder = {"roadTypes", "roadTypesPref"})
public class RoadTypesPrefEntry {

	@XmlElement(name = "RoadTypes", required = true)
	protected RoadTypes roadTypes;

	@XmlElement(name = "RoadTypesPref", required = true)
	protected RoadTypesPref roadTypesPref;

	public RoadTypes getRoadTypes() {
		return roadTypes;
	}

	public RoadTypesPref getRoadTypesPref() {
		return roadTypesPref;
	}
}
