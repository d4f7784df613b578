/*
 * Checks incoming REST routing requests (route, cost matrix, travel boundary, capabilities,
 * segment and point data, and persistent or transient speed updates) and rejects bad ones with a
 * list of errors. Each public validate method gathers ErrorInfo results from small private
 * checkers into one local list, where a null entry means that check passed. It then hands the list
 * to throwBadRequestError, which drops the nulls and throws one RoutingValidationException
 * carrying every remaining error, so a client sees all problems at once. Errors already held by a
 * POST body payload go ahead of the request's own checks. The other throw helpers turn ready-made
 * ErrorInfo objects into 400, 404 or 500 responses.
 */
package com.pb.routing.internal.service.util;

import com.google.common.base.Strings;
import com.mapinfo.geometry.geojson.v1.GeoJsonGeometryUnmarshaller;
import com.mapinfo.geometry.jaxb.GeometryUnmarshaller;
import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.service.common.geojson.v1.MultiPoint;
import com.mapinfo.midev.service.common.geojson.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.enums.SegmentGeometryStyle;
import com.pb.routing.enums.VehicleType;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.service.UpdatesAdaptor;
import com.pb.routing.internal.service.enums.DirectionsStyle;
import com.pb.routing.internal.service.enums.Section;
import com.pb.routing.internal.service.rest.GetSegmentDataRequest;
import com.pb.routing.internal.service.rest.PersistentUpdateRequest;
import com.pb.routing.internal.service.rest.ReadPersistentUpdateRequest;
import com.pb.routing.internal.service.rest.RoutingValidationException;
import com.pb.routing.internal.service.types.AmbientSpeed;
import com.pb.routing.internal.service.types.BoundaryPOSTPayload;
import com.pb.routing.internal.service.types.CommercialVehicleRestrictions;
import com.pb.routing.internal.service.types.PropagationFactor;
import com.pb.routing.internal.service.types.Speed;
import com.pb.routing.internal.service.types.SpeedAdjustment;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.service.types.Update;
import com.pb.routing.internal.service.types.VehicleAttributes;
import com.pb.routing.service.rest.ErrorResponse;
import com.pb.routing.service.rest.RoutingPostPayload;
import com.pb.routing.service.rest.request.GetCapabilitiesRequest;
import com.pb.routing.service.rest.request.GetRouteCostMatrixRequest;
import com.pb.routing.service.rest.request.GetRouteRequest;
import com.pb.routing.service.rest.request.GetTravelBoundaryRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds only static methods and no fields, so each call works on its own local error list and
 * calls need no ordering.
 */
public final class RESTServiceValidator {
    /**
     * Start and end points must be present and in range. The URL parameters are always checked,
     * and the body's road type priorities, intermediate points, vehicle restrictions and transient
     * updates are checked only when a body was sent. Returns normally when nothing failed.
     */
    public static void validateGetRouteRequest(final GetRouteRequest routeRequest,
                                               final RoutingPostPayload postBodyParameters,
                                               final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        // Errors stored on the payload are copied first so they lead the error response; a body
        // without such errors adds nothing here.
        if (postBodyParameters != null && CollectionUtils.isNotEmpty(postBodyParameters.getErrorInfoList())) {
            errorInfoList.addAll(postBodyParameters.getErrorInfoList());
        }

        // Start and end use different codes so the client can tell which point failed; each call
        // yields one ErrorInfo or null.
        errorInfoList.add(validatePoint(routeRequest.getStartPoint(), routeCoordSys, 3203));
        errorInfoList.add(validatePoint(routeRequest.getEndPoint(), routeCoordSys, 3204));

        errorInfoList.add(validateTimeUnit(routeRequest.getTimeUnit()));
        errorInfoList.add(validateDistanceUnit(routeRequest.getDistanceUnit()));
        errorInfoList.add(validateSegmentGeometryStyle(routeRequest.getSegmentGeometryStyle()));
        errorInfoList.add(validateDirectionsStyle(routeRequest.getDirectionsStyle()));
        errorInfoList.add(CommonValidationUtil.validateHistoricTrafficTimeBucket(routeRequest.getHistoricTrafficTimeBucket()));
        errorInfoList.add(validateOptimizeBy(routeRequest.getOptimizeBy()));

        if (postBodyParameters != null) {
            // The road type priority check returns a collection, hence addAll. The intermediate
            // points give a single result: 4180 when they cannot be parsed, 3207 when the
            // MultiPoint is empty.
            errorInfoList.addAll(CommonValidationUtil.validateRoadType(postBodyParameters.getRoadTypesPriority()));
            final MultiPoint ips = postBodyParameters.getIntermediatePoints();
            errorInfoList.add(validateMultiPoint(ips, routeCoordSys, 4180, 3207));
            errorInfoList.addAll(validateCommercialVehicleRestrictions(postBodyParameters.getCvr()));
            errorInfoList.addAll(validateTransientUpdates(postBodyParameters.getTransientUpdates(), routeCoordSys));
        }

        // Intermediate points may also come from the URL as one string. They are checked apart
        // from the body's points with the same 4180 code, and a null string passes.
        final String URLIPs = routeRequest.getIntermediatePoints();
        errorInfoList.add(validatePointString(URLIPs, routeCoordSys, 4180));

        errorInfoList.add(CommonValidationUtil.validateDestinationCoordSys(routeRequest.getDestinationSrs()));
        errorInfoList.add(validateLanguage(routeRequest.getLanguage()));
        errorInfoList.add(CommonValidationUtil.validateAvoidRoads(routeRequest.getAvoid()));
        errorInfoList.add(validateLocalRoadsLoadFactor(routeRequest.getLocalRoadsLoadFactor()));

        // Entries may be null; the helper strips those, so it only throws when at least one real
        // error was collected.
        throwBadRequestError(errorInfoList);
    }

    /**
     * The load factor must parse as an integer from 1 to 3 inclusive. For example "2" passes, "4"
     * fails the range test and "1.5" fails parsing, and both failures give the same 3408 error
     * quoting the raw text. Integer.valueOf throws NumberFormatException for null, so a missing
     * value also ends in the catch.
     */
    private static ErrorInfo validateLocalRoadsLoadFactor(final String optimizationFactorString) {
        ErrorInfo errorInfo = null;
        try {
            final int optimizationFactor = Integer.valueOf(optimizationFactorString);
            if (optimizationFactor < 1 || optimizationFactor > 3) {
                errorInfo = CommonValidationUtil.createErrorInfo(3408, new Object[] { optimizationFactorString });
            }
        } catch (NumberFormatException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(3408, new Object[] { optimizationFactorString });
        }

        return errorInfo;
    }

    /**
     * A null language is accepted; any other value must be recognised by Language.toLanguage,
     * whose IllegalArgumentException becomes 3209 carrying the value and the cause.
     */
    private static ErrorInfo validateLanguage(final String language) {
        ErrorInfo errorInfo = null;
        if (language != null) {
            try {
                Language.toLanguage(language);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3209, new Object[] { language }, ex);
            }
        }

