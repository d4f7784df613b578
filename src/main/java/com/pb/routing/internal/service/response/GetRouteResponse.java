package com.pb.routing.internal.service.response;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.ILineString;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.Length;
import com.pb.routing.common.Time;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.response.RoutingResult;
import com.pb.routing.internal.route.RouteStreet;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GetRoute response class
 * 
 */
public final class GetRouteResponse {

    /**
     * Instance fields, so each response has its own formatter; Locale.ENGLISH fixes '.' as the
     * decimal mark and ',' as grouping, which the comma removal below relies on.
     */
    private NumberFormat TIME_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
    private NumberFormat DISTANCE_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
    private GeometryConverter m_geometryConverter;
    private RoutingResult m_route;

    /**
     * Constructor
     * @param route RoutingResult
     * @param destCoordSys CoordSys instance
     * @param srcCoordSys CoordSys instance
     */
    public GetRouteResponse(RoutingResult route, CoordSys destCoordSys, CoordSys srcCoordSys) {
        // Time keeps at most 2 decimals and distance 3, e.g. 1234.5678 formats as "1,234.57" and
        // "1,234.568".
        TIME_FORMAT.setMaximumFractionDigits(2);
        DISTANCE_FORMAT.setMaximumFractionDigits(3);
        m_geometryConverter = new GeometryConverter(srcCoordSys, destCoordSys);
        m_route = route;
    }

    /**
     * @return time value for this route as a string
     */
    public String getTimeValue() {
        // The string keeps grouping separators, e.g. "1,234.57".
        return TIME_FORMAT.format(m_route.getTime().getValue());
    }
    
    /**
     * @param time time value in double to be formatted,
     * @return time value formatted
     */
   public double getFormattedTimeValue(double time){
       // grouping separators must be stripped before parsing
       return Double.parseDouble(TIME_FORMAT.format(time).replace(",", ""));
   }

    /**
     * @param time time value in double to be formatted,
     * @return time value as a number
     * @throws ParseException if time string cannot be parsed
     */
    public Number getInstructionTimeValue(double time) throws ParseException {
        String timeStr = TIME_FORMAT.format(time);
        // Format then parse rounds to 2 decimals and returns a Number, e.g. 1234.5678 gives
        // 1234.57; whole values come back as a Long.
        return TIME_FORMAT.parse(timeStr);
    }

    /**
     * @return time value for this route as a Number
     * @throws ParseException if time string cannot be parsed
     */
    public Number getParsedTimeValue() throws ParseException {
        // Reparses the formatted route time, so the result carries the same 2-decimal rounding.
        return TIME_FORMAT.parse(getTimeValue());
    }

    /**
     * @return distance value for this route as a string
     */
    public String getDistanceValue() {
        return DISTANCE_FORMAT.format(m_route.getDistance().getValue());
    }

    /**
     * @param distance distance value in double to be formatted,
     * @return distance value formatted
     */
    public double getFormattedDistanceValue(double distance) {
        // grouping separators must be stripped before parsing
        return Double.parseDouble(DISTANCE_FORMAT.format(distance).replace(",", ""));
    }

    /**
     * @param distance in double to be formatted,
     * @return distance value as a Number
     * @throws ParseException if distance string cannot be parsed
     */
    public Number getInstructionDistanceValue(double distance) throws ParseException {
        String distanceStr = DISTANCE_FORMAT.format(distance);
        // Same round trip at 3 decimals, e.g. 1234.5678 gives 1234.568.
        return DISTANCE_FORMAT.parse(distanceStr);
    }

    /**
     * @return distance value for this route as a Number
     * @throws ParseException if distance string cannot be parsed
     */
    public Number getParsedDistanceValue() throws ParseException {
        return DISTANCE_FORMAT.parse(getDistanceValue());
    }

    /**
     * @return type of instructions for this route
     */
    public String getFormat() {
        // Only 0 is reported as "Normal"; every other style byte is reported as "Terse".
        byte format = m_route.getPreferences().getDirectionsPreferences().getDirectionsStyle();
        return (format == 0) ? "Normal" : "Terse";
    }

    /**
     * @return language used for street names and instructions in this route
     */
    public String getLanguage() {
        return m_route.getPreferences().getUserLocale().toString();
    }

    /**
     * @return true if this route is returning route directions
     */
    public boolean isReturnDirections() {
        return m_route.getPreferences().getDirectionsPreferences().getReturnDirections() == true;
    }

    /**
     * @return segment geometry return setting of this route
     */
    public short getReturnSegmentGeometry() {
        return m_route.getPreferences().getReturnSegmentGeometry();
    }

    /**
     * @return RoutingResult instance
     */
    public RoutingResult getResult() {
        return m_route;
    }

