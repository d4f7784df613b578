package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.response.GetTravelBoundaryResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.rest.GetRouteMatrixResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The rest internal service layer for the rest API, which is the intermediate layer between the API and Engine layer */
public final class RoutingService {

    private static final Log log = LogFactory.getLog(RoutingService.class);

    /**
     * Every helper this service creates wraps this one engine instance. Each public call builds a
     * fresh helper and keeps no per-request state in the service.
     */
    private final RJSInstance m_instance;
    /** Route coordinate system used to create Points */
    private final CoordSys m_routeCoordSys;

    /**
     * Creates a RoutingService that uses the provided RJSInstance and location CoordSys.
     *
     * @param rjsInstance RJSInstance wrapper used to invoke all of the routing engine requests.
     * @param routeCoordSys location CoordSys which allows for conversion to the correct input projection
     */
    public RoutingService(final RJSInstance rjsInstance, final CoordSys routeCoordSys) {
        // Neither argument is checked here; a null value fails only when a method first uses it.
        m_instance = rjsInstance;
        m_routeCoordSys = routeCoordSys;
    }

    /**
     * This method makes getIso request..
     *
     * @param isoRequest : Wrapper for ISO Request
     * @return Returns the response wrapper
     * and its values.
     * @throws RoutingException
     *             : If there is any error in processing the request
     */
    public IsoResponse getIso(final IsoRequest isoRequest) throws RoutingException {
        // A new helper is built per call around the shared engine instance; nothing is cached
        // between calls.
        final GetTravelBoundary travelBoundary = new GetTravelBoundary(m_instance);
        final IsoResponse isoResponse = travelBoundary.getBoundary(isoRequest);
        final String costUnit;
        // The cost unit comes from the first iso definition only, and a linear unit wins over a
        // time unit. The request must hold at least one definition, and that definition must carry
        // a time unit whenever its linear unit is null, or this step throws.
        if(isoRequest.getIsoDefinitions()[0].getLinearUnit() != null) {
            costUnit = isoRequest.getIsoDefinitions()[0].getLinearUnit().name();
        }else {
            costUnit = isoRequest.getIsoDefinitions()[0].getTimeUnit().name();
        }
        // A destination coordinate system on the request overrides the one given at construction;
        // a null one falls back to the route coordinate system.
        CoordSys destCoordSys = m_routeCoordSys;
        if(isoRequest.getDestinationCoordSys()!=null) {
            destCoordSys = isoRequest.getDestinationCoordSys();
        }
        return new GetTravelBoundaryResponse(isoResponse,destCoordSys,costUnit);
    }

    /**
     * This method is to create Iso Request
     * @param origin : Input point of origin for the iso request
     * @param cost : cost values of type int
     * @param isoLinearUnit : unit for linear
     * @param isoTimeUnit : unit for time
     * @param isoPrefs : iso preferences
     * @param ambientSpeeds : speeds for differnet road types
     * @param destinationCoordSys : Destination projection
     * @param routeCoordSys : Route projection
     * @param ambientSpeedUnit : Unit for ambient speed
     * @param ambientSpeedDefaultValue : Default value for ambient speed if not specified
     * @return Iso request.
     * @throws RoutingRuntimeException
     *             : If there is any error in creating the request
     */
    public IsoRequest createIsoRequest(final IPoint origin, final int[] cost, final LinearUnit isoLinearUnit,
            final TimeUnit isoTimeUnit, final IsoPreferences isoPrefs,
            final Map<RoadType, Double> ambientSpeeds, final CoordSys destinationCoordSys,
            final CoordSys routeCoordSys, final VelocityUnit ambientSpeedUnit,
            final double ambientSpeedDefaultValue) {

        // The origin is range-checked outside the try block. An out-of-range point therefore
        // surfaces as the RuntimeException from validatePoint, not as the RoutingRuntimeException
        // below.
        validatePoint(origin, routeCoordSys);
        // Any failure while building the request, checked or unchecked, is logged and rethrown as
        // a RoutingRuntimeException built with 3000, so callers need no throws clause for it.
        try {
            return GetTravelBoundary.createIsoRequest(origin, cost, isoLinearUnit, isoTimeUnit, isoPrefs,
                    ambientSpeeds,destinationCoordSys, routeCoordSys, ambientSpeedUnit, ambientSpeedDefaultValue);
        }catch(Exception e) {
            log.error(e.getMessage(),e);
            throw new RoutingRuntimeException(3000, e, null);
        }
    }

    /**
     * This method makes matrix request.
     *
     * @param matrixRequest
     * @return Returns the response wrapper which contains the response
     * and its values.
     * @throws RoutingException
     *             : If there is any error in processing the request
     */
    public MatrixRouteResponse getMatrix(final MatrixRouteRequest matrixRequest) throws RoutingException {
        final GetRouteCostMatrix matrix = new GetRouteCostMatrix(m_instance);
        return matrix.getMatrix(matrixRequest);
    }

