/*
 * Exposes the routing engine as a JAX-RS resource. It handles travel boundaries, point-to-point
 * and multi-point routes, and cost matrices, all through one endpoint whose "q" query parameter
 * picks the operation. It also writes, resets and reads persistent network updates, returns
 * segment data, and describes databases, datasets and server capabilities. Each dataset endpoint
 * resolves its dataset to a RoutingService through the provider and stores it in m_routingService,
 * where the later helper calls in that request find it. setRoutingServiceProvider must run before
 * initialize, which caches the network coordinate system that validation, point conversion and
 * default output use. Engine failures become WebApplicationExceptions, either through
 * RESTServiceValidator with mapped error codes or directly with JSON error bodies.
 */
package com.pb.routing.service.rest;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.service.common.geojson.v1.MultiPoint;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.RoadTypeAdapter;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.BandingStyle;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.common.DatabaseInfo;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.internal.dbresource.MetaDataManager;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.response.getcapabilities.GetCapabilityConfig;
import com.pb.routing.internal.response.getcapabilities.URLContext;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.GetCapabilitiesProcessor;
import com.pb.routing.internal.service.GetRoute;
import com.pb.routing.internal.service.GetRouteCostMatrix;
import com.pb.routing.internal.service.GetTravelBoundary;
import com.pb.routing.internal.service.RoutingService;
import com.pb.routing.internal.service.RoutingServiceProvider;
import com.pb.routing.internal.service.TransientUpdateAdaptor;
import com.pb.routing.internal.service.response.GetRouteResponse;
import com.pb.routing.internal.service.response.GetSegmentDataResponse;
import com.pb.routing.internal.service.response.GetTravelBoundaryResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.rest.GetSegmentDataRequest;
import com.pb.routing.internal.service.rest.IRestRoutingService;
import com.pb.routing.internal.service.rest.PersistentUpdateRequest;
import com.pb.routing.internal.service.rest.PersistentUpdateResponse;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponse;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponseList;
import com.pb.routing.internal.service.rest.ReadPersistentUpdateRequest;
import com.pb.routing.internal.service.types.AmbientSpeed;
import com.pb.routing.internal.service.types.BoundaryPOSTPayload;
import com.pb.routing.internal.service.types.CommercialVehicleRestrictions;
import com.pb.routing.internal.service.types.PropagationFactor;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.service.util.IUnitConverter;
import com.pb.routing.internal.service.util.LinearUnitConverter;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.internal.service.util.RESTServiceValidator;
import com.pb.routing.internal.service.util.ServiceErrorType;
import com.pb.routing.internal.service.util.TimeUnitConverter;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.helper.GetTravelBoundaryHelper;
import com.pb.routing.service.rest.request.GetCapabilitiesRequest;
import com.pb.routing.service.rest.request.GetRouteCostMatrixRequest;
import com.pb.routing.service.rest.request.GetRouteRequest;
import com.pb.routing.service.rest.request.GetTravelBoundaryRequest;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.TravelBoundaryResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Implementation class for Rest requests. Validates the incoming requests and converts them
 *  to core request types.
 */
@Path("/")
public final class RestRoutingService implements IRestRoutingService {

	/**
	 * One logger for the class; the error paths log the failure or the rejected query value before
	 * they throw.
	 */
	private static final Log log = LogFactory.getLog(RestRoutingService.class);
	
	/**
	 * Coordinate system of the routing network, cached by initialize. It is the source system for
	 * validation and transient updates, and the output system whenever a request gives no
	 * destinationSrs.
	 */
	private CoordSys m_routeCoordSys;
	/**
	 * Supplies the per-dataset routing services, the database list and the capabilities config. It
	 * is injected through setRoutingServiceProvider and must be set before initialize or any
	 * request.
	 */
	private RoutingServiceProvider m_routingServiceProvider;
	private RJSInstance rjsInstance;
	/**
	 * Starting value only. Each dataset endpoint replaces it with the result of
	 * getRoutingService(datasetResourceName), and the request-building helpers use whichever
	 * service the field holds when they run.
	 */
	private RoutingService m_routingService = new RoutingService(rjsInstance, m_routeCoordSys);
	
	/**
	 * Injected by JAX-RS; processRequest sets status 200 on it once a dispatched handler returns
	 * without throwing.
	 */
	@Context private HttpServletResponse m_httpServletResponse;
	/**
	 * Injected request URI details. writeUpdates reads the raw "version" query parameter from it,
	 * and getCapabilities builds its URL context from its base URI.
	 */
	@Context private UriInfo m_uriInfo;
	/**
	 * Initialize the route coordinate system from the routing service provider
	 */
	
	public void initialize() {
		// Dereferences the provider, so setRoutingServiceProvider must have been called first;
		// every later use of m_routeCoordSys sees the value stored here.
		m_routeCoordSys = m_routingServiceProvider.getRouteCoordSys();
	}
	
	/**
	 * To get routing service for specified dataset name
	 * @param dbName
	 * @return RoutingService
	 */
	private RoutingService getRoutingService(String dbName){
		// Holds the looked-up service; a failing lookup goes through the error branches below
		// instead of returning a service.
		RoutingService routingService = null;
		// A blank or null dataset name is reported as a bad request with error 4140 before the
		// provider is consulted.
		if(StringUtils.isBlank(dbName)){
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(4140, null);
			RESTServiceValidator.throwBadRequestError(errorInfo);
		}
		// Provider lookup failures are rewrapped as system error 4157, carrying the exception's
		// arguments and the exception as cause.
		try {
			routingService = m_routingServiceProvider.getRoutingService(dbName);

		}catch (RoutingException e) {
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(4157, e.getArgs(),e);
			RESTServiceValidator.throwSystemError(errorInfo);
		}
		// Callers assign this to m_routingService, so every engine call later in the same request
		// goes to the named dataset.
		return routingService;
	}

