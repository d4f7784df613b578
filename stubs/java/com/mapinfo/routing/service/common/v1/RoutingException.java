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
 * The detail of a routing SOAP fault: the error code (a number carried as a string), the error
 * type and the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoutingException", propOrder = {"errorCode", "errorType", "message"})
public class RoutingException {

	@XmlElement(name = "ErrorCode")
	protected String errorCode;

	@XmlElement(name = "ErrorType")
	protected String errorType;

	@XmlElement(name = "Message")
	protected String message;

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
