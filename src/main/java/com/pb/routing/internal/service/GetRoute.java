package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.enums.SegmentGeometryStyle;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.route.IntermediatePoint;
import com.pb.routing.internal.service.enums.DirectionsStyle;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.TransientUpdate;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.rest.request.GetRouteRequest;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide functionality for get route operation.
 */

public final class GetRoute {

    private static final Log log = LogFactory.getLog(GetRoute.class);

    private RJSInstance m_rjsInstance;

    /**
     * Initialize the RJS instance.
     *
     * @param rjsInstance instance of the RJS client.
     */
    public GetRoute(RJSInstance rjsInstance) {
        this.m_rjsInstance = rjsInstance;
    }

    /**
     * Calls routing to  process a single request and returns the response from the routing engine.
     *
     * @param multiPointReq request object
     * @return MultiPointResult Instance of the routing result.
     */
    public MultiPointResult getRoute(MultiPointRequest multiPointReq) throws RoutingException {
        return m_rjsInstance.processMultiPointRequest(multiPointReq);
    }

    /**
     * Calls routing to  process a single request and returns the response from the routing engine.
     *
     * @param routeReq a Request object
     * @return RouteResult Instance of the routing result.
     */
    public RouteResult getRoute(RouteRequest routeReq) throws RoutingException {
        return m_rjsInstance.processRouteRequest(routeReq);
    }

    /**
     * Creates multipoint request to be used by routing.
     *
     * @param startPoint          Source point
     * @param endPoint            Destination point
     * @param intermediatePoints  List of intermediate points
     * @param destinationSrs      Coordinate system of the result points
     * @param routeCoordSys       Coordinate system of the start point, end point and intermediate
     *                            points expected by routing engine
     * @param vehicleAttr         The vehicle specific attributes which is used by routing for best route calculation
     * @param updateList          List of all the transient updates to be applied
     * @param multiPointPrefs     The routing specific preferences to be applied to the routing  MultiPointRequest
     * @return Populated MultiPointRequest object
     */
    public static MultiPointRequest createMultiPointRequest(IPoint startPoint,
                                                            IPoint endPoint,
                                                            List<IPoint> intermediatePoints,
                                                            CoordSys destinationSrs,
                                                            CoordSys routeCoordSys,
                                                            VehicleAttributes vehicleAttr,
                                                            List<Update> updateList,
                                                            MultiPointPreferences multiPointPrefs) {

        // Start and end are transformed separately, each from its own coordinate system.
        DirectPosition startPt = createRoutePoint(startPoint, routeCoordSys);
        DirectPosition endPt = createRoutePoint(endPoint, routeCoordSys);
        IntermediatePoint[] ips = null;

        // A null or empty list leaves the request without intermediate points.
        if (CollectionUtils.isNotEmpty(intermediatePoints)) {
            ips = createIntermediatePoints(intermediatePoints, routeCoordSys);
        }

        // Every update must be a TransientUpdate, or the cast throws ClassCastException. The
        // updates are added to the caller's preferences object itself, so that object still
        // carries them if it is reused for another request.
        if (CollectionUtils.isNotEmpty(updateList)) {
            for (Update update : updateList) {
                multiPointPrefs.addUpdate((TransientUpdate) update);
            }
        }

        return populateMultiPointRequest(startPt, endPt, ips, vehicleAttr, destinationSrs, multiPointPrefs);

    }

    /**
     * Creates point-to-point request to be used by routing.
     *
     * @param startPoint      Source point
     * @param endPoint        Destination point
     * @param destinationSrs  Coordinate system of the result points
     * @param routeCoordSys   Coordinate system of the start point, end point and intermediate
     *                        points expected by routing engine
     * @param vehicleAttr     The vehicle specific attributes which is used by routing for
     *                        optimized route
     * @param updateList      List of all the transient updates to be applied
     * @param routingPrefs    The routing specific preferences to be applied to the routing request
     * @return Populated RouteRequest object
     */
    public static RouteRequest createP2PRequest(IPoint startPoint,
                                                IPoint endPoint,
                                                CoordSys destinationSrs,
                                                CoordSys routeCoordSys,
                                                VehicleAttributes vehicleAttr,
                                                List<Update> updateList,
                                                RoutingPreferences routingPrefs) {

        DirectPosition startPt = createRoutePoint(startPoint, routeCoordSys);
        DirectPosition endPt = createRoutePoint(endPoint, routeCoordSys);

        // The same rules apply here: only TransientUpdate entries are accepted, and they are added
        // to the caller's routingPrefs object.
        if (CollectionUtils.isNotEmpty(updateList)) {
            for (Update update : updateList) {
                routingPrefs.addUpdate((TransientUpdate) update);
            }
        }

        return populateP2PRequest(startPt, endPt, vehicleAttr, destinationSrs, routingPrefs);
    }