    /**
     * This method makes route request.
     *
     * @param multiPointReq
     * @return Returns the response and its values.
     * @throws RoutingException
     *             : If there is any error in processing the request
     */
    public MultiPointResult getRoute(final MultiPointRequest multiPointReq) throws RoutingException {
        // Both getRoute overloads build a fresh GetRoute per call and differ only in the request
        // type they pass.
        final GetRoute route = new GetRoute(m_instance);
        return route.getRoute(multiPointReq);
    }

    /**
     * This method makes p2pRoute request
     *
     * @param routeReq: RouteRequest
     * @return : RouteResult
     * @throws RoutingException
     */
    public RouteResult getRoute(final RouteRequest routeReq) throws RoutingException {
        final GetRoute route = new GetRoute(m_instance);
        return route.getRoute(routeReq);
    }

    /** This method is for creating the request for MPR call to the engine
     *
     * @param startPoint
     * @param endPoint
     * @param viaPoints
     * @param destinationCoordSys
     * @param routeCoordSys
     * @param vehicleAttr
     * @param updateList
     * @param multiPointPreferences
     * @return MultiPoint route request
     */
    public MultiPointRequest createMultiPointRequest(final IPoint startPoint, final IPoint endPoint,
            final List<IPoint> viaPoints, final CoordSys destinationCoordSys, final CoordSys routeCoordSys,
            final VehicleAttributes vehicleAttr, final List<Update> updateList,
            final MultiPointPreferences multiPointPreferences) {

        // Start and end are checked before any via point, so a bad start is the one reported even
        // when a via point is also bad.
        validatePoint(startPoint, routeCoordSys);
        validatePoint(endPoint, routeCoordSys);
        // Via points are checked in list order and the first out-of-range one aborts the call. An
        // empty list adds no checks.
        for(IPoint point : viaPoints) {
            validatePoint(point, routeCoordSys);
        }

        return GetRoute.createMultiPointRequest(startPoint, endPoint, viaPoints, destinationCoordSys, routeCoordSys,
                vehicleAttr, updateList, multiPointPreferences);
    }

    /** This method is for creating the request for P2P call to the engine
     *
     * @param startPoint
     * @param endPoint
     * @param destinationCoordSys
     * @param routeCoordSys
     * @param vehicleAttr
     * @param routingPreferences
     * @param updateList
     * @return Point to Point Route request
     */
    public RouteRequest createP2PRequest(final IPoint startPoint, final IPoint endPoint,
            final CoordSys destinationCoordSys, final CoordSys routeCoordSys,
            final VehicleAttributes vehicleAttr, final List<Update> updateList,
            final RoutingPreferences routingPreferences) {
        validatePoint(startPoint, routeCoordSys);
        validatePoint(endPoint, routeCoordSys);

        return GetRoute.createP2PRequest(startPoint, endPoint, destinationCoordSys, routeCoordSys, vehicleAttr,
                updateList, routingPreferences);
    }

    /**
     * @param point
     * @param routeCoordSys
     * @throws RuntimeException wrapping a RoutingException if the point is out of range
     */
    private void validatePoint(final IPoint point, final CoordSys routeCoordSys){

        // checkPointRange returns null for an acceptable point, and any non-null ErrorInfo rejects
        // it. The RoutingException is wrapped in an unchecked RuntimeException so that the create
        // methods, which declare no checked exceptions, can pass it on. Callers read the message
        // and code through getCause().
        final ErrorInfo errorInfo = CommonValidationUtil.checkPointRange(point, routeCoordSys);
        if(errorInfo != null){
            log.error("Invalid Point : "+errorInfo);
            final RoutingException routingException = new RoutingException(errorInfo.getErrorMessage(), errorInfo
                    .getErrorCode());
            throw new RuntimeException(routingException);
        }
    }

    /** This method is for creating the request for Matrix call to the engine
     *
     * @param startPoints
     * @param endPoints
     * @param matrixPreferences
     * @param routeCoordSys
     * @param destinationCoordSys
     * @param vehicleAttr
     * @param updates
     * @return Matrix Route Request
     */
    public MatrixRouteRequest createMatrixRequest(final List<IPoint> startPoints, final List<IPoint> endPoints,
            final MatrixRoutePreferences matrixPreferences, final CoordSys routeCoordSys,
            final CoordSys destinationCoordSys, final VehicleAttributes vehicleAttr, final List<Update> updates) {

        // Every start point is checked before any end point. The first failure stops validation,
        // and no request is built.
        for(IPoint point : startPoints) {
            validatePoint(point, routeCoordSys);
        }
        for(IPoint point : endPoints) {
            validatePoint(point, routeCoordSys);
        }
        return GetRouteCostMatrix.getMatrixRequest(startPoints, endPoints, matrixPreferences, routeCoordSys,
                destinationCoordSys, vehicleAttr, updates);
    }

