/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (web service, v1),
 * written from its callers in this project.
 */
package com.mapinfo.routing.service.ws.v1;

import com.mapinfo.routing.service.v1.GetTravelBoundaryRequest;
import com.mapinfo.routing.service.v1.GetTravelBoundaryResponse;
import com.mapinfo.routing.service.v1.RouteCostMatrixRequest;
import com.mapinfo.routing.service.v1.RouteCostMatrixResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The routing web service: travel boundaries and route cost matrices. Document/literal with bare
 * parameters: each message is the request or response element itself.
 */
@WebService(targetNamespace = "http://www.mapinfo.com/routing/service/ws/v1", name = "RoutingServiceInterface")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface RoutingServiceInterface {

	@WebMethod(operationName = "getTravelBoundary")
	@WebResult(name = "GetTravelBoundaryResponse", targetNamespace = "http://www.mapinfo.com/routing/service/v1", partName = "response")
	GetTravelBoundaryResponse getTravelBoundary(
			@WebParam(name = "GetTravelBoundaryRequest", targetNamespace = "http://www.mapinfo.com/routing/service/v1", partName = "request")
			GetTravelBoundaryRequest request) throws ServiceException;

	@WebMethod(operationName = "getRouteCostMatrix")
	@WebResult(name = "RouteCostMatrixResponse", targetNamespace = "http://www.mapinfo.com/routing/service/v1", partName = "response")
	RouteCostMatrixResponse getRouteCostMatrix(
			@WebParam(name = "RouteCostMatrixRequest", targetNamespace = "http://www.mapinfo.com/routing/service/v1", partName = "request")
			RouteCostMatrixRequest request) throws ServiceException;
}