    /**
     * Transforms given point to routeCoordSys system.
     *
     * @param point         point to transform
     * @param routeCoordSys target coordinate system
     * @return DirectPosition
     */
    private static DirectPosition createRoutePoint(IPoint point, CoordSys routeCoordSys) {

        CoordSys srcCoordSys = point.getCoordSys();
        CoordTransform csTransform = null;

        // When the systems are equivalent the transform stays null and null is handed on. Z is
        // always passed as 0.
        if (!srcCoordSys.equivalent(routeCoordSys)) {
            csTransform = srcCoordSys.createCoordTransform(routeCoordSys);
        }

        return RoutingUtils.transformPoint(point.getX(), point.getY(), 0, csTransform);
    }

    /**
     * Transforms  given intermediate points to target coordinate system.
     * The coordinate system of the first point is used for all points.
     *
     * @param intermediatePoints points to transform
     * @param routeCoordSys      target coordinate system
     * @return the transformed intermediate points
     */

    private static IntermediatePoint[] createIntermediatePoints(List<IPoint> intermediatePoints, CoordSys routeCoordSys) {
        // All intermediate points must share the first point's coordinate system. One transform
        // built from the first point is applied to each point, and the other points' systems are
        // never checked.
        IntermediatePoint[] ips = new IntermediatePoint[intermediatePoints.size()];
        CoordSys srcCoordSys = intermediatePoints.get(0).getCoordSys();
        CoordTransform csTransform = null;

        if (!srcCoordSys.equivalent(routeCoordSys)) {
            csTransform = srcCoordSys.createCoordTransform(routeCoordSys);
        }

        int index = 0;
        for (IPoint point : intermediatePoints) {
            // Unlike start and end, each intermediate point's M value is passed through.
            ips[index] = new IntermediatePoint(new DirectPosition(
                    RoutingUtils.transformPoint(point.getX(), point.getY(), 0, csTransform, point.getM())));
            index++;
        }
        return ips;
    }

    /**
     * Populates point-to-point routing request.
     *
     * @return Instance of RouteRequest
     */
    private static RouteRequest populateP2PRequest(DirectPosition startPoint,
                                    DirectPosition endPoint,
                                    VehicleAttributes vehicleAttributes,
                                    CoordSys destinationSrs,
                                    RoutingPreferences routingPref) {

        RouteRequest p2pReq = new RouteRequest();
        p2pReq.setStartPoint(startPoint);
        p2pReq.setEndPoint(endPoint);
        p2pReq.setVehicleAttributes(vehicleAttributes);
        p2pReq.setDestinationCoordSys(destinationSrs);
        p2pReq.setRoutingPrefs(routingPref);
        return p2pReq;
    }

    /**
     * Populates multiPoint routing request.
     *
     * @return Instance of MultiPointRequest
     */
    private static MultiPointRequest populateMultiPointRequest(
                                                        DirectPosition startPoint,
                                                        DirectPosition endPoint,
                                                        IntermediatePoint[] ips,
                                                        VehicleAttributes vehicleAttributes,
                                                        CoordSys destinationSrs,
                                                        MultiPointPreferences multiPointPref) {

        MultiPointRequest multiPointReq = new MultiPointRequest();
        multiPointReq.setStartPoint(startPoint);
        multiPointReq.setEndPoint(endPoint);
        multiPointReq.setIntermediatePoints(ips);
        multiPointReq.setVehicleAttributes(vehicleAttributes);
        multiPointReq.setDestinationCoordSys(destinationSrs);
        multiPointReq.setMultiPointPrefs(multiPointPref);
        return multiPointReq;
    }