        return errorInfo;
    }

    /**
     * Checks a text point in three steps, each run only if the previous one left no error: the
     * blank check with the caller's code, parsing by SpatialUtils.splitPoint, then the range
     * check. At most one ErrorInfo comes back. A parse failure reports 4179 with the label "point"
     * and the root cause message, whatever code the caller passed.
     */
    public static ErrorInfo validatePoint(final String point, final CoordSys routeCoordSys, final int code) {
        ErrorInfo errorInfo = CommonValidationUtil.validateBlank(point, code, new Object[] {point});
        IPoint iPoint = null;
        if (errorInfo == null) {
            try {
                iPoint = SpatialUtils.splitPoint(point);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(4179, new Object[] {"point", RoutingUtils.getRootCauseMessage(ex)}, ex);
            }
        }
        if (errorInfo == null) {
            errorInfo = checkPointRange(iPoint, routeCoordSys);
        }
        return errorInfo;
    }

    /**
     * Converts the GeoJSON point to the JAXB Geometry and then to the bean geometry, which is cast
     * to IPoint for the range check. Only an IllegalArgumentException from these steps becomes a
     * 4179 error; otherwise the range check's result is returned.
     */
    public static ErrorInfo validatePoint(final Point point, final CoordSys routeCoordSys) {
        ErrorInfo errorInfo = null;
        try {
            // data has to be converted from JAXB Geometry to bean Geometry
            final Geometry geometry = GeoJsonGeometryUnmarshaller.unmarshal(point);

            final IPoint ipoint = (IPoint) GeometryUnmarshaller.unmarshal(geometry);
            errorInfo = checkPointRange(ipoint, routeCoordSys);

        } catch (IllegalArgumentException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(4179, new Object[] {"point", RoutingUtils.getRootCauseMessage(ex)}, ex);
        }

        return errorInfo;
    }

    /**
     * A null point yields no error; otherwise the verdict comes from
     * CommonValidationUtil.checkPointRange.
     */
    public static ErrorInfo checkPointRange(final IPoint point, final CoordSys routeCoordSys) {
        ErrorInfo errorInfo = null;
        if (point != null) {
            errorInfo = CommonValidationUtil.checkPointRange(point, routeCoordSys);
        }
        return errorInfo;
    }

    /**
     * A null string passes, and any RuntimeException from parsing becomes one error with the
     * caller's code and the root cause. Otherwise the points are range-checked in order, and the
     * loop stops at the first point out of range, so only that point is reported.
     */
    private static ErrorInfo validatePointString(final String pointString, final CoordSys routeCoordSys, final int messageCode) {

        ErrorInfo errorInfo = null;
        List<IPoint> iPoints = null;
        if (pointString != null) {
            try {
                iPoints = SpatialUtils.toIPoint(pointString);
            } catch (RuntimeException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(messageCode, new Object[] {RoutingUtils.getRootCauseMessage(ex)}, ex);
            }
        }

        if (errorInfo == null && iPoints != null) {
            for (final IPoint iPoint : iPoints) {
                errorInfo = CommonValidationUtil.checkPointRange(iPoint, routeCoordSys);
                if (errorInfo != null) {
                    break;
                }
            }
        }
        return errorInfo;
    }

    /**
     * Same flow as validatePointString for a GeoJSON MultiPoint, with one more case: a MultiPoint
     * that parses to no points gives the caller's empty code. A null MultiPoint passes.
     */
    private static ErrorInfo validateMultiPoint(final MultiPoint multiPoint, final CoordSys routeCoordSys, int invalidMessageCode,
        int emptyMessageCode) {
        ErrorInfo errorInfo = null;
        List<IPoint> points = null;
        if (multiPoint != null) {
            try {
                points = SpatialUtils.toIPoint(multiPoint);
            } catch (RuntimeException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(invalidMessageCode, new Object[] {RoutingUtils.getRootCauseMessage(ex)}, ex);
            }

            if (errorInfo == null) {
                if (CollectionUtils.isEmpty(points)) {
                    errorInfo = CommonValidationUtil.createErrorInfo(emptyMessageCode, null);
                } else {
                    for (final IPoint iPoint : points) {
                        errorInfo = CommonValidationUtil.checkPointRange(iPoint, routeCoordSys);
                        if (errorInfo != null) {
                            break;
                        }
                    }
                }
            }
        }
        return errorInfo;
    }

    /**
     * Null passes; any other text must be accepted by OptimizeBy.toOptimizeBy, and a rejection
     * gives 3210.
     */
    private static ErrorInfo validateOptimizeBy(final String optimizeBy) {
        ErrorInfo errorInfo = null;
        if (optimizeBy != null) {
            try {
                OptimizeBy.toOptimizeBy(optimizeBy);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3210, new Object[] { optimizeBy }, ex);
            }
        }

        return errorInfo;
    }

    /**
     * Null passes; any other text must be accepted by DirectionsStyle.toDirectionsStyle, and a
     * rejection gives 3201.
     */
    private static ErrorInfo validateDirectionsStyle(final String directionsStyle) {
        ErrorInfo errorInfo = null;
        if (directionsStyle != null) {
            try {
                DirectionsStyle.toDirectionsStyle(directionsStyle);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3201, new Object[] { directionsStyle }, ex);
            }
        }

        return errorInfo;
    }

    /**
     * Null passes; any other text must be accepted by SegmentGeometryStyle.toSegmentGeometryStyle,
     * and a rejection gives 3202.
     */
    private static ErrorInfo validateSegmentGeometryStyle(final String segmentGeometryStyle) {
        ErrorInfo errorInfo = null;
        if (segmentGeometryStyle != null) {
            try {
                SegmentGeometryStyle.toSegmentGeometryStyle(segmentGeometryStyle);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3202, new Object[] { segmentGeometryStyle }, ex);
            }
        }

        return errorInfo;
    }

    /**
     * Runs two separate checks, the RoutingUtils unit list and the conversion to a linear unit.
     * Either failure gives an equivalent 4119 error, so the second assignment only replaces an
     * equal first one, and a value must pass both to return null. How null is treated depends on
     * these two RoutingUtils methods.
     */
    private static ErrorInfo validateDistanceUnit(final String distanceUnitArg) {
        ErrorInfo errorInfo = null;

        if (!RoutingUtils.isValidDistanceUnit(distanceUnitArg)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4119, new Object[] { distanceUnitArg });
        }

        try {
            RoutingUtils.getLinearUnitFromCode(distanceUnitArg);
        } catch (IllegalArgumentException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(4119, new Object[] { distanceUnitArg });
        }

        return errorInfo;
    }

    /**
     * Mirrors validateDistanceUnit for time units with code 4118. Here any Exception from
     * MapUnitsUtil.getTimeUnitValue counts as a failure, not only IllegalArgumentException.
     */
    private static ErrorInfo validateTimeUnit(final String timeUnit) {
        ErrorInfo errorInfo = null;

        if (!RoutingUtils.isValidTimeUnit(timeUnit)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4118, new Object[] { timeUnit });
        }

        try {
            MapUnitsUtil.getTimeUnitValue(timeUnit);
        } catch (Exception ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(4118, new Object[] { timeUnit });
        }

        return errorInfo;
    }

    /**
     * Validates a travel boundary request. The body is read in one of two layouts chosen by the
     * version: "1" carries ambient speeds as a flat key/value map, and any other version carries a
     * BoundaryPOSTPayload with propagation factors and ambient speeds. The URL parameters (point,
     * costs, cost unit, banding style, simplification factor and others) are checked for every
     * version.
     */
    public static void validateBoundaryRequest(final GetTravelBoundaryRequest request, final RoutingPostPayload postBodyParameters,
            final CoordSys routeCoordSys) {

        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (postBodyParameters != null && CollectionUtils.isNotEmpty(postBodyParameters.getErrorInfoList())) {
            errorInfoList.addAll(postBodyParameters.getErrorInfoList());
        }

        if (postBodyParameters != null) {
            // Only the literal "1" selects the legacy map; a version such as "2" goes to the
            // structured payload checks.
            if (request.getVersion().equals("1")) {
                errorInfoList.addAll(validateAmbientSpeed(postBodyParameters.getAmbientSpeeds()));
            } else {
                errorInfoList.addAll(validatePropagationFactors(postBodyParameters.getBoundaryPostPayload()));
                errorInfoList.addAll(validateAmbientSpeedsInPostBody(postBodyParameters.getBoundaryPostPayload()));
            }
        }

        // Returns a list rather than one result because the distance and its unit can fail
        // separately.
        errorInfoList.addAll(validateMaxOffRoadDistanceUnit(request.getMaxOffroadDistance(), request.getMaxOffroadDistanceUnit()));
        errorInfoList.add(CommonValidationUtil.validateDestinationCoordSys(request.getDestinationSrs()));
        errorInfoList.add(CommonValidationUtil.validateHistoricTrafficTimeBucket(request.getHistoricTrafficTimeBucket()));
        errorInfoList.add(validatePoint(request.getPoint(), routeCoordSys, 4139));
        errorInfoList.add(validateBandingStyle(request.getBandingStyle()));
        // The URL propagation factor is held to the same 0 to 1 rule as the body's factor and
        // overrides.
        errorInfoList.add(validatePropagationFactorValue(request.getPropagationFactor()));
        errorInfoList.add(validateSimplificationFactor(request.getSimplificationFactor()));
        errorInfoList.add(validateBoundaryCostUnit(request.getCostUnit()));
        errorInfoList.add(validateBoundaryCost(request.getCosts()));
        // The ambient speed unit and default speed are optional in the URL, so they are only
        // checked when not blank.
        if (StringUtils.isNotBlank(request.getAmbientSpeedUnit())) {
            errorInfoList.add(validateAmbientSpeedUnit(request.getAmbientSpeedUnit()));
        }

        if(StringUtils.isNotBlank(request.getDefaultAmbientSpeed())) {
            errorInfoList.add(validateDefaultAmbientSpeed(request.getDefaultAmbientSpeed()));
        }

        errorInfoList.add(CommonValidationUtil.validateAvoidRoads(request.getAvoid()));
        throwBadRequestError(errorInfoList);
    }

    /**
     * Validates Propogation Factors provided in the POST body.
     * @param boundaryPOSTPayload
     * @return List of ErrorInfo objects
     */
    private static List<ErrorInfo> validatePropagationFactors(final BoundaryPOSTPayload boundaryPOSTPayload) {
        // Each override maps a road type to a factor, so one entry can add two items: 3030 naming
        // an unknown road type key, and the value check's result. The single factor is checked
        // only when present. A null payload, a null factors object or an empty override map gives
        // an empty list.
        final List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        if(boundaryPOSTPayload != null) {
            final PropagationFactor propagationFactors = boundaryPOSTPayload.getPropagationFactors();
            if(propagationFactors != null) {
                final String propagationFactor = propagationFactors.getPropagationFactor();
                final Map<String,String> propagationFactorOverrides = propagationFactors.getPropagationFactorOverrides();

                if(propagationFactor != null) {
                    errorInfoList.add(validatePropagationFactorValue(propagationFactor));
                }

                if(MapUtils.isNotEmpty(propagationFactorOverrides)) {

                    propagationFactorOverrides.forEach((key,value) -> {
                        try {
                            // The String form of validateRoadType is used only for its
                            // IllegalArgumentException, and its return value is ignored. The
                            // lambda can add to errorInfoList because the list reference is
                            // effectively final.
                            CommonValidationUtil.validateRoadType(key);
                        } catch(IllegalArgumentException ex) {
                            errorInfoList.add(CommonValidationUtil.createErrorInfo(3030, new Object[] { key }));
                        }
                        errorInfoList.add(validatePropagationFactorValue(value));

                    });
                }
            }
        }
        return errorInfoList;
    }

    /**
     * Parses with Double.valueOf and accepts the closed range 0 to 1, so "0" and "1" pass while
     * "1.2" and "-0.1" give 3029. The catch takes any Exception, so a null value
     * (NullPointerException from parsing) and non-numeric text get the same 3029 quoting the raw
     * value.
     */
    private static ErrorInfo validatePropagationFactorValue(final String value) {
        ErrorInfo errorInfo = null;
        try {
            final double doubleVal = Double.valueOf(value);
            if(doubleVal < 0 || doubleVal > 1) {
                errorInfo = CommonValidationUtil.createErrorInfo(3029, new Object[] { value });
            }
        } catch(Exception ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(3029, new Object[] { value });
        }
        return errorInfo;
    }

    /**
     * A cost unit is required, giving 3009 when blank, and may be either a time unit or a distance
     * unit. The distance test runs only when the time test fails, and 3010 comes only when both
     * reject the unit.
     */
    private static ErrorInfo validateBoundaryCostUnit(final String costUnit) {
        ErrorInfo errorInfo = null;
        if(StringUtils.isBlank(costUnit)) {
            errorInfo = CommonValidationUtil.createErrorInfo(3009, null);
        } else {
            boolean validUnit = RoutingUtils.isValidTimeUnit(costUnit);
            if(!validUnit) {
                validUnit = RoutingUtils.isValidDistanceUnit(costUnit);
            }
            if(!validUnit) {
                errorInfo = CommonValidationUtil.createErrorInfo(3010, new Object[]{costUnit});
            }
        }

        return errorInfo;
    }

    /**
     * Costs are separated by semicolons or commas, and every part must parse as a non-negative
     * number; all bad parts are reported together in one 3023 error. For "5,-2;x" the parts are
     * "5", "-2" and "x", the builder becomes "-2, x, ", and removing its last comma leaves "-2, x
     * " as the argument. A blank cost returns 3007 at once.
     */
    private static ErrorInfo validateBoundaryCost(final String cost) {
        final ErrorInfo errorInfo = CommonValidationUtil.validateBlank(cost, 3007, null);

        if(errorInfo != null) {
            return errorInfo;
        } else {
            final String[] costString = cost.split(";|,");
            final StringBuilder invalidCost = new StringBuilder();
            // Double.parseDouble ignores surrounding whitespace, so the part " 10" from "5, 10"
            // parses.
            for (final String costStr : costString) {
                try {
                    final double costVal = Double.parseDouble(costStr);

                    if (costVal < 0) {
                        invalidCost.append(costStr + ", ");
                    }
                } catch (final NumberFormatException nfe) {
                    invalidCost.append(costStr + ", ");
                }
            }
            if (StringUtils.isNotBlank(invalidCost.toString())) {
                // The loop writes ", " after every bad part, so the final comma is cut here; the
                // trailing space stays.
                invalidCost.deleteCharAt(invalidCost.lastIndexOf(","));
                return CommonValidationUtil.createErrorInfo(3023, new Object[]{invalidCost.toString()});
            } else {
                return null;
            }
        }
    }

    /**
     * The factor must be above 0 and at most 1: "0" and "1.5" give 3002, while "0.5" and "1" pass.
     * The 3002 message shows the parsed double, so "2" appears as "2.0". Text that is not a number
     * gives 3028 with the raw string and the cause.
     */
    private static ErrorInfo validateSimplificationFactor(final String simplificationFactorString) {

        ErrorInfo errorInfo = null;
        try {
            final double simplificationFactor = Double.parseDouble(simplificationFactorString);
            if(simplificationFactor <= 0 || simplificationFactor > 1) {
                errorInfo = CommonValidationUtil.createErrorInfo(3002, new Object[]{String.valueOf(simplificationFactor)});
            }
        } catch(final NumberFormatException nfe) {
            errorInfo = CommonValidationUtil.createErrorInfo(3028, new Object[]{simplificationFactorString}, nfe);
        }

        return errorInfo;
    }

    /**
     * The style is accepted when IsoPreferences.getBandingStyle does not throw; its return value
     * is not used.
     */
    private static ErrorInfo validateBandingStyle(final String bandingStyle) {

        ErrorInfo errorInfo = null;
        try{
            IsoPreferences.getBandingStyle(bandingStyle);
        } catch (IllegalArgumentException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(3003, new Object[]{bandingStyle}, ex);
        }

        return errorInfo;
    }

    /**
     * Distance and unit are optional as a pair: both blank returns an empty list, and if either is
     * given the other is required. Several errors can come back at once; for example "-5" with a
     * blank unit yields 3008 for the missing unit and 3027 for the negative distance.
     */
    private static List<ErrorInfo> validateMaxOffRoadDistanceUnit(final String maxOffRoadDistanceStr, final String maxOffRoadDistanceUnit) {

        final List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        if(StringUtils.isBlank(maxOffRoadDistanceStr) && StringUtils.isBlank(maxOffRoadDistanceUnit)) {
            return errorInfoList;
        }
        // Both MaxOffRoadDistance and MaxOffRoadDistanceUnit are mandatory, if any one of them is specified.
        if(StringUtils.isBlank(maxOffRoadDistanceStr) && StringUtils.isNotBlank(maxOffRoadDistanceUnit)) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3020, null));
        }

        if(StringUtils.isNotBlank(maxOffRoadDistanceStr) && StringUtils.isBlank(maxOffRoadDistanceUnit)) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3008, null));
        }

        // Stays 0 when the distance is blank or cannot be parsed, so the negative check below
        // fires only for a distance that parsed. A value that cannot be parsed is reported once,
        // with its cause.
        double maxOffRoadDistance = 0;
        if(StringUtils.isNotBlank(maxOffRoadDistanceStr)) {
            try {
                maxOffRoadDistance = Double.parseDouble(maxOffRoadDistanceStr);
            } catch(final NumberFormatException nfe) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(3027, new Object[] { maxOffRoadDistanceStr }, nfe));
            }
        }

        if(maxOffRoadDistance < 0) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3027, new Object[] { maxOffRoadDistanceStr }));
        }

        // The unit is checked with RoutingBeanConstants.getDistanceUnit, not the RoutingUtils
        // checks used for route distance units, though both failures share code 4119.
        if(StringUtils.isNotBlank(maxOffRoadDistanceUnit)) {
            try {
                RoutingBeanConstants.getDistanceUnit(maxOffRoadDistanceUnit);
            } catch (IllegalArgumentException ex) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(4119, new Object[]{maxOffRoadDistanceUnit}, ex));
            }
        }

        return errorInfoList;
    }

    /**
     * Validates Ambient Speeds provided in the POST body.
     * @param boundaryPostPayload
     * @return List of ErrorInfo objects
     */
    private static Collection<? extends ErrorInfo> validateAmbientSpeedsInPostBody(
            final BoundaryPOSTPayload boundaryPostPayload) {

        // Handles the ambient speeds of a boundary request whose version is not "1". The unit and
        // default speed are checked only when non-null, and each override maps a road type key to
        // a speed that must parse as a non-negative number. A missing payload, speeds object or
        // override map gives an empty list.
        final List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        if(boundaryPostPayload != null) {
            final AmbientSpeed ambientSpeeds = boundaryPostPayload.getAmbientSpeeds();
            if(ambientSpeeds != null) {
                final String ambientSpeedUnit = ambientSpeeds.getAmbientSpeedUnit();
                if(ambientSpeedUnit != null) {
                    errorInfoList.add(validateAmbientSpeedUnit(ambientSpeedUnit));
                }

                final String defaultAmbientSpeed = ambientSpeeds.getDefaultAmbientSpeed();

                if (defaultAmbientSpeed != null) {
                    errorInfoList.add(validateDefaultAmbientSpeed(defaultAmbientSpeed));
                }

                final Map<String,String> ambientSpeedOverrides = ambientSpeeds.getAmbientSpeedOverrides();
                if(MapUtils.isNotEmpty(ambientSpeedOverrides)) {

                    ambientSpeedOverrides.forEach((key,value) -> {
                        try {
                            CommonValidationUtil.validateRoadType(key);
                        } catch(final IllegalArgumentException ex) {
                            errorInfoList.add(CommonValidationUtil.createErrorInfo(3030, new Object[] { key }));
                        }

                        // Double.parseDouble throws NullPointerException for null and
                        // NumberFormatException, a subclass of IllegalArgumentException, for bad
                        // text. A negative speed is turned into an IllegalArgumentException with
                        // the 3026 bundle message. All three cases therefore meet in one catch and
                        // give a 3026 error made from the exception. For example "-10" and "fast"
                        // both end there, while "0" passes.
                        try {
                            final double ambientSpeedValue = Double.parseDouble(value);

                            if (ambientSpeedValue < 0) {
                                // The fully qualified RoutingUtils is the common util class, a
                                // different class from the unqualified RoutingUtils used elsewhere
                                // in this class.
                                throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(
                                        3026, new Object[] { value }));
                            }

                        } catch (NullPointerException | IllegalArgumentException ex) {
                            errorInfoList.add(CommonValidationUtil.createErrorInfo(ex, 3026));
                        }
                    });
                }

            }
        }
        return errorInfoList;
    }

    /**
     * Checks the version "1" ambient speeds, given as a flat map. A key starting with
     * "AmbientSpeed." that has a blank value gives 3005. Every other entry, including the unit and
     * default keys, goes through validateAmbientSpeedValues with the whole map, and its
     * IllegalArgumentException becomes 3026. The unit and default keys, matched
     * case-insensitively, are also checked by their own validators, so one entry can add more than
     * one error.
     */
    private static List<ErrorInfo> validateAmbientSpeed(final Map<String, String> ambientSpeeds) {
        final List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        if (ambientSpeeds != null) {
            for (Map.Entry<String, String> entry : ambientSpeeds.entrySet()) {

                if (entry.getKey().startsWith("AmbientSpeed.")
                        && StringUtils.isBlank(entry.getValue())) {
                    errorInfoList.add(CommonValidationUtil.createErrorInfo(3005, null));
                } else {
                    try {
                        CommonValidationUtil.validateAmbientSpeedValues(ambientSpeeds, entry.getKey());
                    } catch (IllegalArgumentException ex) {
                        errorInfoList.add(CommonValidationUtil.createErrorInfo(ex, 3026));
                    }
                }

                if (entry.getKey().equalsIgnoreCase("AmbientSpeedUnit")) {
                    errorInfoList.add(validateAmbientSpeedUnit(entry.getValue()));
                }

                if (entry.getKey().equalsIgnoreCase("DefaultAmbientSpeed")) {
                    errorInfoList.add(validateDefaultAmbientSpeed(entry.getValue()));
                }
            }
        }
        return errorInfoList;
    }

    /**
     * CommonValidationUtil signals an unacceptable default speed with IllegalArgumentException,
     * which becomes a 3025 error made from that exception.
     */
    private static ErrorInfo validateDefaultAmbientSpeed(String defaultAmbientSpeed) {

        ErrorInfo errorInfo = null;

        try {
            CommonValidationUtil.validateDefaultAmbientSpeed(defaultAmbientSpeed);
        } catch (IllegalArgumentException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(ex, 3025);
        }

        return errorInfo;
    }

    /**
     * Surrounding spaces are trimmed before the check, so " x " is judged as "x"; a rejection
     * becomes 3024.
     */
    private static ErrorInfo validateAmbientSpeedUnit(String ambientSpeedUnit) {

        ErrorInfo errorInfo = null;

        try {
            ambientSpeedUnit = StringUtils.trim(ambientSpeedUnit);
            CommonValidationUtil.validateAmbientSpeedUnit(ambientSpeedUnit);
        } catch(final IllegalArgumentException ex) {
            errorInfo = CommonValidationUtil.createErrorInfo(ex, 3024);
        }

        return errorInfo;
    }

    /**
     * Start and end point sets may come from the URL as strings, from the body as MultiPoints, or
     * both, and each source is checked on its own. The request must also ask for time, distance or
     * both. It shares the unit, coordinate system, optimisation, traffic bucket, avoid and load
     * factor checks with the route request.
     */
    public static void validateCostMatrixRequest(final GetRouteCostMatrixRequest costMatrixRequest, final RoutingPostPayload postBodyParameters,
            final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (postBodyParameters != null && CollectionUtils.isNotEmpty(postBodyParameters.getErrorInfoList())) {
            errorInfoList.addAll(postBodyParameters.getErrorInfoList());
        }

        errorInfoList.add(validatePointString(costMatrixRequest.getStartPts(), routeCoordSys, 4185));
        errorInfoList.add(validatePointString(costMatrixRequest.getEndPts(), routeCoordSys, 4186));

        if (postBodyParameters != null) {
            // An empty body MultiPoint gives 6004 for start and end alike, while points that
            // cannot be parsed keep the separate 4185 and 4186 codes.
            errorInfoList.add(validateMultiPoint(postBodyParameters.getStartPoints(), routeCoordSys, 4185, 6004));
            errorInfoList.add(validateMultiPoint(postBodyParameters.getEndPoints(), routeCoordSys, 4186, 6004));

            // Each point set needs at least one source: 3402 or 3403 appear only when the body's
            // MultiPoint is null and the URL string is blank. These checks sit inside the body
            // branch, so they run only when a body was sent.
            errorInfoList.add(validateInputPoints(costMatrixRequest.getStartPts(), postBodyParameters.getStartPoints(), 3402));
            errorInfoList.add(validateInputPoints(costMatrixRequest.getEndPts(), postBodyParameters.getEndPoints(), 3403));
            errorInfoList.addAll(CommonValidationUtil.validateRoadType(postBodyParameters.getRoadTypesPriority()));
            errorInfoList.addAll(validateCommercialVehicleRestrictions(postBodyParameters.getCvr()));
            errorInfoList.addAll(validateTransientUpdates(postBodyParameters.getTransientUpdates(), routeCoordSys));
        }

        errorInfoList.add(validateTimeAndDistance(costMatrixRequest.isReturnTime(), costMatrixRequest.isReturnDistance()));
        errorInfoList.add(validateTimeUnit(costMatrixRequest.getTimeUnit()));
        errorInfoList.add(validateDistanceUnit(costMatrixRequest.getDistanceUnit()));
        errorInfoList.add(CommonValidationUtil.validateDestinationCoordSys(costMatrixRequest.getDestinationSrs()));
        errorInfoList.add(validateOptimizeBy(costMatrixRequest.getOptimizeBy()));
        errorInfoList.add(CommonValidationUtil.validateHistoricTrafficTimeBucket(costMatrixRequest.getHistoricTrafficTimeBucket()));
        errorInfoList.add(CommonValidationUtil.validateAvoidRoads(costMatrixRequest.getAvoid()));
        errorInfoList.add(validateLocalRoadsLoadFactor(costMatrixRequest.getLocalRoadsLoadFactor()));

        throwBadRequestError(errorInfoList);
    }

    private static ErrorInfo validateInputPoints(final String pointsInURL, final MultiPoint pointsInBody, final int code) {
        ErrorInfo errorInfo = null;
        if (pointsInBody == null && StringUtils.isBlank(pointsInURL)) {
            errorInfo = CommonValidationUtil.createErrorInfo(code, null);
        }

        return errorInfo;
    }

    /**
     * At least one of time and distance must be returned; both false gives 3401.
     */
    private static ErrorInfo validateTimeAndDistance(boolean returnTime, boolean returnDistance) {
        ErrorInfo errorInfo = null;
        if (!returnTime && !returnDistance) {
            errorInfo = CommonValidationUtil.createErrorInfo(3401, null);
        }
        return errorInfo;
    }

    /**
     * Removes every null from the caller's list in place before wrapping each ErrorInfo in a REST
     * Error, so afterwards the caller's list holds only real errors. A response object is created
     * every time, possibly with no errors.
     */
    private static ErrorResponse buildErrorResponse(final List<ErrorInfo> errorInfoList) {
        errorInfoList.removeAll(Collections.singleton(null));
        final List<com.pb.routing.service.rest.Error> errorsList = new ArrayList<>(errorInfoList.size());

        for (final ErrorInfo errorInfo : errorInfoList) {
            errorsList.add(new com.pb.routing.service.rest.Error(errorInfo));
        }

        return new ErrorResponse(errorsList);
    }

    /**
     * Collecting validators end here. A list with no entries left after null removal returns
     * normally, meaning the request passed. Otherwise a RoutingValidationException carries every
     * error in the order added.
     */
    public static void throwBadRequestError(final List<ErrorInfo> errorInfoList) {
        final ErrorResponse response = buildErrorResponse(errorInfoList);
        if (response != null && !CollectionUtils.isEmpty(response.getErrors())) {
            throw new RoutingValidationException(response);
        }
    }

    /**
     * Unlike the list form, this wraps one ready-made ErrorInfo and throws a
     * WebApplicationException whose JSON entity RoutingUtils builds with status 400.
     */
    public static void throwBadRequestError(final ErrorInfo errorInfo) {
        final com.pb.routing.service.rest.Error error = new com.pb.routing.service.rest.Error(errorInfo);
        final ErrorResponse response = new ErrorResponse(error);
        if (response != null && !CollectionUtils.isEmpty(response.getErrors())) {
            throw new WebApplicationException(RoutingUtils.getJSONErrorResponse(Response.Status.BAD_REQUEST, response));
        }
    }

    /**
     * Same null removal and emptiness test as throwBadRequestError, but the errors leave in a
     * WebApplicationException with status 500.
     */
    public static void throwSystemError(final List<ErrorInfo> errorInfoList) {
        ErrorResponse response = buildErrorResponse(errorInfoList);
        if (response != null && !CollectionUtils.isEmpty(response.getErrors()))
            throw new WebApplicationException(RoutingUtils.getJSONErrorResponse(Response.Status.INTERNAL_SERVER_ERROR, response));
    }

    /**
     * Only a 404 status is used as given, in a WebApplicationException with a JSON response. Any
     * other status, such as 400 or 409, leads to RoutingValidationException, which receives only
     * the response and not the status.
     */
    public static void throwError(ErrorInfo errorInfo, Response.Status httpStatusCode) {
        com.pb.routing.service.rest.Error error = new com.pb.routing.service.rest.Error(errorInfo);
        ErrorResponse response = new ErrorResponse(error);
        if (response != null && !CollectionUtils.isEmpty(response.getErrors())) {

            if (httpStatusCode.getStatusCode() != 404) {
                throw new RoutingValidationException(response);
            }

            throw new WebApplicationException(RoutingUtils.getJSONErrorResponse(httpStatusCode, response));
        }

    }

    /**
     * Single-error form of throwSystemError: one ErrorInfo sent with status 500.
     */
    public static void throwSystemError(ErrorInfo errorInfo) {
        com.pb.routing.service.rest.Error error = new com.pb.routing.service.rest.Error(errorInfo);
        ErrorResponse response = new ErrorResponse(error);
        if (response != null && !CollectionUtils.isEmpty(response.getErrors())) {
            throw new WebApplicationException(RoutingUtils.getJSONErrorResponse(Response.Status.INTERNAL_SERVER_ERROR, response));
        }
    }

    public static void validateGetCapabilitiesRequest(final GetCapabilitiesRequest getCapabilitiesRequest) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        // Sections is the only parameter checked for a capabilities request.
        errorInfoList.add(validateSections(getCapabilitiesRequest.getSections()));
        throwBadRequestError(errorInfoList);
    }

    /**
     * Sections is an optional comma-separated list, and null passes. Each name is trimmed and must
     * be accepted by Section.toSection. All rejected names are joined into one 4188 error, so two
     * rejected names A and B give the argument "A, B". That error replaces any earlier blank-check
     * result.
     */
    private static ErrorInfo validateSections(final String sections) {
        ErrorInfo errorInfo = null;
        if (sections != null) {
            errorInfo = CommonValidationUtil.validateBlank(sections, 4188, new Object[] {sections});
            final String[] secs = sections.split(",");
            final StringBuilder invalidSections = new StringBuilder();
            for (final String sec : secs) {
                final String trimmedSec = StringUtils.trim(sec);
                try {
                    Section.toSection(trimmedSec);
                } catch (final IllegalArgumentException ex) {
                    // The separator goes only before the second and later names, so the joined
                    // text never starts with a comma.
                    if (StringUtils.isBlank((invalidSections.toString()))) {
                        invalidSections.append(trimmedSec);
                    } else {
                        invalidSections.append(", " + trimmedSec);
                    }
                }
            }

            if(!StringUtils.isBlank((invalidSections.toString()))) {
                errorInfo = CommonValidationUtil.createErrorInfo(4188, new Object[]{invalidSections.toString()});
            }

        }

        return errorInfo;
    }

    /**
     * The point is required (4139 when blank). Distance, time, velocity and angular units,
     * geometry style and destination coordinate system are validated with it, and the velocity
     * unit must not be blank.
     */
    public static void validateGetPointDataRequest(final GetSegmentDataRequest request, final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        errorInfoList.add(validatePoint(request.getPoint(), routeCoordSys, 4139));
        errorInfoList.add(validateDistanceUnit(request.getDistanceUnit()));
        errorInfoList.add(validateTimeUnit(request.getTimeUnit()));
        errorInfoList.add(validateSegmentGeometryStyle(request.getSegmentGeometryStyle()));
        errorInfoList.add(validateVelocityUnit(request.getVelocityUnit()));
        errorInfoList.add(validateAngularUnit(request.getAngularUnit()));
        errorInfoList.add(CommonValidationUtil.validateDestinationCoordSys(request.getDestinationSrs()));
        throwBadRequestError(errorInfoList);
    }

    /**
     * Reading all persistent updates needs only a velocity unit, which must be present and known.
     */
    public static void validateGetAllPersistentUpdateRequest(final ReadPersistentUpdateRequest persistentUpdateReq) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        errorInfoList.add(validateVelocityUnit(persistentUpdateReq.getVelocityUnit()));
        throwBadRequestError(errorInfoList);
    }

    /**
     * Same checks as validateGetPointDataRequest, but keyed by a segment ID instead of a point.
     */
    public static void validateGetSegmentDataRequest(final GetSegmentDataRequest request) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        errorInfoList.add(validateSegmentID(request.getSegmentID()));
        errorInfoList.add(validateDistanceUnit(request.getDistanceUnit()));
        errorInfoList.add(validateTimeUnit(request.getTimeUnit()));
        errorInfoList.add(validateSegmentGeometryStyle(request.getSegmentGeometryStyle()));
        errorInfoList.add(validateVelocityUnit(request.getVelocityUnit()));
        errorInfoList.add(validateAngularUnit(request.getAngularUnit()));
        errorInfoList.add(CommonValidationUtil.validateDestinationCoordSys(request.getDestinationSrs()));
        throwBadRequestError(errorInfoList);
    }

    /**
     * Trims first, so an all-space ID counts as empty and gives 3904. Any other ID must satisfy
     * RouteSegment.isValidId, or 5006 is given quoting the trimmed ID.
     */
    private static ErrorInfo validateSegmentID(String segmentID) {
        ErrorInfo errorInfo = null;
        segmentID = StringUtils.trim(segmentID);

        if (Strings.isNullOrEmpty(segmentID)) {
            errorInfo = CommonValidationUtil.createErrorInfo(3904, new Object[]{ segmentID });
        } else if (!RouteSegment.isValidId(segmentID)) {
            errorInfo = CommonValidationUtil.createErrorInfo(5006, new Object[]{ segmentID });
        }

        return errorInfo;
    }

    /**
     * Depends wholly on RoutingUtils.isValidAngularUnit, including how a null unit is treated.
     */
    private static ErrorInfo validateAngularUnit(final String angularUnit) {
        ErrorInfo errorInfo = null;
        if (!RoutingUtils.isValidAngularUnit(angularUnit)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4131, new Object[] { angularUnit });
        }

        return errorInfo;
    }

    /**
     * A velocity unit is required: blank gives 4107 and an unknown unit gives 4130.
     */
    private static ErrorInfo validateVelocityUnit(final String velocityUnit) {
        ErrorInfo errorInfo = null;
        if (StringUtils.isBlank(velocityUnit)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4107, new Object[] { velocityUnit });
        } else if (!RoutingUtils.isValidVelocityUnit(velocityUnit)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4130, new Object[] { velocityUnit });
        }

        return errorInfo;
    }

    /**
     * Checks the vehicle type plus four measure-and-unit pairs, each pair returning its own list.
     * A null restriction object or missing vehicle attributes produce no errors.
     */
    public static List<ErrorInfo> validateCommercialVehicleRestrictions(final CommercialVehicleRestrictions cvr) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (cvr != null) {
            final VehicleAttributes vehicleAttribute = cvr.getVehicleAttributes();

            if (vehicleAttribute != null) {
                errorInfoList.add(validateVehicleType(vehicleAttribute.getVehicleType()));
                errorInfoList.addAll(validateHeightAndHeightUnit(vehicleAttribute.getHeight(), vehicleAttribute.getHeightUnit()));
                errorInfoList.addAll(validateWidthAndWidthUnit(vehicleAttribute.getWidth(), vehicleAttribute.getWidthUnit()));
                errorInfoList.addAll(validateLengthAndLengthUnit(vehicleAttribute.getLength(), vehicleAttribute.getLengthUnit()));
                errorInfoList.addAll(validateWeightAndWeightUnit(vehicleAttribute.getWeight(), vehicleAttribute.getWeightUnit()));

                // When every measure prints as "0.0" and every unit is null, no dimension was
                // given and 4201 is added. The pair checks above report nothing in that case,
                // because a zero measure with no unit passes them. A unit that is an empty string
                // rather than null does not match this test.
                if(String.valueOf(vehicleAttribute.getHeight()).equals("0.0") &&
                        String.valueOf(vehicleAttribute.getLength()).equals("0.0") &&
                        String.valueOf(vehicleAttribute.getWeight()).equals("0.0") &&
                        String.valueOf(vehicleAttribute.getWidth()).equals("0.0") &&
                        vehicleAttribute.getHeightUnit() == null && vehicleAttribute.getLengthUnit() == null &&
                        vehicleAttribute.getWeightUnit() == null && vehicleAttribute.getWidthUnit() == null)
                    errorInfoList.add(CommonValidationUtil.createErrorInfo(4201, null));
            }
        }

        return errorInfoList;
    }

    /**
     * The type is trimmed. Empty or null gives 4200, and a type that VehicleType.getValue rejects
     * gives 4210.
     */
    private static ErrorInfo validateVehicleType(String vehicleType) {
        ErrorInfo errorInfo = null;
        vehicleType = StringUtils.trim(vehicleType);
        if(StringUtils.isEmpty(vehicleType)) {
            errorInfo = CommonValidationUtil.createErrorInfo(4200, new Object[] { vehicleType });
        } else {
            try {
                VehicleType.getValue(vehicleType);
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(4210, new Object[] { vehicleType });
            }
        }

        return errorInfo;
    }

    /**
     * Four cases. Height above 0 with no unit gives 4202. Height above 0 with a unit for which
     * validateDistanceUnit returns null gives 4211. No unit and height of 0 or less is taken as
     * not given and passes. A unit with height of 0 or less gives 4216, plus 4211 if the unit is
     * also unknown. For example (2.5, null) gives 4202, (0, null) passes and (0, "m") gives at
     * least 4216.
     */
    private static List<ErrorInfo>  validateHeightAndHeightUnit(float height, String heightUnit) {

        final List<ErrorInfo> errorList = new ArrayList<>();

        heightUnit = StringUtils.trim(heightUnit);

        if (StringUtils.isEmpty(heightUnit) || (height > 0f)) {
            if(StringUtils.isEmpty(heightUnit) && height > 0f)
                errorList.add(CommonValidationUtil.createErrorInfo(4202, new Object[] { height }));
            else if (!StringUtils.isEmpty(heightUnit) && RoutingBeanConstants.validateDistanceUnit(heightUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4211, new Object[] { heightUnit }));
        }else{
            errorList.add(CommonValidationUtil.createErrorInfo(4216, new Object[] { height }));
            if(RoutingBeanConstants.validateDistanceUnit(heightUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4211, new Object[] { heightUnit }));
        }

        return errorList;
    }

    /**
     * Same four cases as the height check, with 4208 for a missing unit, 4213 for an unknown unit
     * and 4218 for a width of 0 or less given with a unit.
     */
    private static List<ErrorInfo>  validateWidthAndWidthUnit(float width, String widthUnit) {

        final List<ErrorInfo> errorList = new ArrayList<>();

        widthUnit = StringUtils.trim(widthUnit);

        if (StringUtils.isEmpty(widthUnit) || (width > 0f)) {
            if(StringUtils.isEmpty(widthUnit) && width > 0f)
                errorList.add(CommonValidationUtil.createErrorInfo(4208, new Object[] { width }));
            else if (!StringUtils.isEmpty(widthUnit) && RoutingBeanConstants.validateDistanceUnit(widthUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4213, new Object[] { widthUnit }));
        }else{
            errorList.add(CommonValidationUtil.createErrorInfo(4218, new Object[] { width }));
            if(RoutingBeanConstants.validateDistanceUnit(widthUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4213, new Object[] { widthUnit }));
        }

        return errorList;
    }

    /**
     * Same four cases as the height check, with 4204 for a missing unit, 4212 for an unknown unit
     * and 4217 for a length of 0 or less given with a unit.
     */
    private static List<ErrorInfo>  validateLengthAndLengthUnit(float length, String lengthUnit) {

        final List<ErrorInfo> errorList = new ArrayList<>();

        lengthUnit = StringUtils.trim(lengthUnit);

        if (StringUtils.isEmpty(lengthUnit) || (length > 0f)) {
            if(StringUtils.isEmpty(lengthUnit) && length > 0f)
                errorList.add(CommonValidationUtil.createErrorInfo(4204, new Object[] { length }));
            else if (!StringUtils.isEmpty(lengthUnit) && RoutingBeanConstants.validateDistanceUnit(lengthUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4212, new Object[] { lengthUnit }));
        }else{
            errorList.add(CommonValidationUtil.createErrorInfo(4217, new Object[] { length }));
            if(RoutingBeanConstants.validateDistanceUnit(lengthUnit) == null)
                errorList.add(CommonValidationUtil.createErrorInfo(4212, new Object[] { lengthUnit }));
        }

        return errorList;
    }

    /**
     * Same four cases, but units are looked up with RoutingBeanConstants.getWeightUnit. Codes are
     * 4206 for a missing unit, 4214 for an unknown unit and 4215 for a weight of 0 or less given
     * with a unit.
     */
    private static List<ErrorInfo>  validateWeightAndWeightUnit(float weight, String weightUnit) {

        final List<ErrorInfo> errorList = new ArrayList<>();

        weightUnit = StringUtils.trim(weightUnit);

        if (StringUtils.isEmpty(weightUnit) || (weight > 0f)) {
            if(StringUtils.isEmpty(weightUnit) && weight > 0f)
                errorList.add(CommonValidationUtil.createErrorInfo(4206, new Object[] { weight }));
            else if(!StringUtils.isEmpty(weightUnit) && RoutingBeanConstants.getWeightUnit(weightUnit)==null)
                errorList.add(CommonValidationUtil.createErrorInfo(4214, new Object[] { weightUnit }));
        }else{
            errorList.add(CommonValidationUtil.createErrorInfo(4215, new Object[] { weight }));
            if(RoutingBeanConstants.getWeightUnit(weightUnit)==null)
                errorList.add(CommonValidationUtil.createErrorInfo(4214, new Object[] { weightUnit }));
        }

        return errorList;
    }

    /**
     * An optional velocity: blank passes, text that cannot be parsed gives 3702, and a parsed
     * value goes on to validatePositiveValue.
     */
    private static ErrorInfo validateVelocity(final String velocity) {
        ErrorInfo errorInfo = null;
        if (StringUtils.isNotBlank(velocity)) {
            try {
                final float velocityVal = Float.parseFloat(velocity);
                errorInfo = validatePositiveValue(velocityVal);
            } catch (NumberFormatException e) {
                errorInfo = CommonValidationUtil.createErrorInfo(3702, new Object[] { velocity });
            }
        }

        return errorInfo;
    }

    /**
     * UpdatesAdaptor.readPositiveUnitValue decides positivity and signals a rejection with
     * IllegalArgumentException, which becomes 3716 quoting the float.
     */
    private static ErrorInfo validatePositiveValue(final float velocity) {
        ErrorInfo errorInfo = null;

        try {
            UpdatesAdaptor.readPositiveUnitValue(velocity);
        } catch (IllegalArgumentException e) {
            errorInfo = CommonValidationUtil.createErrorInfo(3716, new Object[] { velocity });
        }

        return errorInfo;
    }

    /**
     * Only checks that the adjustment parses as a float, so negative adjustments pass.
     * NumberFormatException is caught through its parent IllegalArgumentException and gives 3703.
     */
    private static ErrorInfo validateVelocityAdjustment(final String velocityAdjustment) {
        ErrorInfo errorInfo = null;
        if (StringUtils.isNotBlank(velocityAdjustment)) {
            try {
                Float.parseFloat(velocityAdjustment);
            } catch (IllegalArgumentException e) {
                errorInfo = CommonValidationUtil.createErrorInfo(3703, new Object[] { velocityAdjustment });
            }
        }

        return errorInfo;
    }

    /**
     * An optional whole-number percentage: blank passes, and both bad text and out-of-range values
     * give the same 3715 with no arguments. For example "50" passes, "150" fails the range and
     * "12.5" fails parsing.
     */
    private static ErrorInfo validatePercentage(final String percentage) {
        ErrorInfo errorInfo = null;
        int percentageVal = 0;
        if (StringUtils.isNotBlank(percentage)) {
            try {
                percentageVal = Integer.parseInt(percentage);
                errorInfo = validatePercentage(percentageVal);
            } catch (NumberFormatException e) {
                errorInfo = CommonValidationUtil.createErrorInfo(3715, null);
            }
        }

        return errorInfo;
    }

    /**
     * The range is -100 to 100 inclusive, so -100 and 100 pass and 101 fails.
     */
    private static ErrorInfo validatePercentage(final int percentage) {
        ErrorInfo errorInfo = null;

        if (percentage < -100 || percentage > 100) {
            errorInfo = CommonValidationUtil.createErrorInfo(3715, null);
        }

        return errorInfo;
    }

    /**
     * Any road type on a point update gives 3701. validateSpeedParams checks the string fields for
     * format. The numbers from the RoutingUtils convert methods decide whether the request changes
     * speed and whether exclude and speed are combined in an accepted way.
     */
    public static void validatePointUpdateRequest(final PersistentUpdateRequest persistentUpdateRequest, final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (StringUtils.isNotBlank(persistentUpdateRequest.getRoadType())) {
            final ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(3701, null);
            errorInfoList.add(errorInfo);
        }

        // Exclude only has to be present; its value is not read here.
        final boolean isExclude = persistentUpdateRequest.getExclude() != null;
        final int percentage = RoutingUtils.convertPercentage(persistentUpdateRequest.getPercentage());
        final float velocity = RoutingUtils.convertVelocity(persistentUpdateRequest.getVelocity());
        final float velocityAdjustment = RoutingUtils.convertVelocityAdjustment(persistentUpdateRequest.getVelocityAdjustment());

        errorInfoList.add(validatePoint(persistentUpdateRequest.getPoint(), routeCoordSys, 4132));
        errorInfoList.addAll(validateSpeedParams(persistentUpdateRequest.getVelocity(), persistentUpdateRequest.getVelocityUnit(),
                persistentUpdateRequest.getPercentage(), persistentUpdateRequest.getVelocityAdjustment()));

        errorInfoList.addAll(checkValidPointUpdate(isExclude, percentage, velocity, velocityAdjustment));

        throwBadRequestError(errorInfoList);
    }

    /**
     * Unlike a point update, a segment update may set a road type. That flag goes to
     * UpdatesAdaptor.checkValidSegmentUpdate with the exclude and speed flags, and the name is
     * then checked as a road type.
     */
    public static void validateSegmentUpdateRequest(final PersistentUpdateRequest persistentUpdateRequest) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        final boolean isExclude = persistentUpdateRequest.getExclude() != null;
        final boolean isRoadType = persistentUpdateRequest.getRoadType() != null;
        final int percentage = RoutingUtils.convertPercentage(persistentUpdateRequest.getPercentage());
        final float velocity = RoutingUtils.convertVelocity(persistentUpdateRequest.getVelocity());
        final float velocityAdjustment = RoutingUtils.convertVelocityAdjustment(persistentUpdateRequest.getVelocityAdjustment());

        errorInfoList.add(validateSegmentID(persistentUpdateRequest.getSegmentID()));

        errorInfoList.addAll(validateSpeedParams(persistentUpdateRequest.getVelocity(), persistentUpdateRequest.getVelocityUnit(),
                persistentUpdateRequest.getPercentage(), persistentUpdateRequest.getVelocityAdjustment()));
        errorInfoList.addAll(checkValidSegmentUpdate(isExclude, isRoadType, percentage, velocity, velocityAdjustment));

        if (isRoadType) {
            errorInfoList.add(validateRoadType(persistentUpdateRequest.getRoadType()));
        }

        throwBadRequestError(errorInfoList);
    }

    /**
     * The road type must be valid, exclude gives 3721, and a speed change is required, since
     * checkValidRoadTypeUpdate gives 3712 when percentage, velocity and adjustment are all zero.
     */
    public static void validateRoadTypeUpdateRequest(final PersistentUpdateRequest persistentUpdateRequest, final String roadType) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateRoadType(roadType));

        if (persistentUpdateRequest.getExclude() != null) {
                ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(3721, null);
                errorInfoList.add(errorInfo);
        }

        final int percentage = RoutingUtils.convertPercentage(persistentUpdateRequest.getPercentage());
        final float velocity = RoutingUtils.convertVelocity(persistentUpdateRequest.getVelocity());
        final float velocityAdjustment = RoutingUtils.convertVelocityAdjustment(persistentUpdateRequest.getVelocityAdjustment());

        errorInfoList.addAll(validateSpeedParams(persistentUpdateRequest.getVelocity(), persistentUpdateRequest.getVelocityUnit(),
                persistentUpdateRequest.getPercentage(), persistentUpdateRequest.getVelocityAdjustment()));
        errorInfoList.add(checkValidRoadTypeUpdate(percentage, velocity, velocityAdjustment));

        throwBadRequestError(errorInfoList);
    }

    /**
     * UpdatesAdaptor decides which combinations of exclude and speed change a point accepts, and
     * rejects one with IllegalArgumentException, reported as 3708. The speed values are checked
     * separately, so both errors can appear together.
     */
    private static List<ErrorInfo> checkValidPointUpdate(final boolean isExclude, final int percentage, final float velocity, final float velocityAdjustment) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        final boolean isSpeedUpdate = isSpeedUpdate(percentage, velocity, velocityAdjustment);

        try {
            UpdatesAdaptor.checkValidPointUpdate(isExclude, isSpeedUpdate);
        } catch(IllegalArgumentException ex) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3708, null));
        }

        errorInfoList.add(checkValidSpeedUpdate(percentage, velocity, velocityAdjustment));

        return errorInfoList;
    }

    /**
     * Like checkValidPointUpdate, but the road type flag also reaches UpdatesAdaptor, which
     * reports a bad combination as 3708.
     */
    private static List<ErrorInfo>  checkValidSegmentUpdate(final boolean isExclude, final boolean isRoadType, final int percentage,
            final float velocity, final float velocityAdjustment) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        final boolean isSpeedUpdate = isSpeedUpdate(percentage, velocity, velocityAdjustment);

        try {
            UpdatesAdaptor.checkValidSegmentUpdate(isExclude, isSpeedUpdate, isRoadType);
        } catch(IllegalArgumentException ex) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3708, null));
        }

        errorInfoList.add(checkValidSpeedUpdate(percentage, velocity, velocityAdjustment));

        return errorInfoList;
    }

    /**
     * With no non-zero speed value this gives 3712; otherwise the speed consistency check decides.
     */
    private static ErrorInfo checkValidRoadTypeUpdate(final int percentage, final float velocity, final float velocityAdjustment) {
        ErrorInfo errorInfo = null;
        final boolean isSpeedUpdate = isSpeedUpdate(percentage, velocity, velocityAdjustment);

        if (!isSpeedUpdate) {
            errorInfo = CommonValidationUtil.createErrorInfo(3712, null);
        } else {
            errorInfo = checkValidSpeedUpdate(percentage, velocity, velocityAdjustment);
        }

        return errorInfo;
    }

    /**
     * The point is required and range-checked, and the reset type must be "speed" or "exclude" in
     * any letter case. Blank gives 3722 and anything else 3717.
     */
    public static void validateResetPointUpdateRequest(final String point, final String resetType, final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validatePoint(point, routeCoordSys, 4132));
        if (StringUtils.isBlank(resetType)) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3722, null));
        } else if (!resetType.equalsIgnoreCase("speed") && !resetType.equalsIgnoreCase("exclude")) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3717, null));
        }

        throwBadRequestError(errorInfoList);
    }

    /**
     * A segment reset also accepts "roadType" and uses 3718 for any other type.
     */
    public static void validateResetSegmentUpdateRequest(final String segmentID, final String resetType) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateSegmentID(segmentID));
        if (StringUtils.isBlank(resetType)) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3722, null));
        } else if (!resetType.equalsIgnoreCase("speed") && !resetType.equalsIgnoreCase("exclude") && !resetType.equalsIgnoreCase("roadType")) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3718, null));
        }

        throwBadRequestError(errorInfoList);
    }

    public static void validateResetRoadTypeUpdateRequest(final String roadType) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        // Resetting road type updates needs only a valid road type name.
        errorInfoList.add(validateRoadType(roadType));

        throwBadRequestError(errorInfoList);

    }

    /**
     * A null list passes, but an empty one gives 3600. Every entry first gets the shape check,
     * then the point, segment or road type checks for each target it sets. An entry with two
     * targets is flagged 3601 by the shape check and also goes through both target checks.
     */
    public static List<ErrorInfo> validateTransientUpdates(final List<TransientUpdate> transientUpdates, final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (transientUpdates != null) {
            if (transientUpdates.isEmpty()) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(3600, null));
            } else {

                for (final TransientUpdate tranUpdate : transientUpdates) {
                    errorInfoList.addAll(validateTransientUpdate(tranUpdate));
                    if (tranUpdate.getPoint() != null) {
                        errorInfoList.addAll(validateTransientPointUpdate(tranUpdate, routeCoordSys));
                    }

                    if (StringUtils.isNotBlank(tranUpdate.getSegmentID())) {
                        errorInfoList.addAll(validateTransientSegmentUpdate(tranUpdate));
                    }

                    if (StringUtils.isNotBlank(tranUpdate.getRoadType())) {
                        errorInfoList.addAll(validateTransientRoadTypeUpdate(tranUpdate));
                    }
                }
            }
        }

        return errorInfoList;
    }

    private static List<ErrorInfo> validateTransientUpdate(final TransientUpdate tranUpdate) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        // An entry with no target and no updates gives 3600. More than one of point, segment ID
        // and road type gives 3601; for example a point with a segment ID counts 2. An entry with
        // updates but no target passes this part.
        if (StringUtils.isBlank(tranUpdate.getRoadType()) && StringUtils.isBlank(tranUpdate.getSegmentID()) && tranUpdate.getPoint() == null
                && CollectionUtils.isEmpty(tranUpdate.getUpdates())) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3600, null));
        } else {
            final int noOfUpdates = (tranUpdate.getPoint() != null ? 1 : 0) + (StringUtils.isNotBlank(tranUpdate.getSegmentID()) ? 1 : 0)
                    + (StringUtils.isNotBlank(tranUpdate.getRoadType()) ? 1 : 0);
            if (noOfUpdates > 1) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(3601, null));
            }
        }

        // Runs after the first branch, so an entry with a target but no updates, which avoided
        // 3600, still gets 3602 here.
        if ((StringUtils.isNotBlank(tranUpdate.getSegmentID()) || StringUtils.isNotBlank(tranUpdate.getRoadType()) || tranUpdate.getPoint() != null)
                && (tranUpdate.getUpdates() == null || tranUpdate.getUpdates().isEmpty())) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3602, null));
        }

        return errorInfoList;
    }

    /**
     * The road type is required (3723 when blank). The value may still be comma-separated, and
     * each part is checked.
     */
    public static void validateReadRoadTypeUpdateRequest(final ReadPersistentUpdateRequest persistentUpdateReq) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateVelocityUnit(persistentUpdateReq.getVelocityUnit()));

        if (StringUtils.isBlank(persistentUpdateReq.getRoadType())) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(3723, null));
        } else {
            errorInfoList.addAll(validateRoadTypes(persistentUpdateReq.getRoadType()));
        }

        throwBadRequestError(errorInfoList);
    }

    public static void validateReadRoadTypesUpdateRequest(final ReadPersistentUpdateRequest persistentUpdateReq) {
        // Road types are optional here: a blank value gives an empty, mutable list, and the
        // velocity unit result is added to it.
        final List<ErrorInfo> errorInfoList = validateRoadTypes(persistentUpdateReq.getRoadTypes());

        errorInfoList.add(validateVelocityUnit(persistentUpdateReq.getVelocityUnit()));

        throwBadRequestError(errorInfoList);
    }

    /**
     * Splits on commas and sends each part to validateRoadType, which trims it. String.split drops
     * trailing empty parts, so "a,b," checks only "a" and "b", but "a,,b" checks an empty middle
     * part that gives 3720.
     */
    private static List<ErrorInfo> validateRoadTypes(final String roadTypeList) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        if (StringUtils.isNotBlank(roadTypeList)) {
            String[] roadTypes = null;
            try {
                roadTypes = roadTypeList.split(",");
            } catch (PatternSyntaxException ex) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(3711, new Object[] { roadTypeList }));
            }

            if (roadTypes != null) {
                for (final String roadType : roadTypes) {
                    errorInfoList.add(validateRoadType(roadType));
                }
            }
        }

        return errorInfoList;
    }

    /**
     * A blank segment ID gives 4138; otherwise every comma-separated ID is checked.
     */
    public static void validateReadSegmentUpdateRequest(final ReadPersistentUpdateRequest persistentUpdateReq) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateVelocityUnit(persistentUpdateReq.getVelocityUnit()));

        if (StringUtils.isBlank(persistentUpdateReq.getSegmentID())) {
            errorInfoList.add(CommonValidationUtil.createErrorInfo(4138, null));
        } else {
            errorInfoList.addAll(validateSegments(persistentUpdateReq.getSegmentID()));
        }

        throwBadRequestError(errorInfoList);
    }

    public static void validateReadSegmentsUpdateRequest(final ReadPersistentUpdateRequest persistentUpdateReq) {
        // Segments are optional here, and the velocity unit result is added to the returned list.
        final List<ErrorInfo> errorInfoList = validateSegments(persistentUpdateReq.getSegments());

        errorInfoList.add(validateVelocityUnit(persistentUpdateReq.getVelocityUnit()));

        throwBadRequestError(errorInfoList);
    }

    /**
     * Each comma-separated ID goes through validateSegmentID, so an empty middle part as in "1,,2"
     * gives 3904 and a malformed ID gives 5006. Trailing empty parts are dropped by String.split.
     */
    private static List<ErrorInfo> validateSegments(final String segmentIdList) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();
        if (StringUtils.isNotBlank(segmentIdList)) {
            String[] segmentIds = null;
            try {
                segmentIds = segmentIdList.split(",");
            } catch (PatternSyntaxException ex) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(5006, new Object[] { segmentIdList }));
            }

            if (segmentIds != null) {
                for (final String segmentId : segmentIds) {
                    errorInfoList.add(validateSegmentID(segmentId));
                }
            }
        }

        return errorInfoList;
    }

    /**
     * Any non-zero value counts as a speed change. For example percentage 0, velocity 0 and
     * adjustment -5 is a speed update, while all three at zero is not.
     */
    private static boolean isSpeedUpdate(final int percentage, final float velocity, final float velocityAdjustment) {
        return (percentage != 0) || (velocity != 0) || (velocityAdjustment != 0);
    }

    /**
     * Runs only when a speed change exists. UpdatesAdaptor takes the values in velocity,
     * adjustment, percentage order, unlike this method's parameters, and its
     * IllegalArgumentException becomes 3733.
     */
    private static ErrorInfo checkValidSpeedUpdate(final int percentage, final float velocity,
                                                    final float velocityAdjustment) {
        ErrorInfo errorInfo = null;

        if (isSpeedUpdate(percentage, velocity, velocityAdjustment)) {
            try {
                UpdatesAdaptor.checkValidSpeedUpdate(velocity, velocityAdjustment, percentage);
            } catch(IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3733, null);
            }
        }

        return errorInfo;
    }

    /**
     * Blank gives 3720. Otherwise the trimmed name must pass
     * CommonValidationUtil.validateRoadType, whose IllegalArgumentException gives 3711 with no
     * arguments.
     */
    private static ErrorInfo validateRoadType(final String roadType) {
        ErrorInfo errorInfo = null;
        if (StringUtils.isBlank(roadType)) {
            errorInfo = CommonValidationUtil.createErrorInfo(3720, null);
        } else {
            try {
                CommonValidationUtil.validateRoadType(StringUtils.trim(roadType));
            } catch (IllegalArgumentException ex) {
                errorInfo = CommonValidationUtil.createErrorInfo(3711, null);
            }
        }

        return errorInfo;
    }

    /**
     * A road type on a point entry gives 3605. The GeoJSON point is converted and range-checked,
     * and each update is checked for speed values and for its exclude and speed combination. A
     * missing Speed or SpeedAdjustment object counts as 0 velocity, so it does not make the update
     * a speed change.
     */
    private static List<ErrorInfo> validateTransientPointUpdate(final TransientUpdate transientUpdate, final CoordSys routeCoordSys) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        if (StringUtils.isNotBlank(transientUpdate.getRoadType())) {
            final ErrorInfo errorInfo = CommonValidationUtil.createErrorInfo(3605, null);
            errorInfoList.add(errorInfo);
        }

        errorInfoList.add(validatePoint(transientUpdate.getPoint(), routeCoordSys));

        // ListUtils.emptyIfNull lets a null updates list skip the loop; validateTransientUpdate
        // has already reported missing updates.
        for (final Update update : ListUtils.emptyIfNull(transientUpdate.getUpdates())) {
            final boolean isExclude = update.getExclude() != null;
            float velocity = 0, velocityAdjustment = 0;
            if(update.getSpeed() != null) {
                velocity = update.getSpeed().getVelocity();
            }

            if(update.getSpeedAdjustment() != null) {
                velocityAdjustment = update.getSpeedAdjustment().getVelocity();
            }

            errorInfoList.addAll(validateSpeedParams(update.getSpeed(), update.getSpeedAdjustment(), update.getPercentage()));

            errorInfoList.addAll(checkValidPointUpdate(isExclude, update.getPercentage(), velocity, velocityAdjustment));
        }

        return errorInfoList;
    }

    /**
     * Each update of a segment entry may carry its own road type. It is passed to
     * checkValidSegmentUpdate and checked as a name when present.
     */
    private static List<ErrorInfo> validateTransientSegmentUpdate(final TransientUpdate transientUpdate) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateSegmentID(transientUpdate.getSegmentID()));

        for (final Update update : ListUtils.emptyIfNull(transientUpdate.getUpdates())) {
            final boolean isExclude = update.getExclude() != null;
            final boolean isRoadType = update.getRoadType() != null;
            float velocity = 0, velocityAdjustment = 0;
            if (update.getSpeed() != null) {
                velocity = update.getSpeed().getVelocity();
            }

            if (update.getSpeedAdjustment() != null) {
                velocityAdjustment = update.getSpeedAdjustment().getVelocity();
            }

            errorInfoList.addAll(validateSpeedParams(update.getSpeed(), update.getSpeedAdjustment(), update.getPercentage()));
            errorInfoList.addAll(checkValidSegmentUpdate(isExclude, isRoadType, update.getPercentage(), velocity, velocityAdjustment));

            if (isRoadType) {
                errorInfoList.add(validateRoadType(update.getRoadType()));
            }
        }

        return errorInfoList;
    }

    /**
     * Each update that excludes gives 3721, and each update must change speed, as reported by
     * checkValidRoadTypeUpdate.
     */
    private static List<ErrorInfo> validateTransientRoadTypeUpdate(final TransientUpdate transientUpdate) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateRoadType(transientUpdate.getRoadType()));

        for (final Update update : ListUtils.emptyIfNull(transientUpdate.getUpdates())) {

            if (update.getExclude() != null) {
                errorInfoList.add(CommonValidationUtil.createErrorInfo(3721, null));
            }

            float velocity = 0, velocityAdjustment = 0;
            if (update.getSpeed() != null) {
                velocity = update.getSpeed().getVelocity();
            }

            if (update.getSpeedAdjustment() != null) {
                velocityAdjustment = update.getSpeedAdjustment().getVelocity();
            }

            errorInfoList.addAll(validateSpeedParams(update.getSpeed(), update.getSpeedAdjustment(), update.getPercentage()));
            errorInfoList.add(checkValidRoadTypeUpdate(update.getPercentage(), velocity, velocityAdjustment));
        }

        return errorInfoList;
    }

    /**
     * Format checks for persistent updates whose speed fields arrive as strings. Each of the four
     * results may be null, and the velocity unit is the only one that must be present.
     */
    private static List<ErrorInfo> validateSpeedParams(final String velocity, final String velocityUnit, final String percentage, final String velocityAdjustment) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        errorInfoList.add(validateVelocity(velocity));
        errorInfoList.add(validateVelocityUnit(velocityUnit));
        errorInfoList.add(validatePercentage(percentage));
        errorInfoList.add(validateVelocityAdjustment(velocityAdjustment));

        return errorInfoList;
    }

    /**
     * Transient updates carry speeds as typed objects, so nothing is parsed. The velocity must be
     * positive and its unit present and known, but only when a Speed is given. The percentage is
     * always range-checked, and 0 passes.
     */
    private static List<ErrorInfo> validateSpeedParams(final Speed speed, final SpeedAdjustment speedAdjustment, final int percentage) {
        final List<ErrorInfo> errorInfoList = new ArrayList<>();

        float velocity = 0;
        String velocityUnit = null;
        if(speed != null) {
             velocity = speed.getVelocity();
             velocityUnit = speed.getVelocityUnit();

             errorInfoList.add(validatePositiveValue(velocity));

             errorInfoList.add(validateVelocityUnit(velocityUnit));
        }

        errorInfoList.add(validatePercentage(percentage));

        return errorInfoList;
    }
}
