/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (web service, v1),
 * written from its callers in this project.
 */
package com.mapinfo.routing.service.ws.v1;

import com.mapinfo.routing.service.common.v1.RoutingException;

import javax.xml.ws.WebFault;

/**
 * The fault of the routing web service. Its detail is a RoutingException element (error code,
 * type and message).
 */
@WebFault(name = "RoutingException", targetNamespace = "http://www.mapinfo.com/routing/service/common/v1",
		faultBean = "com.mapinfo.routing.service.common.v1.RoutingException")
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final RoutingException faultInfo;

	public ServiceException(String message, RoutingException faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public RoutingException getFaultInfo() {
		return faultInfo;
	}
}
