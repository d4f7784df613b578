/*
 * Stand-in for the outside MapInfo MIDEV service types (units, v1), written from their callers in
 * this project. JAXB-annotated because the SOAP messages carry them.
 */
@XmlSchema(namespace = "http://www.mapinfo.com/midev/service/units/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.mapinfo.midev.service.units.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