	/**
	 * The following method is used to process do GET request
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}.json")
	public Object doGet(@BeanParam GetTravelBoundaryRequest boundaryRequest,
			   @BeanParam GetRouteRequest routeRequest,
			   @BeanParam GetRouteCostMatrixRequest costMatrixRequest,  		   
			   @PathParam("datasetResourceName") String datasetResourceName,
			   @QueryParam("q") String query){

		// A GET request has no body, so a freshly constructed empty RoutingPostPayload is passed
		// and the handlers never receive a null payload from this path.
		return processRequest(boundaryRequest,routeRequest,costMatrixRequest,new RoutingPostPayload(),query,datasetResourceName); 

	}			   

	/**
	 * The following method is used to process do POST request
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}.json")
	public Object doPost(@BeanParam GetTravelBoundaryRequest boundaryRequest,
			    @BeanParam GetRouteRequest routeRequest,
			    @BeanParam GetRouteCostMatrixRequest costMatrixRequest,
			    RoutingPostPayload options,
				@PathParam("datasetResourceName") String datasetResourceName,
				@QueryParam("q") String query){

		// Same dispatch as doGet, except that the JSON body supplies post-body options such as
		// points, transient updates, vehicle restrictions and speed overrides.
		return processRequest(boundaryRequest,routeRequest,costMatrixRequest,options,query,datasetResourceName); 

	}

	/**
	 * The following method will deal with incoming request and route it
	 * @param boundaryRequest
	 * @param routeRequest
	 * @param costMatrixRequest
	 * @param postBodyParameters
	 * @param query
	 * @param datasetResourceName
	 * @return
	 */
	private Object processRequest(GetTravelBoundaryRequest boundaryRequest,
					GetRouteRequest routeRequest,
					GetRouteCostMatrixRequest costMatrixRequest,
					RoutingPostPayload postBodyParameters,
					String query,
					String datasetResourceName){
		
		// Every branch either assigns this or throws, so the return at the end always has a
		// handler result.
		Object response;
		// The dataset is resolved before the query is examined, so a blank or unknown dataset
		// fails even when "q" is missing or unrecognised.
		this.m_routingService = getRoutingService(datasetResourceName);
		// The query value is trimmed and compared case-insensitively; for example " ROUTE "
		// selects the route branch.
		if (StringUtils.isNotBlank(query)) {
			query = StringUtils.trim(query);
			
			if(query.equalsIgnoreCase("travelBoundary")) {
				// Each branch validates its request bean and the body against the network
				// coordinate system before the handler runs, because the handlers parse strings
				// into numbers and points without further checks.
				RESTServiceValidator.validateBoundaryRequest(boundaryRequest,postBodyParameters,m_routeCoordSys);
				
				response = getTravelBoundary(boundaryRequest,postBodyParameters);
			} else if(query.equalsIgnoreCase("route")) {
				RESTServiceValidator.validateGetRouteRequest(routeRequest,postBodyParameters,m_routeCoordSys);
				response = getRoute(routeRequest,postBodyParameters);
			
			} else if (query.equalsIgnoreCase("routeCostMatrix")) {
				RESTServiceValidator.validateCostMatrixRequest(costMatrixRequest,postBodyParameters,m_routeCoordSys);
				response = getRouteCostMatrix(costMatrixRequest,postBodyParameters);
			} else {
				// Unrecognised operation: the offending value is logged with message 4126, and the
				// client receives a JSON error built from message 4128.
				log.error(RoutingUtils.getRoutingBundleMessage(4126, null) + query);
				throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(RoutingUtils.getRoutingBundleMessage(4128, null)));
			}
			// Status 200 is set only after the handler has returned; any exception thrown earlier
			// skips this line.
			m_httpServletResponse.setStatus(HttpServletResponse.SC_OK);
		
		} else {
			// A missing or blank "q" is logged with message 4127 and rejected with a JSON error
			// built from message 4129.
			log.error(RoutingUtils.getRoutingBundleMessage(4127, null) + query);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(RoutingUtils.getRoutingBundleMessage(4129, null)));
		}
		return response;
	}
	

	/**
	 * Merges post-body speed and propagation settings into the request bean, builds and runs an
	 * iso request on the current dataset service, and shapes the resulting bands; the version
	 * decides which body format is read and whether warnings are returned.
	 */
	@Override
	public RESTGetTravelBoundaryResponse getTravelBoundary(GetTravelBoundaryRequest boundaryRequest, RoutingPostPayload postBodyParameters) {    

		// Stays null unless both the engine call and the helper build succeed; failures leave
		// through the catch blocks.
		List<TravelBoundaryResponse> restGetTravelBoundaryResponse = null;
		
		//For Version 1, read ambient speed from post body parameter
		if (boundaryRequest.getVersion().equals("1")) {
			// Version "1" reads speeds from the flat ambientSpeeds map in the body. This must
			// happen before createIsoRequest, which reads the values the helper copies onto
			// boundaryRequest.
			getAmbientSpeedsV1(boundaryRequest,postBodyParameters);	
		}
		
		//for version 2, read ambient speed and propagation factor from post body parameter 
		if (boundaryRequest.getVersion().equals("2")) {
			// Version "2" reads the nested boundary payload instead. Any other version string
			// skips both helpers, leaving only query-parameter values on the bean.
			getAmbientSpeedsAndPropagationFactorV2(boundaryRequest,postBodyParameters);
		}

		IsoResponse boundaryResponse = null;
		try {
			// The bean already holds the merged body values at this point; createIsoRequest
			// converts it into engine units before the dataset service computes the boundary.
			boundaryResponse = m_routingService.getIso(createIsoRequest(boundaryRequest, m_routeCoordSys));

			// Costs are split on ';' or ',', so "5;10,15" gives three tokens. The helper receives
			// them with the cost unit to label each band in the caller's unit.
			restGetTravelBoundaryResponse = GetTravelBoundaryHelper.build(
					(GetTravelBoundaryResponse)boundaryResponse, boundaryRequest.getCostUnit(), boundaryRequest.getCosts().split(";|,"));

		} catch (RoutingException rte) {
			// Engine errors are mapped through ServiceErrorType to a REST error code and the
			// matching HTTP status.
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					ServiceErrorType.getRestError(rte.getCode()).getCode(), rte.getArgs(), rte);
			RESTServiceValidator.throwError(errorInfo,ServiceErrorType.getRestError(rte.getCode()).getHTTPStatus());
		} catch (Exception rte) {
			// Any other failure, including number parsing errors from createIsoRequest, becomes
			// generic system error 5000.
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					5000,rte.getMessage(), rte, null );
			RESTServiceValidator.throwSystemError(errorInfo);
		}

		//Return accordingly for version 1 and 2
		if (boundaryRequest.getVersion().equals("2")){
			// Only version "2" passes the engine's warnings through; all other versions get a null
			// warning list.
			return new RESTGetTravelBoundaryResponse(restGetTravelBoundaryResponse, boundaryResponse.getWarnings());
		} else {
			return new RESTGetTravelBoundaryResponse(restGetTravelBoundaryResponse, null);
		}
		
		
	}

	/**
	 * Accepts TravelBoundary POST payload for V2
	 * @param boundaryRequest
	 * @param postBodyParameters
	 */
	public static void getAmbientSpeedsAndPropagationFactorV2(
			GetTravelBoundaryRequest boundaryRequest, RoutingPostPayload postBodyParameters) {

		// Nothing happens when the body or its boundary payload is absent, so query-parameter
		// values stay in force.
		if (postBodyParameters != null && postBodyParameters.getBoundaryPostPayload() != null ){

			BoundaryPOSTPayload payload = postBodyParameters.getBoundaryPostPayload();

			//PropagationFactors
			if ( payload != null && payload.getPropagationFactors() != null) {

				// Unlike version 1, values present in the body overwrite what the query parameters
				// set on the bean.
				PropagationFactor propagationFactors = payload.getPropagationFactors();

				if (propagationFactors.getPropagationFactor() != null) {
					// The global propagation factor is copied as a string; createIsoRequest parses
					// it later.
					boundaryRequest.setPropagationFactor(propagationFactors.getPropagationFactor());
				}

				// Keys are road type names resolved by RoadType.getRoadType, and values are parsed
				// as doubles, so "0.25" becomes 0.25. A non-numeric value throws
				// NumberFormatException. If two keys resolve to the same road type, the entry
				// iterated later wins in the HashMap.
				Map<String, String> propagationFactorOverrides = propagationFactors.getPropagationFactorOverrides();
				if (MapUtils.isNotEmpty(propagationFactorOverrides)){
					Map<RoadType, Double> roadTypeOverrides = new HashMap<>();
					propagationFactorOverrides.forEach((key, value) -> {
						RoadType roadType = RoadType.getRoadType(key);
						roadTypeOverrides.put(roadType, Double.parseDouble(value));	
					});	

					// Replaces the bean's per-road-type factors as a whole instead of merging into
					// them.
					boundaryRequest.setPropagationFactors(roadTypeOverrides);
				}

			}


			//Ambient Speed
			if ( payload != null && payload.getAmbientSpeeds() != null) {

				AmbientSpeed ambientSpeed = payload.getAmbientSpeeds();

				// Unit and default speed are each copied only when present, so a body may override
				// one and keep the query value of the other.
				if (ambientSpeed.getAmbientSpeedUnit() != null) {
					boundaryRequest.setAmbientSpeedUnit(ambientSpeed.getAmbientSpeedUnit());
				}

				if (ambientSpeed.getDefaultAmbientSpeed() != null) {
					boundaryRequest.setDefaultAmbientSpeed(ambientSpeed.getDefaultAmbientSpeed());
				}

				// Overrides follow the same key resolution and parsing rules as the propagation
				// factor overrides above.
				Map<String, String> ambientSpeedOverrides = ambientSpeed.getAmbientSpeedOverrides();
				if (MapUtils.isNotEmpty(ambientSpeedOverrides)){
					Map<RoadType, Double> roadTypeOverrides = new HashMap<>();
					ambientSpeedOverrides.forEach((key, value) -> {
						RoadType roadType = RoadType.getRoadType(key);
						roadTypeOverrides.put(roadType, Double.parseDouble(value));	
					});	

					boundaryRequest.setAmbientSpeeds(roadTypeOverrides);					
				}
			}

		}

	}

	/**
	 * Handles the POST body for ambientSpeeds for Travel Boundary for Version 1
	 * @param boundaryRequest
	 * @param postBodyParameters
	 */
	public static void getAmbientSpeedsV1(GetTravelBoundaryRequest boundaryRequest,
			RoutingPostPayload postBodyParameters) {

		// In version 1, one flat map holds two control keys alongside the road-type speed entries.
		Map<String, String> ambientSpeedOverrides = postBodyParameters != null ? postBodyParameters.getAmbientSpeeds() : null;

		if (postBodyParameters != null && MapUtils.isNotEmpty(ambientSpeedOverrides)) {

			//Separate out Ambient Speed, Default Speed and road type override

			String ambientSpeedUnit = ambientSpeedOverrides.get("AmbientSpeedUnit");
			// Each control key is taken out of the map after it is read, so the entries left are
			// only road-type overrides.
			ambientSpeedOverrides.remove("AmbientSpeedUnit");
			// The body unit applies only when the query left the unit blank, so in version 1 query
			// parameters take precedence.
			if (StringUtils.isNoneBlank(ambientSpeedUnit) && StringUtils.isBlank(boundaryRequest.getAmbientSpeedUnit())){
				boundaryRequest.setAmbientSpeedUnit(ambientSpeedUnit);
			}

			// Default speed follows the same rule: the body value is used only if the query gave
			// none.
			String defaultAmbientSpeed = ambientSpeedOverrides.get("DefaultAmbientSpeed");
			ambientSpeedOverrides.remove("DefaultAmbientSpeed");
			if (StringUtils.isNoneBlank(defaultAmbientSpeed) && StringUtils.isBlank(boundaryRequest.getDefaultAmbientSpeed())){
				boundaryRequest.setDefaultAmbientSpeed(defaultAmbientSpeed);
			}

			// Example: a body holding AmbientSpeedUnit, DefaultAmbientSpeed and one road key with
			// "40" sets the unit and default on the bean and leaves a one-entry override map
			// holding 40.0.
			if(MapUtils.isNotEmpty(ambientSpeedOverrides)) {
				Map<RoadType, Double> roadTypeOverrides = new HashMap<>();
				ambientSpeedOverrides.forEach((key, value) -> {
					// Version 1 key names are first translated through RoadTypeAdapter's
					// ambient-speed map, and only then resolved to a RoadType.
					RoadType roadType = RoadType.getRoadType(
							RoadTypeAdapter.getAmbientSpeedTypeMap().get(key));
					roadTypeOverrides.put(roadType, Double.parseDouble(value));
				});	

				boundaryRequest.setAmbientSpeeds(roadTypeOverrides);

			}
		}
	}



	/**
	 * Create Iso Request
	 * @param restRequest
	 * @param routeCoordSys
	 * @return
	 */
	public IsoRequest createIsoRequest(GetTravelBoundaryRequest restRequest, CoordSys routeCoordSys) 
			throws RouteException {

		// A blank or missing off-road distance becomes 0.
		double maxOffroadDistance = 0;
		String maxOffroadDistanceString = restRequest.getMaxOffroadDistance();
		if(StringUtils.isNotBlank(maxOffroadDistanceString)){
			maxOffroadDistance = Double.parseDouble(maxOffroadDistanceString);
		}

		// Parsed without a blank check, so a null value throws NullPointerException and a
		// non-numeric one throws NumberFormatException, which getTravelBoundary reports as error
		// 5000.
		double simplificationFactor = Double.parseDouble(restRequest.getSimplificationFactor());

		// MajorRoads defaults to true when not given
		if (restRequest.getMajorRoads() == null) {
			// The default is written back onto the bean, so the preferences built below and any
			// later reader both see true.
			restRequest.setMajorRoads(true);
		}

		// Parsed without a blank check, like the simplification factor; the version 2 body may
		// already have overwritten this string.
		double propagationFactor = Double.parseDouble(restRequest.getPropagationFactor());

		// Avoid entries are split on ',' and matched case-insensitively against "TollRoad" without
		// trimming. So "x,TOLLROAD" sets the flag, but "x, TollRoad" does not.
		boolean avoidTollRd = false;
		if (!StringUtils.isBlank(restRequest.getAvoid())) {
			String[] avoidList = restRequest.getAvoid().split(",");
			for (String avoidRoad : avoidList) {
				if ("TollRoad".equalsIgnoreCase(avoidRoad)) {
					avoidTollRd = true;
				}
			}
		}

		// Collects every routing option that shapes the boundary, including the per-road-type
		// propagation factors merged from the body.
		IsoPreferences isoPreferences = GetTravelBoundary.createIsoPreferences(maxOffroadDistance,
				RoutingBeanConstants.getDistanceUnit(restRequest.getMaxOffroadDistanceUnit()),
				restRequest.isReturnHoles(), restRequest.getMajorRoads(),
				restRequest.isReturnIslands(), simplificationFactor, BandingStyle.getStyle(restRequest.getBandingStyle()),
				HistoricSpeedBucket.toHistoricTrafficTimeBucket(restRequest.getHistoricTrafficTimeBucket()),
				propagationFactor, restRequest.getPropagationFactors(), avoidTollRd);


		// conversion of cost values from the given cost unit into milliseconds or feet
		String[] costString = restRequest.getCosts().split(";|,");
		// One engine cost for each token, in the same order as the helper later labels the bands.
		int costs[] = new int[ costString.length];

		LinearUnit linearUnit = null;
		TimeUnit timeUnit = null; 

		IUnitConverter converter;
		// Time costs are converted to milliseconds and distance costs to feet. Exactly one of
		// timeUnit and linearUnit stays non-null, which tells the engine the cost type.
		if(com.pb.routing.internal.service.util.RoutingUtils.isValidIsoTimeUnit(restRequest.getCostUnit())){
			timeUnit = TimeUnit.MILLISECOND;
			converter = new TimeUnitConverter(MapUnitsUtil.getTimeUnitFromAbbr(restRequest.getCostUnit()), timeUnit);
		} else{
			linearUnit = LinearUnit.FT;
			converter = new LinearUnitConverter(LinearUnit.getFromMapInfoCode(restRequest.getCostUnit()), linearUnit);
		}

	
		// Each value is rounded up after conversion, so 0.3 m becomes 0.984 ft and then 1, while
		// 1.5 minutes becomes exactly 90000 ms. A result above Integer.MAX_VALUE is clamped by the
		// int cast, for example 30 days at 2,592,000,000 ms.
		for(int i=0; i<costString.length; i++)
		{
			double costVal = Double.parseDouble(costString[i]);
			costs[i] = (int) Math.ceil(converter.convert(costVal));
		}
		// The point string is parsed by SpatialUtils into the origin point of the boundary.
		IPoint point = SpatialUtils.splitPoint(restRequest.getPoint());
		// default 
		CoordSys destinationCoordSys = routeCoordSys;
		// A non-blank destinationSrs replaces the network coordinate system as the output system
		// of the polygons.
		if(StringUtils.isNotBlank(restRequest.getDestinationSrs()))
		{
			destinationCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(restRequest.getDestinationSrs());
		}
		VelocityUnit velocityUnit = null;
		// Velocity unit stays null and default speed stays 0.0 unless the query or the merged body
		// supplied them.
		if(restRequest.getAmbientSpeedUnit() != null) {
			velocityUnit = RoutingBeanConstants.getVelocityUnit(restRequest.getAmbientSpeedUnit());
		}
		double defaultAmbientSpeed = 0.0;
		if(restRequest.getDefaultAmbientSpeed() != null) {
			defaultAmbientSpeed = Double.parseDouble(restRequest.getDefaultAmbientSpeed());
		}		
		
		// The current dataset service assembles the engine request, taking both coordinate systems
		// so it can convert between them.
		return m_routingService.createIsoRequest(point, costs, linearUnit, timeUnit, isoPreferences,restRequest.getAmbientSpeeds(), 
				destinationCoordSys, routeCoordSys,velocityUnit,defaultAmbientSpeed);
	}


	/**
	 * This web service returns the travel time/distance between each starting location and each
	 *  ending location.
	 *  
	 * @param costMatrixRequest
	 * @param postBodyParameters
	 * @return
	 */
	@Override
	public Response getRouteCostMatrix(GetRouteCostMatrixRequest costMatrixRequest, RoutingPostPayload postBodyParameters) {
		
		List<Update> updateList = null;
		VehicleAttributes vehicleAttributes = null;
		
		// Must run before processCostMatrixRequest, which reads getOptionMap to format and filter
		// the results.
		costMatrixRequest.populateOptionMap();
		
		List<IPoint> startPoints = null;
		List<IPoint> endPoints = null;
		
		// Query-string points are parsed first; body points below replace them.
		String startPointString = costMatrixRequest.getStartPts();
		if ( StringUtils.isNotBlank(startPointString) ) {
			startPoints = SpatialUtils.toIPoint(startPointString);
		}
		
		String endPointString = costMatrixRequest.getEndPts();
		if ( StringUtils.isNotBlank(endPointString) ) {
			endPoints = SpatialUtils.toIPoint(endPointString);
		}
		
		MultiPoint startPointsInBody = null;
		MultiPoint endPointsInBody = null;
		
		// A null body leaves only the query-string points and no updates, vehicle attributes or
		// road priorities.
		if(postBodyParameters != null){
			startPointsInBody = postBodyParameters.getStartPoints();			
			endPointsInBody = postBodyParameters.getEndPoints();

			List<TransientUpdate> tuParam = postBodyParameters.getTransientUpdates();
			if(tuParam != null){
				// Transient updates are converted in the network coordinate system; a conversion
				// failure ends the request with a JSON error.
				updateList = setTransientUpdate(tuParam, m_routeCoordSys);
			}
			
			// Body start points win over query ones. When both are given, warning 3501 is logged
			// and the query points are discarded; end points behave the same with warning 3502.
			if(startPointsInBody != null){
				if(startPoints != null){
					log.warn(RoutingUtils.getRoutingBundleMessage(3501, null));
				}
				
				startPoints = SpatialUtils.toIPoint(startPointsInBody);
			}

			if(endPointsInBody != null){
				if(endPoints != null){
					log.warn(RoutingUtils.getRoutingBundleMessage(3502, null));
				}
				
				endPoints = SpatialUtils.toIPoint(endPointsInBody);
			}

			// Commercial vehicle restrictions become engine vehicle attributes, which are passed
			// along with the points.
			CommercialVehicleRestrictions cvr = postBodyParameters.getCvr();
			if(cvr != null){
				vehicleAttributes = com.pb.routing.internal.service.util.RoutingUtils.populateVehicleAttributes(cvr);
			}
			
			// Road type priorities are stored on the request bean before processCostMatrixRequest
			// turns the bean into matrix preferences.
			Map<String,String> roadTypes = postBodyParameters.getRoadTypesPriority();
			if(roadTypes!= null){
				costMatrixRequest.setRoadType(com.pb.routing.internal.service.util.RoutingUtils.populateRoadTypesPriority(roadTypes));      
			}
		}
		// Either point list may still be null here if neither the query nor the body supplied it.
		return processCostMatrixRequest(startPoints,endPoints,updateList,costMatrixRequest,vehicleAttributes);
	}	


	/**
	 * Handles processing of route cost matrix request 
	 * @param startPtList
	 * @param endPtList
	 * @param updateList
	 * @param costMatrixRequest
	 * @param vehicleAttributes
	 * @return
	 */
	private Response processCostMatrixRequest(List<IPoint> startPtList, List<IPoint> endPtList, List<Update> updateList,
			GetRouteCostMatrixRequest costMatrixRequest, VehicleAttributes vehicleAttributes) {

		// Remains null if the engine call fails; the catch blocks below report the error.
		RouteMatrixResponse routeMatrixResp = null;	
		
		try {
			String destinationCoordSysString = costMatrixRequest.getDestinationSrs();
			
			CoordSys destCoordSys;
			// A non-blank destinationSrs sets the output coordinate system; otherwise the network
			// system is used.
			if ( StringUtils.isNotBlank(destinationCoordSysString) ) {
				destCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
			} else {
				destCoordSys = m_routeCoordSys;
			}

			
			MatrixRoutePreferences matrixPreferences = GetRouteCostMatrix.populateMatrixPreferences(costMatrixRequest);
			// The load factor string goes through Integer.valueOf, so a null or non-integer value
			// throws and is reported as error 5000.
			matrixPreferences.setLocalRoadsLoadFactor(Integer.valueOf(costMatrixRequest.getLocalRoadsLoadFactor()));

			MatrixRouteRequest matrixRequest = 
					m_routingService.createMatrixRequest(startPtList, endPtList, matrixPreferences, m_routeCoordSys, destCoordSys, vehicleAttributes,updateList);

			// Vehicle attributes are set again on the built request after the factory call, so the
			// request carries them whatever the factory did with them.
			matrixRequest.setVehicleAttributes(vehicleAttributes);

			MatrixRouteResponse matrixRouteResponse = m_routingService.getMatrix(matrixRequest);
			// The raw engine matrix is matched back to the input point lists and the option map,
			// with coordinates converted from the network system into destCoordSys.
			routeMatrixResp = RouteMatrixResponse
					.formatResponse(matrixRouteResponse, startPtList, endPtList, costMatrixRequest.getOptionMap(), m_routeCoordSys, destCoordSys);

		} catch (RoutingException re) {
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					ServiceErrorType.getRestError(re.getCode()).getCode(),re.getMessage(), re, null );
			RESTServiceValidator.throwError(errorInfo, ServiceErrorType.getRestError(re.getCode()).getHTTPStatus());
		} catch (Exception e) {
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					5000,e.getMessage(), e, null );
			RESTServiceValidator.throwSystemError(errorInfo);
		}

		List<GetRouteMatrixResponse> costMatrixResults = null;

		// Produces the list of formatted result entries placed under the "matrix" key, filtered by
		// the same option map.
		costMatrixResults = m_routingService.getFormattedMatrix(routeMatrixResp, costMatrixRequest.getOptionMap());

		// Version "2" adds the engine warnings, or an empty list when there are none. Other
		// versions pass null warnings under the same "matrix" key.
		if(costMatrixRequest.getVersion().equals("2")){
			Map<String, Object> response = new HashMap<>();
			List<ErrorInfo> warnings = new ArrayList<ErrorInfo>();
			
			if ( CollectionUtils.isNotEmpty(routeMatrixResp.getWarnings())){
				warnings = routeMatrixResp.getWarnings();
			}
			
			response.put("matrix", new RouteMatrixCompleteResponse(costMatrixResults,warnings));
			// Both versions return 200 with a single-key map, so the JSON is {"matrix": {...}}.
			return Response.status(Response.Status.OK).entity(response).build();					
		} else {
			Map<String, RouteMatrixCompleteResponse> response = new HashMap<>();
			response.put("matrix", new RouteMatrixCompleteResponse(costMatrixResults, null));		
			return Response.status(Response.Status.OK).entity(response).build();
		}
		
	}

	/**
	 * Computes a route between the start and end points, optionally through intermediate points,
	 * and returns it in the requested coordinate system.
	 *  
	 * @param routeRequest
	 * @param postBodyParameters
	 * @return
	 */

	@Override
	public Response getRoute(GetRouteRequest routeRequest, RoutingPostPayload postBodyParameters) {
		
		// Computes one route, either point-to-point or through intermediate points; the body takes
		// priority over the query string for intermediate points, and the version picks the
		// response builder.
		List<Update> updateList = null;
		MultiPoint ips = null; 
		List<IPoint> intermediatePoints = null;
		// Raw comma-separated intermediate points from the query string; used only when the body
		// has none.
		String ipsParam = routeRequest.getIntermediatePoints();
		CommercialVehicleRestrictions cvr=null;
		VehicleAttributes vehicleAttr=null;
		String intermediatePointCrs = null;
		if(postBodyParameters!=null)
		{
			List<TransientUpdate> tuParam = postBodyParameters.getTransientUpdates();

			if(tuParam != null){
				updateList = setTransientUpdate(tuParam, m_routeCoordSys);
			}

			Map<String,String> roadTypesPriority = postBodyParameters.getRoadTypesPriority();
			if(roadTypesPriority != null)
			{
				routeRequest.setRoadType(com.pb.routing.internal.service.util.RoutingUtils.populateRoadTypesPriority(roadTypesPriority));      
			}			

			// Body intermediate points win. When both are present, warning 3301 is logged, and the
			// body's own crs srsName becomes the intermediate-point coordinate system.
			ips = postBodyParameters.getIntermediatePoints();
			if(ips != null){
				if(ipsParam != null){
					log.warn(RoutingUtils.getRoutingBundleMessage(3301, null));
				}
				intermediatePoints = SpatialUtils.toIPoint(ips);
				intermediatePointCrs = ips.getCrs().getSrsName();
			}

			cvr = postBodyParameters.getCvr();
			if(cvr != null){
				vehicleAttr = com.pb.routing.internal.service.util.RoutingUtils.populateVehicleAttributes(cvr);

			}
		}	
			
		// Query fallback: the last comma-separated token is taken as the coordinate system name.
		// For "x1,y1,x2,y2,S", for example, the points parse from the string and the system is
		// "S".
		if(intermediatePoints == null && ipsParam != null){
			intermediatePoints = SpatialUtils.toIPoint(ipsParam);
			String[] intermediatePtsArray = ipsParam.split(",");
			intermediatePointCrs = intermediatePtsArray[intermediatePtsArray.length-1];
		}
	
		RESTGetRouteResponse restResponse = new RESTGetRouteResponse();
		try {			
			// A blank destinationSrs means the route geometry is returned in the network
			// coordinate system.
			String destinationCoordSysString = routeRequest.getDestinationSrs();
			
			CoordSys destCoordSys;
			if ( StringUtils.isNotBlank(destinationCoordSysString) ) {
				destCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
			} else {
				destCoordSys = m_routeCoordSys;
			}
			
			IPoint startPoint = SpatialUtils.splitPoint(routeRequest.getStartPoint());
			IPoint endPoint = SpatialUtils.splitPoint(routeRequest.getEndPoint());

			GetRouteResponse routeResponse;
			// Without intermediate points a point-to-point request is built with
			// RoutingPreferences. Otherwise a multi-point request is built with
			// MultiPointPreferences, which GetRoute.getRoutingPreferences fills in and the code
			// casts back.
			if (CollectionUtils.isEmpty(intermediatePoints)) {
				RoutingPreferences pref= new RoutingPreferences();
				// The load factor is parsed with Integer.valueOf, so a non-integer value throws
				// and ends up as error 5000.
				pref.setLocalRoadsLoadFactor(Integer.valueOf(routeRequest.getLocalRoadsLoadFactor()));
				RouteRequest  p2pReq = m_routingService.createP2PRequest(startPoint, endPoint, destCoordSys, m_routeCoordSys, 
						vehicleAttr, updateList,GetRoute.getRoutingPreferences(routeRequest, pref));
				// The response wrapper receives both coordinate systems so it can convert the
				// geometry into destCoordSys.
				routeResponse = new GetRouteResponse(m_routingService.getRoute(p2pReq), destCoordSys, m_routeCoordSys);
				
			} else {

				MultiPointPreferences pref=new MultiPointPreferences();
				pref.setLocalRoadsLoadFactor(Integer.valueOf(routeRequest.getLocalRoadsLoadFactor()));
				MultiPointRequest multiPointReq = m_routingService.createMultiPointRequest(startPoint, endPoint, intermediatePoints, 
						destCoordSys, m_routeCoordSys, vehicleAttr, updateList, (MultiPointPreferences) GetRoute.getRoutingPreferences(routeRequest, pref));
				
				routeResponse = new GetRouteResponse(m_routingService.getRoute(multiPointReq), destCoordSys, m_routeCoordSys);
			}

			// Both builders take the same arguments; version "2" uses the V2 layout and every
			// other version the original one.
			if(routeRequest.getVersion().equals("2")) {
				restResponse = restResponse.createRESTRouteResponseV2(
						routeRequest.getTimeUnit(), 
						routeRequest.getDistanceUnit(), 
						routeResponse, 
						routeRequest.isReturnDirectionGeometry(),
						intermediatePoints,
						routeRequest.isReturnIntermediatePoints(),
						intermediatePointCrs);

			}
			else {
				restResponse = restResponse.createRESTRouteResponse(
						routeRequest.getTimeUnit(), 
						routeRequest.getDistanceUnit(), 
						routeResponse, 
						routeRequest.isReturnDirectionGeometry(),
						intermediatePoints,
						routeRequest.isReturnIntermediatePoints(),
						intermediatePointCrs);
			}
		} catch (RoutingException rte) {
			// Engine errors are mapped through ServiceErrorType to their REST code and HTTP
			// status; all other exceptions become error 5000.
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					ServiceErrorType.getRestError(rte.getCode()).getCode(),rte.getMessage(), rte, null );
			RESTServiceValidator.throwError(errorInfo,ServiceErrorType.getRestError(rte.getCode()).getHTTPStatus() );

		} catch (Exception rte) {
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					5000,rte.getMessage(), rte, null );
			RESTServiceValidator.throwSystemError(errorInfo);
		}				
		
		// The route is wrapped in a 200 response.
		return Response.status(Response.Status.OK).entity(restResponse).build();
	}

	
	/**
	 * To set Transient Update and convert into Update 
	 * @param tuParam
	 * @param routeCoordSys
	 * @return
	 */
	public static List<Update> setTransientUpdate(List<TransientUpdate> tuParam, CoordSys routeCoordSys)
	{
		// Any conversion failure is logged and rethrown as a WebApplicationException whose JSON
		// body carries the exception message.
		try {
			return TransientUpdateAdaptor.convertTransientUpdates(tuParam, routeCoordSys);
		}
		catch (Exception ex) {
			log.error(ex);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(ex.getMessage()));
		}		
	}

	/**
	 * Creates pointUpdate in the network
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates.json")
	public Response createPointUpdate(@PathParam("datasetResourceName") String datasetResourceName,
									@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {
		// Validated against the network coordinate system before the point string is turned into
		// an update.
		RESTServiceValidator.validatePointUpdateRequest(restPersistentUpdateReq, m_routeCoordSys);
		
		PersistentUpdatesRequest request;
		try {
			// The request is built with the service m_routingService holds at this moment; the
			// dataset's own service is looked up afterwards and performs the write.
			request = createPointUpdateRequest(restPersistentUpdateReq, m_routeCoordSys);
		}catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return writeUpdates(request);
	}

	/**
	 * To create point update request 
	 * @param restPersistentUpdateReq
	 * @param routeCoordSys
	 * @return
	 */
	public PersistentUpdatesRequest createPointUpdateRequest(PersistentUpdateRequest restPersistentUpdateReq,
			CoordSys routeCoordSys) {
		
		// The percentage, velocity and velocity adjustment strings are each converted by
		// RoutingUtils, and the velocity unit name is mapped to the service-level enum before the
		// point update is built.
		return m_routingService.createPointUpdateRequest(restPersistentUpdateReq.getPoint(), restPersistentUpdateReq.getExclude(), 
														 com.pb.routing.internal.service.util.RoutingUtils.convertPercentage(restPersistentUpdateReq.getPercentage()), 
														 com.pb.routing.internal.service.util.RoutingUtils.convertVelocity(restPersistentUpdateReq.getVelocity()), 
														 com.pb.routing.internal.service.util.RoutingUtils.convertVelocityAdjustment(restPersistentUpdateReq.getVelocityAdjustment()),
														 com.pb.routing.internal.service.enums.VelocityUnit.getValue(restPersistentUpdateReq.getVelocityUnit()), 
														 routeCoordSys);

	}

	/**
	 * Creates Segment update
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/segments/{segmentID}.json")
	public Response createSegmentUpdate(@PathParam("datasetResourceName") String datasetResourceName,
										@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {
		// Segment update validation does not take a coordinate system, since the segment is named
		// by ID rather than located by point.
		RESTServiceValidator.validateSegmentUpdateRequest(restPersistentUpdateReq);
		
		PersistentUpdatesRequest request;
		try {
			// Build failures are logged and returned as JSON with the root cause message, before
			// any dataset lookup happens.
			request = createSegmentUpdateRequest(restPersistentUpdateReq);
		}catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return writeUpdates(request);
	}

	/**
	 * To create segment update request
	 * @param restPersistentUpdateReq
	 * @return
	 */
	public PersistentUpdatesRequest createSegmentUpdateRequest(PersistentUpdateRequest restPersistentUpdateReq) {
		
		// Same conversions as for a point update, plus the segment ID and an optional road type
		// taken from the bean.
		return m_routingService.createSegmentUpdateRequest(restPersistentUpdateReq.getSegmentID(), restPersistentUpdateReq.getExclude(), 
				com.pb.routing.internal.service.util.RoutingUtils.convertPercentage(restPersistentUpdateReq.getPercentage()), 
				com.pb.routing.internal.service.util.RoutingUtils.convertVelocity(restPersistentUpdateReq.getVelocity()), 
				com.pb.routing.internal.service.util.RoutingUtils.convertVelocityAdjustment(restPersistentUpdateReq.getVelocityAdjustment()),
				com.pb.routing.internal.service.enums.VelocityUnit.getValue(restPersistentUpdateReq.getVelocityUnit()),restPersistentUpdateReq.getRoadType());

	}

	/**
	 * Updates roadType
	 * @param roadType
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@POST
	@Path("/databases/{datasetResourceName}/persistentUpdates/roadTypes/{roadType}.json")
	@Produces(MediaType.APPLICATION_JSON)
	public Response createRoadTypeUpdate(@PathParam("roadType") String roadType,
								@PathParam("datasetResourceName") String datasetResourceName,
								@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {

		// The road type from the path is validated together with the bean's values.
		RESTServiceValidator.validateRoadTypeUpdateRequest(restPersistentUpdateReq, roadType);
		
		PersistentUpdatesRequest request;
		try {
			request = createRoadTypeUpdateRequest(roadType, restPersistentUpdateReq);
		}catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return writeUpdates(request);
	}

	/**
	 * To create a road type request
	 * @param roadType
	 * @param restPersistentUpdateReq
	 * @return
	 */
	public PersistentUpdatesRequest createRoadTypeUpdateRequest(String roadType,
			PersistentUpdateRequest restPersistentUpdateReq) {
		// Road type updates carry no exclude flag; only the percentage, velocity, adjustment and
		// unit are converted.
		return  m_routingService.createRoadTypeUpdateRequest(roadType,com.pb.routing.internal.service.util.RoutingUtils.convertPercentage(restPersistentUpdateReq.getPercentage()),
				com.pb.routing.internal.service.util.RoutingUtils.convertVelocity(restPersistentUpdateReq.getVelocity()), com.pb.routing.internal.service.util.RoutingUtils.convertVelocityAdjustment(restPersistentUpdateReq.getVelocityAdjustment())
				,com.pb.routing.internal.service.enums.VelocityUnit.getValue(restPersistentUpdateReq.getVelocityUnit()));

	}

	/**
	 * To write updates
	 * @param request
	 * @return
	 */
	@Override
	public Response writeUpdates(PersistentUpdatesRequest request) {
		// Any failure while writing becomes system error 4137, built from the exception.
		try {
			m_routingService.writePersistentUpdates(request);
		}  catch (Exception e){
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(e,4137);
			RESTServiceValidator.throwSystemError(errorInfo);
		}
		
		// The version is read from the raw query string here because this method receives no
		// request bean. The first value is trimmed, and the default is "1".
		List<String> versions = m_uriInfo.getQueryParameters().get("version");
		String version = "1";
		if (CollectionUtils.isNotEmpty(versions)){
			version = versions.get(0);
			version = StringUtils.trim(version);
		}
		
		// Version "2" returns message 3719 together with an empty warnings list; other versions
		// return only the "value" entry.
		if(version.equalsIgnoreCase("2")){

			Map<String,Object> response = new HashMap<>();
			List<String> warnings = new ArrayList<>();
			response.put("value",RoutingUtils.getRoutingBundleMessage(3719, null));
			response.put("warnings",warnings);
			
			return Response.status(Response.Status.OK).entity(response).build();
		}
		else {
			Map<String, String> response = new HashMap<>();
			response.put("value",RoutingUtils.getRoutingBundleMessage(3719, null));
			return Response.status(Response.Status.OK).entity(response).build();			
		}
	}

	/**
	 * Reset point update to service
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates.json")
	public Response resetPointUpdate(@PathParam("datasetResourceName") String datasetResourceName,
			@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {

		// Point and reset type are read from the bean and validated before the reset request is
		// built.
		String point = restPersistentUpdateReq.getPoint();
		String resetType = restPersistentUpdateReq.getResetType();

		RESTServiceValidator.validateResetPointUpdateRequest(point, resetType, m_routeCoordSys);

		PersistentUpdatesRequest request;
		try {
			// Built with the current service, as in createPointUpdate; the dataset's service is
			// then fetched for the write. Errors here use getErrorResponse rather than the JSON
			// variant.
			request = m_routingService.createResetPointUpdateRequest(point, resetType, m_routeCoordSys);
		}catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return resetUpdates(request);
	}
	/**
	 * Reset segment update to service
	 * @param segmentID
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/segments")
	public Response resetSegmentUpdate(@QueryParam("segmentID") String segmentID,
			@PathParam("datasetResourceName") String datasetResourceName,
			@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {

		// The segment ID comes from a query parameter on this path, not from a path segment.
		String resetType = restPersistentUpdateReq.getResetType();

		RESTServiceValidator.validateResetSegmentUpdateRequest(segmentID, resetType);
		PersistentUpdatesRequest request;
		try {
			// Build failures are logged and returned with the root cause message.
			request = m_routingService.createResetSegmentUpdateRequest(segmentID, resetType);
		}catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return resetUpdates(request);
	}
	/**
	 * Reset roadType to service
	 * @param roadType
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/roadTypes/{roadType}")
	public Response resetRoadTypeUpdate(@PathParam("roadType") String roadType,
			 @PathParam("datasetResourceName") String datasetResourceName,
			@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {

		// Only the road type from the path is validated; the bean is accepted but not read.
		RESTServiceValidator.validateResetRoadTypeUpdateRequest(roadType);
		PersistentUpdatesRequest request;
		try {
			request = m_routingService.createResetRoadTypeUpdateRequest(roadType);
		}catch (Exception e)
		{
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		this.m_routingService = getRoutingService(datasetResourceName);
		return resetUpdates(request);
	}
	/**
	 * Reset all updates
	 * @param datasetResourceName
	 * @param restPersistentUpdateReq
	 * @return
	 */
	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates")
	public Response resetAll(
			@PathParam("datasetResourceName") String datasetResourceName,
			@BeanParam PersistentUpdateRequest restPersistentUpdateReq) {
		PersistentUpdatesRequest request;
		try {
		// No validation happens on this path; the request resets every update.
		request = m_routingService.createResetAllRequest();
		} catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		// The dataset's service is fetched after the reset request exists and then performs the
		// write.
		this.m_routingService = getRoutingService(datasetResourceName);
		return resetUpdates(request);
	}
	
	/**
	 * Reset Updates
	 * @param request
	 * @return
	 */
	@Override
	public Response resetUpdates(PersistentUpdatesRequest request) {
		try {
			 // The engine's result message is read and discarded; the client always receives
			 // message 3740 on success.
			 m_routingService.writePersistentUpdates(request).getResultMessage();
		}catch (Exception e)
		{
			// Failures are logged and returned through getErrorResponse with the root cause
			// message.
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		Map<String,String> response = new HashMap<String,String>();
		response.put("value",RoutingUtils.getRoutingBundleMessage(3740, null));
		return Response.status(Response.Status.OK).entity(response).build();	
	}
	
	/**
	 * Returns segment data for the segments at a point
	 * @param segmentDataRequest
	 * @param datasetResourceName
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/segments.json")
	public Response getPointData(@BeanParam GetSegmentDataRequest segmentDataRequest,
								   @PathParam("datasetResourceName") String datasetResourceName) throws RoutingException {
	
		// Unlike the update endpoints, the dataset is resolved before validation, so an unknown
		// dataset fails first.
		this.m_routingService = getRoutingService(datasetResourceName);
		RESTServiceValidator.validateGetPointDataRequest(segmentDataRequest, m_routeCoordSys);		
		
		return getSegmentData(segmentDataRequest);
	}
	
	/**
	 * Returns segment data for a segment ID
	 * @param segmentDataRequest
	 * @param datasetResourceName
	 * @param segmentID
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/segments/{segmentID}.json")
	public Response getSegmentData(
			@BeanParam GetSegmentDataRequest segmentDataRequest,
			@PathParam("datasetResourceName") String datasetResourceName,
			@PathParam("segmentID") String segmentID) throws RoutingException {
			
		this.m_routingService = getRoutingService(datasetResourceName);
		
		// The path segment ID is copied onto the bean before validation, so the validator and the
		// shared getSegmentData see it.
		segmentDataRequest.setSegmentID(segmentID);
		RESTServiceValidator.validateGetSegmentDataRequest(segmentDataRequest);
		return getSegmentData(segmentDataRequest);
	}
	
	/**
	 * @param request
	 * @return
	 */
	@Override
	public Response getSegmentData(GetSegmentDataRequest request) {
		// Shared by the point and segment-ID endpoints: exactly one of point and segment ID is
		// normally set by the caller.
		RoutingDataResult result;
		

		try {
			IPoint point=null;
			// The point is parsed only when present; for segment-ID lookups it stays null.
			if(request.getPoint()!=null)
			point = SpatialUtils.splitPoint(request.getPoint());
			
			// Distance, time, velocity and angular units and the geometry style are passed
			// through, so the engine result comes back in the requested units.
			RoutingDataRequest routingDataRequest=m_routingService.createRoutingDataRequest(point,request.getSegmentID(), 
					   m_routeCoordSys,request.getDistanceUnit(), request.getTimeUnit(), request.getVelocityUnit(), request.getAngularUnit(), 
					   request.getSegmentGeometryStyle());
			result = m_routingService.getSegmentData(routingDataRequest);
		} catch (Exception e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}	
		
		// A null result is turned into a JSON error built from message 4137.
		if(result==null) {
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse( RoutingUtils.getRoutingBundleMessage(4137, null)));
		}
		CoordSys destCoordSys;
		// Parsing the destination system may fail on an unknown name; that failure is logged and
		// returned with the root cause message.
		try {
			String destCoordSysString = request.getDestinationSrs();
			if(StringUtils.isNotBlank(destCoordSysString)){
				destCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destCoordSysString);
		} else {
			destCoordSys = m_routeCoordSys;
		}
			
			
		}catch (Exception e)
		{
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		}
		
		// The wrapper converts result geometry from the network system into destCoordSys.
		GetSegmentDataResponse segmentDataResponse = new GetSegmentDataResponse(result, destCoordSys, m_routeCoordSys);
	
		
		// The REST list is shaped from the converted result and the original request options.
		RESTGetSegmentDataResponseList responseList = RESTGetSegmentDataResponse.createRESTResponse(segmentDataResponse, request);
		return Response.status(Response.Status.OK).entity(responseList).build();
	}
	
	/**
	 * Reads all persistent updates
	 * @param persistentUpdateReq
	 * @param datasetResourceName
	 * @return
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates.json")
	public Response getPersistentUpdates(
			@BeanParam ReadPersistentUpdateRequest persistentUpdateReq,
			@PathParam("datasetResourceName") String datasetResourceName) {

		RESTServiceValidator.validateGetAllPersistentUpdateRequest(persistentUpdateReq);
		// The update type tag chosen here selects the branch in readPersistentUpdates; "ALL" reads
		// every stored update.
		persistentUpdateReq.setUpdateType("ALL");
		this.m_routingService = getRoutingService(datasetResourceName);
		return readPersistentUpdates(persistentUpdateReq);
	}
	

	
	/**
	 * Reads persistent updates of a segment
	 * @param persistentUpdateReq
	 * @param datasetResourceName
	 * @return
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/segments/{segmentID}.json")
	public Response getPersistentUpdateSegment(
			@BeanParam ReadPersistentUpdateRequest persistentUpdateReq, @PathParam("datasetResourceName") String datasetResourceName) {

		RESTServiceValidator.validateReadSegmentUpdateRequest(persistentUpdateReq);
		// "Segment" sends readPersistentUpdates to createPersistentUpdateSegmentRequest, which
		// uses the single segment ID from the bean.
		persistentUpdateReq.setUpdateType("Segment");
		this.m_routingService = getRoutingService(datasetResourceName);
		return readPersistentUpdates(persistentUpdateReq);
	}
	
	/**
	 * Reads updates for several segments at once, listed comma-separated in the bean's segments
	 * value.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/segments.json")
	public Response getPersistentUpdateSegments(
			@BeanParam ReadPersistentUpdateRequest persistentUpdateReq, @PathParam("datasetResourceName") String datasetResourceName) {

		RESTServiceValidator.validateReadSegmentsUpdateRequest(persistentUpdateReq);
		// Same "Segment" tag as the single-segment read; createPersistentUpdateSegmentRequest
		// tells the two apart by which bean field is set.
		persistentUpdateReq.setUpdateType("Segment");
		this.m_routingService = getRoutingService(datasetResourceName);
		return readPersistentUpdates(persistentUpdateReq);

	}
	/**
	 * Reads persistent updates of a road type
	 * @param persistentUpdateReq
	 * @param datasetResourceName
	 * @return
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/roadTypes/{roadType}.json")
	public Response getPersistentUpdateRoadType(
			@BeanParam ReadPersistentUpdateRequest persistentUpdateReq, @PathParam("datasetResourceName") String datasetResourceName) {

		RESTServiceValidator.validateReadRoadTypeUpdateRequest(persistentUpdateReq);
		// "roadType" sends readPersistentUpdates to createPersistentUpdateRoadtypeRequest.
		persistentUpdateReq.setUpdateType("roadType");
		this.m_routingService = getRoutingService(datasetResourceName);

		return readPersistentUpdates(persistentUpdateReq);
	}

	/**
	 * Reads persistent updates of several road types
	 * @param persistentUpdateReq
	 * @param datasetResourceName
	 * @return
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/databases/{datasetResourceName}/persistentUpdates/roadTypes.json")
	public Response getPersistentUpdateRoadTypes(
			@BeanParam ReadPersistentUpdateRequest persistentUpdateReq, @PathParam("datasetResourceName") String datasetResourceName) {

		RESTServiceValidator.validateReadRoadTypesUpdateRequest(persistentUpdateReq);
		// Same "roadType" tag as the single road type read; the helper reads the comma list when
		// no single road type is set.
		persistentUpdateReq.setUpdateType("roadType");
		this.m_routingService = getRoutingService(datasetResourceName);

		return readPersistentUpdates(persistentUpdateReq);

	}
	

	/**
	 * Reads Persistent Update from Query
	 * @param readPersistentUpdateRequest
	 * @return
	 */
	@Override
	public Response readPersistentUpdates(ReadPersistentUpdateRequest readPersistentUpdateRequest) {
	
		// Only the three tags "ALL", "Segment" and "roadType" build a request; every public
		// endpoint above sets one of them.
		PersistentUpdatesRequest persistentUpdatesRequest = null;
		List<Update> updates;

		try {
			// Tags are compared case-insensitively against the values the endpoints set.
			if(readPersistentUpdateRequest.getUpdateType().equalsIgnoreCase("ALL"))
			{
				persistentUpdatesRequest = new PersistentUpdatesRequest();
				persistentUpdatesRequest.setReadUpdateType("ALL");
			}
			else if(readPersistentUpdateRequest.getUpdateType().equalsIgnoreCase("Segment"))
			{
				persistentUpdatesRequest = createPersistentUpdateSegmentRequest(readPersistentUpdateRequest);
			}
			else if(readPersistentUpdateRequest.getUpdateType().equalsIgnoreCase("roadType"))
			{
				persistentUpdatesRequest = createPersistentUpdateRoadtypeRequest(readPersistentUpdateRequest);
			}
			
			// Only RoutingException and IOException are caught here; they are logged and returned
			// through getErrorResponse.
			updates = m_routingService.readPersistentUpdates(persistentUpdatesRequest); 
		} catch (RoutingException | IOException e) {
			log.error(e);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getErrorResponse(com.pb.routing.internal.service.util.RoutingUtils.getRootCauseMessage(e)));
		} 

		PersistentUpdateResponse response = new PersistentUpdateResponse();		 
		// The response is built from the updates, the type tag and the requested velocity unit
		// used to express speeds.
		response.buildPersistentUpdateResponse(updates, readPersistentUpdateRequest.getUpdateType(),readPersistentUpdateRequest.getVelocityUnit());
		
		return Response.status(Response.Status.OK).entity(response).build();
	}

	/**
	 * @param readPersistentUpdateRequest
	 * @return
	 */
	public PersistentUpdatesRequest createPersistentUpdateRoadtypeRequest(ReadPersistentUpdateRequest readPersistentUpdateRequest) {
		PersistentUpdatesRequest persistentUpdatesRequest;
		// A single road type takes priority over the comma list. With neither set, an empty
		// request is used.
		if (!StringUtils.isEmpty(readPersistentUpdateRequest.getRoadType()))
		{
			persistentUpdatesRequest = m_routingService.createRoadTypePersistentUpdateReadRequest(new String[] {readPersistentUpdateRequest.getRoadType()});
		} else if (!StringUtils.isEmpty(readPersistentUpdateRequest.getRoadTypes()))
		{
			// The list is split on ',' without trimming, so "a,b" gives ["a","b"] but "a, b" keeps
			// the leading space in " b".
			persistentUpdatesRequest = m_routingService.createRoadTypePersistentUpdateReadRequest(readPersistentUpdateRequest.getRoadTypes().split(","));
		} else 
		{
			persistentUpdatesRequest = new PersistentUpdatesRequest();
		}
	
		// The read type is set last, on whichever request was built.
		persistentUpdatesRequest.setReadUpdateType("roadType");
		return persistentUpdatesRequest;
	}

	/**
	 * @param readPersistentUpdateRequest
	 * @return
	 */
	public PersistentUpdatesRequest createPersistentUpdateSegmentRequest(ReadPersistentUpdateRequest readPersistentUpdateRequest) {
		PersistentUpdatesRequest persistentUpdatesRequest;
		// A single segment ID takes priority over the comma-separated list; with neither, an empty
		// request is used.
		if (!StringUtils.isEmpty(readPersistentUpdateRequest.getSegmentID()))
		{
			persistentUpdatesRequest = m_routingService.createPersistentUpdateReadReq(new String[] {readPersistentUpdateRequest.getSegmentID()});
		} else if (!StringUtils.isEmpty(readPersistentUpdateRequest.getSegments()))
		{
			persistentUpdatesRequest = m_routingService.createPersistentUpdateReadReq(readPersistentUpdateRequest.getSegments().split(","));
		} else 
		{
			persistentUpdatesRequest = new PersistentUpdatesRequest();
		}
		
		// Tags the request as a segment read whatever factory produced it.
		persistentUpdatesRequest.setReadUpdateType("Segment");
		return persistentUpdatesRequest;
	}

	/**
	 * Must be called before initialize and before any request, since almost every endpoint reads
	 * the provider.
	 */
	public void setRoutingServiceProvider(RoutingServiceProvider routingServiceProvider) {
		m_routingServiceProvider = routingServiceProvider;
	}

	/**
	 * Describes all configured databases
	 * @return
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/v1/databases.json")
	public DescribeDatabaseResponse describeDatabases() {
		
		List<RESTDatabaseInfo> dataBaseInfoList = new ArrayList<>();
		// One REST entry is produced for each configured database, keeping its name, datasets and
		// default flag.
		for(DatabaseInfo database:m_routingServiceProvider.getResourceManager().getDatabaseInfo())
		{
			dataBaseInfoList.add(new RESTDatabaseInfo(database.getName(),database.getDataSets(),database.isDefault()));
		}
		// Returns an explicitly empty list when no databases are configured.
		if(CollectionUtils.isEmpty(dataBaseInfoList))
			return new DescribeDatabaseResponse(new ArrayList<RESTDatabaseInfo>());
		return new DescribeDatabaseResponse(dataBaseInfoList);
	}
	
	/**
	 * @param databaseName
	 * @return
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/v1/databases/{databaseName}.json")
	public DescribeDatabaseResponse describeDatabase(@PathParam("databaseName") String databaseName) {

		List<RESTDatabaseInfo> dataBaseInfoList = new ArrayList<>();
		for(DatabaseInfo database:m_routingServiceProvider.getResourceManager().getDatabaseInfo())
		{
			// Names are compared case-insensitively, so "World" matches "world".
			if(databaseName.equalsIgnoreCase(database.getName()))
				dataBaseInfoList.add(new RESTDatabaseInfo(database.getName(),database.getDataSets(),database.isDefault()));
		}
		
		// No match is reported as system error 4310.
		if(CollectionUtils.isEmpty(dataBaseInfoList))
		{
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(4310, null);
			RESTServiceValidator.throwSystemError(errorInfo);
		}
		
		// Sorted by RESTDatabaseInfo's natural ordering before being returned.
		Collections.sort(dataBaseInfoList);
		
		return new DescribeDatabaseResponse(dataBaseInfoList);
	}
	
	/**
	 * This method returns the capabilities supported by the server
	 * 
	 * @param getCapabilitiesRequest
	 * @return
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/v1/capabilities.json")
	public GetCapabilitiesResponse getCapabilities(@BeanParam GetCapabilitiesRequest getCapabilitiesRequest) {
		// The request is validated before anything is read from the provider.
		RESTServiceValidator.validateGetCapabilitiesRequest(getCapabilitiesRequest);
		GetCapabilitiesResponse response = null; 
		try{
			List<DatabaseInfo> databaseInfos = m_routingServiceProvider.getResourceManager().getDatabaseInfo();
			URI baseURI = m_uriInfo.getBaseUri();
			// Combined with the base URI's scheme, host, port and path, this suffix forms the
			// operation URLs in the capabilities document, all pointing at the default database.
			String EXTENDED_PATH = "databases/default.json?q=";
			URLContext urlContext = new URLContext(baseURI.getHost(), baseURI.getPort(), baseURI.getPath(),
					baseURI.getScheme(),EXTENDED_PATH);
	
			//create the core instance
	
			com.pb.routing.internal.request.GetCapabilitiesRequest coreRequest = new com.pb.routing.internal.request.GetCapabilitiesRequest(
					getCapabilitiesRequest.getAcceptVersions(),
					getCapabilitiesRequest.getSections());
	
			GetCapabilitiesProcessor getCapabilitiesProcessor = new GetCapabilitiesProcessor(coreRequest);
	
			//get the configuration from the capabilities config
			GetCapabilityConfig restConfig = m_routingServiceProvider.getGetCapabilityConfig();				
			// The processor is given the capabilities config, the database names and the URL
			// context before it runs.
			getCapabilitiesProcessor.addInfo(restConfig);
			getCapabilitiesProcessor.addInfo(getDatabaseNames(databaseInfos));
			getCapabilitiesProcessor.addInfo(urlContext);
			// Segment data and persistent update sections are switched off, so the document lists
			// only the "q" routing operations.
			getCapabilitiesProcessor.shouldSegmentDataBeAdded(false);
			getCapabilitiesProcessor.shouldPersistentUpdatesBeAdded(false);
	
			response  = new GetCapabilitiesResponse(getCapabilitiesProcessor.process());
		}catch (Exception rte) {
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(
					5000, rte.getMessage(), rte, null );
			RESTServiceValidator.throwSystemError(errorInfo);
		} 			
		return response;
	}
					
	/**
	 * return list of database names
	 * @param databaseInfos
	 * @return
	 */
	private List<String> getDatabaseNames(List<DatabaseInfo> databaseInfos) {
		// Names keep the provider's order.
		List<String> dbNames = new ArrayList<>();
		for(DatabaseInfo databaseInfo:databaseInfos)
		{
			dbNames.add(databaseInfo.getName());
		}
		return dbNames;
	}

	/**
	 * @return DescribeDataSetResponse object
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/v1/datasets.json")
	public DescribeDataSetResponse describeDatasets() {
		// Dataset metadata comes from the MetaDataManager singleton rather than the routing
		// service provider; a missing or empty result yields an empty list.
		List<DataSetMetaData> dataSetMetaDatas = MetaDataManager.getInstance().getAllDataSetMetaData();
		if(CollectionUtils.isEmpty(dataSetMetaDatas))
			return new DescribeDataSetResponse(new ArrayList<DataSetMetaData>());
		return new DescribeDataSetResponse(dataSetMetaDatas);
	}

	/**
	 * @param dataSetName
	 * @return DescribeDataSetResponse object
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/v1/datasets/{dataSetName}.json")
	public DescribeDataSetResponse describeDataset(@PathParam("dataSetName") String dataSetName) {
		DataSetMetaData datasetMetadata = MetaDataManager.getInstance().getDataSetMetaData(dataSetName);
		
		// An unknown dataset name produces a 400 response holding one error built from code 4189
		// with the name as its argument.
		if(datasetMetadata ==null)
		{
			ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(4189,
						 new Object[]{dataSetName});
			List<Error> errorsList = new ArrayList<Error>();
			errorsList.add(new Error(errorInfo));
			ErrorResponse response = new ErrorResponse(errorsList);
			throw new WebApplicationException(com.pb.routing.internal.service.util.RoutingUtils.getJSONErrorResponse(Response.Status.BAD_REQUEST, response));
		}
		
		// The single dataset is wrapped in a one-element list, matching the shape that
		// describeDatasets returns.
		List<DataSetMetaData> dataSetMetaDatas = new ArrayList<DataSetMetaData>();
		dataSetMetaDatas.add(datasetMetadata);
		return new DescribeDataSetResponse(dataSetMetaDatas);
	}
}
