/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A travel cost: either a time (IsoChrone) or a distance (IsoDistance).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cost")
public abstract class Cost {
}