    /**
     * @return Geometry of this route
     */
    public ILineString getRouteGeometry() {
        // Null when the result is neither a RouteResult nor a MultiPointResult.
        RouteStreet[] routeStreets = getRouteStreets();
        ILineString rwLineString = null;
        if (routeStreets != null) {
            // Points of all streets are appended in street order into one line.
            DirectPositionArray list = new DirectPositionArray();
            for (RouteStreet routeStreet : routeStreets) {
                list.addAll(routeStreet.getRoutePoints());
            }

            // Gives null when the streets contributed no points.
            rwLineString = m_geometryConverter.toLineString(list);
        }

        return rwLineString;

    }

    /**
     * @return a List containing a HashMap for each direction step in this route
     */
    public List<HashMap<String, Object>> getDirections(String returnSegmentData, String timeUnit, String distanceUnit) {
        RouteStreet[] routeStreets = getRouteStreets();

        List<HashMap<String, Object>> result = null;

        // Only "Y", in any case, turns on segment geometry; null or any other value leaves it off.
        boolean returnSegment = "Y".equalsIgnoreCase(returnSegmentData);
        // Null for unsupported result types; an empty list when there are no streets.
        if (routeStreets != null) {
            result = new ArrayList<HashMap<String, Object>>();

            for (RouteStreet routeStreet : routeStreets) {
                HashMap<String, Object> routeDirection = new HashMap<String, Object>();
                routeDirection.put("Instruction", routeStreet.getDirections());

                Time time = routeStreet.getStreetTime();
                // Time and TimeUnits are added together or not at all; the same holds for the
                // distance pair.
                if (time != null) {
                    // Stored as formatted strings with grouping separators, not as numbers.
                    routeDirection.put("Time", TIME_FORMAT.format(time.getValue()));
                    routeDirection.put("TimeUnits", timeUnit);
                }

                Length distance = routeStreet.getStreetDistance();
                if (distance != null) {
                    routeDirection.put("Distance", DISTANCE_FORMAT.format(distance.getValue()));
                    routeDirection.put("DistanceUnits", distanceUnit);
                }
                if (returnSegment) {
                    // The segment array is iterated without a null check.
                    RouteSegment[] routeSegments = routeStreet.getRouteSegments();
                    DirectPositionArray list = new DirectPositionArray();
                    for (RouteSegment routeSegment : routeSegments) {
                        list.addAll(routeSegment.getRoutePoints());
                    }
                    // Null when the segments have no points; the key is still added with a null
                    // value.
                    routeDirection.put("SegmentGeometry", m_geometryConverter.toLineString(list));
                }

                result.add(routeDirection);
            }
        }

        return result;
    }


    /**
     * @param timeUnit time units string
     * @param distanceUnit distance units string
     * @param retSegmentData return segment data flag
     * @param routeResponse routepath response object
     * @param pref RoutingPreferences instance
     * @return route result as a Map
     */
    public Map<String, Object> createRouteResponse(String timeUnit, String distanceUnit, String retSegmentData,
            GetRouteResponse routeResponse, RoutingPreferences pref) {
        // Values come from the routeResponse argument, while pref alone decides which optional
        // keys are added.
        Map<String, Object> retValue = new HashMap<String, Object>();
        retValue.put("Time", routeResponse.getTimeValue());
        retValue.put("TimeUnits", timeUnit);
        retValue.put("Distance", routeResponse.getDistanceValue());
        retValue.put("DistanceUnits", distanceUnit);
        retValue.put("Format", routeResponse.getFormat());
        retValue.put("Language", routeResponse.getLanguage());

        // Directions follow pref, not the preferences of the route being reported.
        if (pref.getDirectionsPreferences().getReturnDirections()) {
            retValue.put("RouteDirections", routeResponse.getDirections(retSegmentData, timeUnit, distanceUnit));
        }

        // route geometry is returned for segment geometry settings 2 and 1
        if (RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL == pref.getReturnSegmentGeometry()
                || RoutingPreferences.RETURN_SEGMENT_GEOMETRY_END == pref.getReturnSegmentGeometry()) {
            // Any other segment geometry setting leaves the RouteGeometry key out.
            retValue.put("RouteGeometry", routeResponse.getRouteGeometry());
        }
        return retValue;
    }

    /**
     * Method returns RouteStreets array
     * @return RouteStreet array
     */
    public RouteStreet[] getRouteStreets() {
        // Any other RoutingResult type yields null, which the callers treat as "no streets".
        RouteStreet[] routeStreets = null;
        if (m_route instanceof RouteResult) {
            routeStreets = ((RouteResult) m_route).getRouteStreets();
        }
        else if (m_route instanceof MultiPointResult) {
            routeStreets = ((MultiPointResult) m_route).getRouteStreets();
        }
        return routeStreets;
    }


    /**
     * @return the m_geometryConverter
     */
    public GeometryConverter getGeometryConverter() {
        return m_geometryConverter;
    }


}
