/*
 * Exposes the SOAP routing operations for travel boundaries and route cost matrices by turning
 * each request into an internal routing request and each internal response back into a SOAP
 * response. Per-operation helpers validate the request, fill defaults and convert points and
 * preferences; every point is then range-checked against the route coordinate system before a
 * dataset-specific RoutingService, named by the request, runs the job. The routing service
 * provider must be set, and initialize called, before any request, since both operations read the
 * route coordinate system it supplies. Every failure reaches the caller as a ServiceException
 * carrying a RoutingException fault built from the cause.
 */
package com.pb.routing.internal.service.soap;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.unit.VelocityUnit;
import com.mapinfo.routing.service.v1.GetTravelBoundaryRequest;
import com.mapinfo.routing.service.v1.GetTravelBoundaryResponse;
import com.mapinfo.routing.service.v1.RouteCostMatrixRequest;
import com.mapinfo.routing.service.v1.RouteCostMatrixResponse;
import com.mapinfo.routing.service.ws.v1.RoutingServiceInterface;
import com.mapinfo.routing.service.ws.v1.ServiceException;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.GetRouteCostMatrix;
import com.pb.routing.internal.service.RoutingService;
import com.pb.routing.internal.service.RoutingServiceProvider;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.update.Update;

import java.util.List;

import javax.jws.WebService;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides the definition for the Routing WEB Service.
 * The method implementations for route cost matrix(createMatrix), get travel boundary (createIso) methods exposed 
 * in the WEB Service call the methods to perform these operations in the service layer. 
 */

@WebService(wsdlLocation = "WEB-INF/schema/routing.wsdl", targetNamespace = "http://www.mapinfo.com/routing/service/ws/v1", 
        portName = "RoutingServiceInterface", serviceName = "RoutingService", 
        endpointInterface = "com.mapinfo.routing.service.ws.v1.RoutingServiceInterface")
public final class SoapRoutingService implements RoutingServiceInterface {

	private static final Log log = LogFactory.getLog(com.pb.routing.internal.service.soap.SoapRoutingService.class);
	private CoordSys m_routeCoordSys;
	private RoutingServiceProvider m_routingServiceProvider;
	private RJSInstance rjsInstance;
	/**
	 * Used only to build the iso request in getTravelBoundary; the matrix path goes through
	 * GetRouteCostMatrix instead.
	 */
	private final RoutingService m_routingService = new RoutingService(rjsInstance, m_routeCoordSys);

	/**
	 * Initializes the route coordinate system from the routing service provider.
	 */
	public void initialize() {
		// Both operations use this coordinate system for point range checks and as the default
		// destination system, so it must be set before the first request.
		m_routeCoordSys = m_routingServiceProvider.getRouteCoordSys();
	}
	