    //START PU methods
    /**
     * This method write Persistent Update.
     *
     * @param writeUpdateRequest
     * @return WriteUpdates.
     * @throws Exception
     *             If there is any error in processing the request
     */
    public PersistentUpdatesResponse writePersistentUpdates(final PersistentUpdatesRequest writeUpdateRequest)
            throws Exception {
        // A fresh PersistentUpdates is made for each call around the shared engine instance.
        final PersistentUpdates persistentUpdates = new PersistentUpdates(m_instance);
        return persistentUpdates.writePersistentUpdates(writeUpdateRequest);
    }

    /** This method is to create Persistent Point Update Request
     * @param pointStr
     * @param exclude
     * @param percentage
     * @param velocity
     * @param velocityAdjustment
     * @param velocityUnit
     * @param routeCoordSys
     * @return Persistent Update Request for Point
     */
    public PersistentUpdatesRequest createPointUpdateRequest(final String pointStr, final String exclude,
            final int percentage, final float velocity, final float velocityAdjustment, final String velocityUnit,
            final CoordSys routeCoordSys) {
        // The string is parsed first because the range check works on an IPoint.
        final IPoint point = SpatialUtils.splitPoint(pointStr);
        validatePoint(point, routeCoordSys);
        return PersistentUpdates.createPointUpdateRequest(point, exclude, percentage, velocity,
                velocityAdjustment, velocityUnit, routeCoordSys);
    }

    /** This method is to create Persistent Segment Update Request
     * @param id
     * @param exclude
     * @param percentage
     * @param velocity
     * @param velocityAdjustment
     * @param velocityUnit
     * @param roadType
     * @return Persistent Update Request for Segment
     */
    public PersistentUpdatesRequest createSegmentUpdateRequest(final String id, final String exclude,
            final int percentage, final float velocity, final float velocityAdjustment, final String velocityUnit,
            final String roadType) {
        // Segment updates are addressed by id and carry no geometry, so no range check applies,
        // unlike point updates.
        return PersistentUpdates.createSegmentUpdateRequest(id, exclude, percentage, velocity,
                velocityAdjustment, velocityUnit, roadType);
    }

    /** This method is to create Persistent RoadType Update Request
     * @param roadType
     * @param percentage
     * @param velocity
     * @param velocityAdjustment
     * @param velocityUnit
     * @return Persistent Update Request for RoadType
     */
    public PersistentUpdatesRequest createRoadTypeUpdateRequest(final String roadType, final int percentage,
            final float velocity, final float velocityAdjustment, final String velocityUnit) {
        // Road-type updates carry no geometry, so no range check applies.
        return PersistentUpdates.createRoadTypeUpdateRequest(roadType, percentage, velocity, velocityAdjustment,
                velocityUnit);
    }

    /** This method is to create Reset Persistent Point Update Request
     * @param pointStr
     * @param resetType
     * @param routeCoordSys
     * @return Reset Request to reset points data
     */
    public PersistentUpdatesRequest createResetPointUpdateRequest(final String pointStr, final String resetType,
            final CoordSys routeCoordSys) {
        // The point is parsed and range-checked before the reset request is built, as for point
        // updates.
        final IPoint point = SpatialUtils.splitPoint(pointStr);
        validatePoint(point, routeCoordSys);
        return PersistentUpdates.createResetPointUpdateRequest(point, resetType, routeCoordSys);
    }

    /** This method is to create Reset Persistent Segment Update Request
     * @param id
     * @param resettype
     * @return Reset Request to reset segment data
     */
    public PersistentUpdatesRequest createResetSegmentUpdateRequest(final String id, final String resettype) {
        return PersistentUpdates.createResetPersistentUpdatesRequest(id, resettype);
    }

    /** This method is to create Reset Persistent Road Type Update Request
     * @param roadtype
     * @return Reset Request to reset road type data
     */
    public PersistentUpdatesRequest createResetRoadTypeUpdateRequest(final String roadtype) {
        return PersistentUpdates.createResetRoadTypeUpdateRequest(roadtype);
    }

    public PersistentUpdatesRequest createResetAllRequest() {
        // Reset-all names no target; it is an otherwise empty request with only the
        // restore-defaults flag set.
        final PersistentUpdatesRequest resetAllRequest = new PersistentUpdatesRequest();
        resetAllRequest.setRestoreDefaults(true);
        return resetAllRequest;
    }
    //END PU methods

