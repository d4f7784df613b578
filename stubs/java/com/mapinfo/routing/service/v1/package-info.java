/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
@XmlSchema(namespace = "http://www.mapinfo.com/routing/service/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.mapinfo.routing.service.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