    /**
     * Builds routing preferences from typed values, always returning distance and time
     * with normal directions style.
     *
     * @return the overridden routing preferences
     */
    public static RoutingPreferences createRoutingPreferences(
                                                        boolean optimizeIntermediatePoints,
                                                        OptimizeBy optimizeBy,
                                                        LinearUnit distanceUnit,
                                                        TimeUnit timeUnit,
                                                        boolean returnDirections,
                                                        boolean returnGeometryStyle,
                                                        boolean majorRoads,
                                                        HistoricSpeedBucket historicTrafficTimeBucket,
                                                        Language language,
                                                        Map<String, String> roadTypePreferences,
                                                        RoutingPreferences pref,
                                                        boolean avoidTollRoad) {

        // optimizeBy, distanceUnit, timeUnit, historicTrafficTimeBucket and language are
        // dereferenced, so a null in any of them throws NullPointerException.
        String optimizeIntermediatePointsVal = RoutingUtils.parseBooleanValue(optimizeIntermediatePoints);
        String optimizeByVal = optimizeBy.getValue();

        // Distance and time are always requested; only their units come from the arguments.
        String returnDistanceVal = RoutingUtils.parseBooleanValue(true);
        String distanceUnitVal = distanceUnit.getDisplayName();

        String returnTimeVal = RoutingUtils.parseBooleanValue(true);
        String timeUnitVal = timeUnit.getDisplayName();

        // Geometry is all or nothing: "ALL" when requested, otherwise "none".
        String geometryStyle = "none";
        if (returnGeometryStyle) {
            geometryStyle = "ALL";
        }

        String returnDirectionsVal = RoutingUtils.parseBooleanValue(returnDirections);
        // The style is "Normal" even when returnDirections is false, and primary names only are
        // never requested.
        String directionsStyle = "Normal";

        String returnPrimaryName = RoutingUtils.parseBooleanValue(false);

        String majorRoadsVal = RoutingUtils.parseBooleanValue(majorRoads);

        String historicTrafficTimeBucketVal = historicTrafficTimeBucket.getValue();
        String languageVal = language.getValue();

        return  RoutingBeanConstants.getOverrideRoutingPreferences(optimizeIntermediatePointsVal, optimizeByVal, returnDistanceVal,
                distanceUnitVal, returnTimeVal, timeUnitVal, geometryStyle, returnDirectionsVal, directionsStyle,
                returnPrimaryName, majorRoadsVal, historicTrafficTimeBucketVal, languageVal, null, null, null,
                roadTypePreferences,pref, avoidTollRoad
        );
    }

    /**
     * Builds routing preferences from a REST route request; directions settings are applied
     * directly to the given preferences.
     *
     * @return the overridden routing preferences
     * @throws IllegalArgumentException
     */
    public static RoutingPreferences getRoutingPreferences(GetRouteRequest routeRequest, RoutingPreferences pref)
                                                                                throws IllegalArgumentException {
        String directionsStyle = DirectionsStyle.toDirectionsStyle(routeRequest.getDirectionsStyle()).getValue();
        String geometryStyle = SegmentGeometryStyle.toSegmentGeometryStyle(routeRequest.getSegmentGeometryStyle()).getValue();

        // Style strings map onto the byte code: "Normal" gives 0 and "Terse" gives 1. Any other
        // value turns directions off and resets the style to 0. When the style resolves to null,
        // the directions settings in pref are left untouched.
        if (directionsStyle != null) {
            switch (directionsStyle) {
                case "Normal":
                    pref.getDirectionsPreferences().setReturnDirections(true);
                    pref.getDirectionsPreferences().setDirectionsStyle((byte) 0);
                    break;
                case "Terse":
                    pref.getDirectionsPreferences().setReturnDirections(true);
                    pref.getDirectionsPreferences().setDirectionsStyle((byte) 1);
                    break;
                default:
                    pref.getDirectionsPreferences().setReturnDirections(false);
                    pref.getDirectionsPreferences().setDirectionsStyle((byte) 0);
                    break;
            }
        }
        // A blank result from parsing major roads falls back to "N".
        String majorRoads = RoutingUtils.parseBooleanValue(routeRequest.getMajorRoads());
        if(StringUtils.isBlank(majorRoads)) {
            majorRoads = "N";
        }
        boolean avoidTollRd = false;

        // Avoid entries are compared ignoring case but are not trimmed, so "A,TollRoad" sets the
        // flag while "A, TollRoad" does not. All other entries are ignored.
        if (!StringUtils.isBlank(routeRequest.getAvoid())) {
            String[] avoidList = routeRequest.getAvoid().split(",");
            for (String avoidRoad : avoidList) {
                if ("TollRoad".equalsIgnoreCase(avoidRoad)) {
                    avoidTollRd = true;
                }
            }
        }

        // The directions arguments are null here because the switch above has already set them on
        // pref.
        return  RoutingBeanConstants.getOverrideRoutingPreferences(
                RoutingUtils.parseBooleanValue(routeRequest.isOptimizeIntermediatePoints()),
                OptimizeBy.toOptimizeBy(routeRequest.getOptimizeBy()).getValue(),
                RoutingUtils.parseBooleanValue(routeRequest.isReturnDistance()), routeRequest.getDistanceUnit(),
                RoutingUtils.parseBooleanValue(routeRequest.isReturnTime()), routeRequest.getTimeUnit(),
                geometryStyle, null, null,
                RoutingUtils.parseBooleanValue(routeRequest.isPrimaryNameOnly()),
                majorRoads, routeRequest.getHistoricTrafficTimeBucket(), routeRequest.getLanguage(),
                null,null, null, routeRequest.getRoadType(), pref,
                avoidTollRd
        );
    }
}