    /**
     * This method makes get segment data request.
     *
     * @param routingDataRequest : Wrapper for segment data request
     * @return Returns the segment data result.
     */
    public RoutingDataResult getSegmentData(final RoutingDataRequest routingDataRequest) {
        final GetSegmentData getSegmentData = new GetSegmentData(m_instance);
        return getSegmentData.getSegmentData(routingDataRequest);
    }

    /** This method is for creating Get Segment Data request
     * @param lookupLocation
     * @param segmentId
     * @param routeCoordSys
     * @param distanceUnit
     * @param timeUnit
     * @param velocityUnit
     * @param angularUnit
     * @param segmentGeometryStyle
     * @return Routing data request
     */
    public RoutingDataRequest createRoutingDataRequest(final IPoint lookupLocation, final String segmentId,
            final CoordSys routeCoordSys, final String distanceUnit, final String timeUnit, final String velocityUnit,
            final String angularUnit, final String segmentGeometryStyle) {

        return GetSegmentData.createRoutingDataRequest(lookupLocation, segmentId, routeCoordSys, distanceUnit,
                timeUnit, velocityUnit, angularUnit, segmentGeometryStyle);
    }

    /**
     * This method reads all Persistent updates from the Routing engine.
     *
     * @param persistentUpdatesRequest
     *            The PersistentUpdatesRequest
     * @return The updates that are read from engine
     */
    public ArrayList<Update> readPersistentUpdates(
            final PersistentUpdatesRequest persistentUpdatesRequest) throws RoutingException, IOException {
        final PersistentUpdates persistentUpdates = new PersistentUpdates(m_instance);
        return persistentUpdates.readPersistentUpdates(persistentUpdatesRequest);

    }

   /**
    * A method to create a PU read request for Segments
    *
    * @param id
    * @return Persistent Update Read Request
    */
    public PersistentUpdatesRequest createPersistentUpdateReadReq(final String id[]) {
        return PersistentUpdates.createSegmentPersistentUpdateReadRequest(id);
    }

    /**
     * A method to create a PU read request for road types
     *
     * @param roadTypes
     * @return Persistent Update Read Request
     */
    public PersistentUpdatesRequest createRoadTypePersistentUpdateReadRequest(final String roadTypes[]) {
        return PersistentUpdates.createRoadTypePersistentUpdateReadRequest(roadTypes);
    }

    /** This method is to create Route Preferences
     * @param calculateIntermVias
     * @param optimizeBy
     * @param distanceUnit
     * @param timeUnit
     * @param isStepByStep
     * @param returnGeometry
     * @param useMajorRoad
     * @param historicTrafficTimeBucket
     * @param language
     * @param roadTypes
     * @param routingPreferences
     * @param avoidTolls
     * @return RouteRequest RoutePreferences.
     */
    public RoutingPreferences createRoutingPreferences(final boolean calculateIntermVias,
            final OptimizeBy optimizeBy, final LinearUnit distanceUnit, final TimeUnit timeUnit,
            final boolean isStepByStep, final boolean returnGeometry, final boolean useMajorRoad,
            final HistoricSpeedBucket historicTrafficTimeBucket, final Language language,
            final Map<String, String> roadTypes, final RoutingPreferences routingPreferences,
            final boolean avoidTolls) {

        return GetRoute.createRoutingPreferences(calculateIntermVias, optimizeBy, distanceUnit, timeUnit,
                isStepByStep, returnGeometry, useMajorRoad, historicTrafficTimeBucket, language, roadTypes, routingPreferences, avoidTolls);
    }

    /**
     * @param optimizeBy
     * @param distanceUnit
     * @param timeUnit
     * @param useMajorRoads
     * @param historicTrafficTimeBucket
     * @param roadTypes
     * @param avoidTolls
     * @return Matrix Route RoutePreferences.
     */
    public MatrixRoutePreferences createMatrixPreferences(final OptimizeBy optimizeBy, final LinearUnit distanceUnit,
            final TimeUnit timeUnit, final boolean useMajorRoads,
            final HistoricSpeedBucket historicTrafficTimeBucket, final Map<String, String> roadTypes,
            final boolean avoidTolls) {

        return GetRouteCostMatrix.createMatrixPreferences(optimizeBy, distanceUnit, timeUnit, useMajorRoads,
                historicTrafficTimeBucket, roadTypes, avoidTolls);
    }

    public List<GetRouteMatrixResponse> getFormattedMatrix(RouteMatrixResponse results, Map<String, String> options) {
        return GetRouteMatrixResponse.getFormattedMatrix(results, options);
    }

    /**
     * This destroys the RJSInstance this service wraps. Any other service built around the same
     * instance is affected too, so call it only when that instance is no longer in use.
     */
    public void destroy() {
        m_instance.destroy();
    }

}