	/**
	 * Returns the Routing service from the service provider using the Dataset name
	 * @param dbName name of Dataset. Either full path or relative path.
	 * @return RoutingService
	 */
	private RoutingService getRoutingService(String dbName) throws ServiceException {
		try {
			return m_routingServiceProvider.getRoutingService(dbName);
		} catch (RoutingException e) {
			// A RoutingException without arguments maps to the generic bundle message 4140, while
			// one with arguments maps to message 4157 formatted with those arguments; both keep
			// the original exception as the fault.
			if (e.getArgs() == null) {
				throw new ServiceException(RoutingUtils.getRoutingBundleMessage(4140, null),
							com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
			}
			throw new ServiceException(RoutingUtils.getRoutingBundleMessage(4157, e.getArgs()),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		}
	}

	/**
	 * Returns Polygons created from Start Geography at a specified travel cost
	 * Calculates the routes from this start geography within the defined travel cost
	 * and joins the end geography of these routes to return the boundary the reachable surface areas
	 * Can be used to calculate the isocrones.
	 */
	public GetTravelBoundaryResponse getTravelBoundary(GetTravelBoundaryRequest request) throws ServiceException {

		// Validation failures arrive as RoutingRuntimeException and are turned into a
		// ServiceException whose message is the root-cause message.
		final GetTravelBoundary boundary = new GetTravelBoundary(request);
		try {
			boundary.validateRequest();
		} catch (RoutingRuntimeException e) {
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		}
		/* Build source points */
		final Point basepoint = request.getPoint();
		final Pos position = basepoint.getPos();
		CoordSys coordSys;
		try {
			// An unknown SRS name fails here and is wrapped with code 3000, keeping the lookup
			// exception's own message.
			coordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(basepoint.getSrsName());
		} catch (Exception e) {
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(
					3000, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}
		final IPoint point = com.pb.routing.internal.service.util.RoutingUtils.toIPoint(position.getX(),
				position.getY(), coordSys);
		// This check sits outside the try blocks, so an out-of-range start point throws its
		// ServiceException straight to the caller before any preferences are read.
		validateInputPoints(point, m_routeCoordSys);

		final IsoPreferences preferences = boundary.getIsoPreferences();

		try {
			final int[] costs = boundary.getBoundaryCost();
			String destinationCoordSysString = request.getDestinationSrs();
			// Results stay in the route coordinate system unless the request names a non-blank
			// destination SRS.
			CoordSys destinationCoordSys = m_routeCoordSys;
			if (StringUtils.isNotBlank(destinationCoordSysString)) {
				destinationCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
			}
			IsoRequest isoRequest = m_routingService.createIsoRequest(point, costs, boundary.getLinearUnit(),
					boundary.getTimeUnit(), preferences, boundary.getAmbientSpeed(), destinationCoordSys, m_routeCoordSys,
					VelocityUnit.MTPS, boundary.getDefaultAmbientSpeed());
			// The dataset is resolved per request, so a bad dataset name surfaces as the
			// ServiceException from getRoutingService, which the catch below rethrows unchanged.
			final IsoResponse isoResponse = getRoutingService(request.getDatasetResourceName()).getIso(isoRequest);

			// The original cost values from the request are passed along with the iso response so
			// the helper can build the SOAP boundaries from them.
			return boundary.buildTravelBoundaryResponse(isoResponse, request.getCosts());
		} catch (RoutingRuntimeException e) {
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		} catch (ServiceException se) {
			throw se;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(
					3100, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}
	}

	/**
	 * Must be called before initialize, which dereferences the provider.
	 */
	public void setRoutingServiceProvider(RoutingServiceProvider routingServiceProvider) {
		this.m_routingServiceProvider = routingServiceProvider;
	}

	/**
	 * Returns a Route Cost Matrix
	 * Calculates the routes and the route costs between each of the points in a set of start locations 
	 * and each of the points in set of end locations
	 */
	public RouteCostMatrixResponse getRouteCostMatrix(RouteCostMatrixRequest request) throws ServiceException {

		// Declared outside the first try so the second try can use them; every catch in the first
		// block throws, so they are always assigned when the second block runs.
		RouteCostMatrix matrix;
		List<Update> updateList;
		MatrixRouteRequest matrixRequest;
		/* Default destination system */
		CoordSys destCoordSys = m_routeCoordSys;
		try {
			// The constructor throws RoutingRuntimeException when start or end points are missing
			// or both return flags are explicitly false, and fills defaults such as time
			// optimization and meters.
			matrix = new RouteCostMatrix(request);
			// A blank SRS on the point set raises IllegalArgumentException, which falls to the
			// generic catch and becomes code 3000.
			List<IPoint> startPoints = matrix.getStartPointList();
			List<IPoint> endPoints = matrix.getEndPointList();
			// The first out-of-range start or end point stops the request with a ServiceException
			// that the catch below rethrows as is.
			for (IPoint point : startPoints) {
				validateInputPoints(point, m_routeCoordSys);
			}
			for (IPoint point : endPoints) {
				validateInputPoints(point, m_routeCoordSys);
			}

			// A local roads load factor outside 1 to 3 raises IllegalArgumentException here and is
			// reported through the generic catch.
			MatrixRoutePreferences matrixPreferences = matrix.populateMatrixPreferences();
			// When the request holds no transient updates an empty list is passed on.
			updateList = matrix.getTransientUpdates(m_routeCoordSys);
			String destCoordSysString = request.getDestinationSrs();
			if (StringUtils.isNotBlank(destCoordSysString)) {
				destCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destCoordSysString);
			}

			matrixRequest = GetRouteCostMatrix.getMatrixRequest(startPoints, endPoints, matrixPreferences,
					m_routeCoordSys, destCoordSys, null, updateList);
		} catch (RoutingRuntimeException e) {
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			throw new ServiceException(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(e));
		} catch (ServiceException se) {
			throw se;
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(3000, ex, null);
			throw new ServiceException(ex.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}

		try {
			// The point lists are rebuilt from the request because the ones above were local to
			// the first try block; for 2 start and 3 end points the matrix covers 6 pairs.
			List<IPoint> startPoints = matrix.getStartPointList();
			List<IPoint> endPoints = matrix.getEndPointList();
			final MatrixRouteResponse matrixRouteResponse = getRoutingService(request.getDatasetResourceName()).getMatrix(matrixRequest);
			// The options map reflects the defaults filled in by the constructor, so an omitted
			// distance unit is reported as meters.
			RouteMatrixResponse routeMatrixResp = RouteMatrixResponse.formatResponse(matrixRouteResponse, startPoints, endPoints,
					matrix.getOptionsMap(), m_routeCoordSys, destCoordSys);
			// Distance or time is left out of each matrix entry only when the request explicitly
			// sets the matching return flag to false.
			return matrix.buildMatrixResponse(routeMatrixResp);
		} catch (ServiceException se) {
			throw se;
		} catch (Exception e) {
			// Logs the root-cause message, while the ServiceException carries the top-level
			// exception message.
			log.error(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e), e);
			RoutingRuntimeException routingRuntimeException = new RoutingRuntimeException(
					3000, e, null);
			throw new ServiceException(e.getMessage(),
					com.pb.routing.internal.service.util.RoutingUtils.buildRoutingException(routingRuntimeException));
		}

	}

	/**
	 * Validates an IPoint to the routing graph region.
	 * @throws ServiceException when the validation fails.
	 */
	private void validateInputPoints(IPoint point, CoordSys routeCoordSys) throws ServiceException {
		// A null result means the point lies in the routing graph's range; otherwise the error
		// code and message are copied into the SOAP fault, the code as a decimal string.
		final ErrorInfo errorInfo = CommonValidationUtil.checkPointRange(point, routeCoordSys);
		if (errorInfo != null) {
			log.error("Invalid Point : " + errorInfo);
			com.mapinfo.routing.service.common.v1.RoutingException routingException = new com.mapinfo.routing.service.common.v1.RoutingException();
			routingException.setErrorCode(Integer.toString(errorInfo.getErrorCode()));
			routingException.setMessage(errorInfo.getErrorMessage());
			throw new ServiceException(errorInfo.getErrorMessage(), routingException);
		}
	}

}
