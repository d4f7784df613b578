package com.pb.routing.service.rest.request;

import com.pb.routing.internal.service.rest.BaseRequest;

import java.util.Map;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang.StringUtils;

/**
 * Class for RESTful GetRoute requests
 */

public final class GetRouteRequest extends BaseRequest
{
    // Optional parameters
    private String m_distanceUnit;

    /**
     * All string fields hold the raw query value. The getters trim on read, except
     * getLocalRoadsLoadFactor.
     */
    private String m_timeUnit;

    /**
     * startPoint has no default, and nothing here checks it, so an absent parameter leaves it
     * null.
     */
    private String m_startPoint;

    private String m_endPoint;

    /**
     * Kept as a single string in visiting order; this class does not split or validate it.
     */
    private String m_intermediatePoints;

    private String m_optimizeBy;

    private String m_language;

    private String m_directionsStyle;

    private String m_segmentGeometryStyle;

    private boolean m_primaryNameOnly;

    private boolean m_returnTime;

    private boolean m_returnDistance;

    /**
     * Bound from the short query name "oip", not the field's own name.
     */
    private boolean m_optimizeIntermediatePoints;

    private boolean m_returnDirectionGeometry;

    private boolean m_returnIntermediatePoints;

    private String m_avoid;

    private String m_localRoadsLoadFactor;

    /**
     * Not bound to any query parameter, so it stays null unless setRoadType is called.
     */
    private Map<String, String> m_roadType;

    /**
     * Gets the distance units in which the distances in the directions part of the route are specified. The default is "m". The
     * possible values are "m" (meters), "km" (kilometers), "ft" (feet), "mi" (miles).
     * @return distanceUnit
     */
    public String getDistanceUnit()
    {
        // Trimmed on read. An absent parameter falls back to the default "m", but an explicit
        // empty value stays empty.
        return StringUtils.trim(m_distanceUnit);
    }

    /**
     * Sets the distance units in which the distances in the directions part of the route are specified. The default is "m". The
     * possible values are "m" (meters), "km" (kilometers), "ft" (feet), "mi" (miles).
     * @param distanceUnit
     *            String
     */
    @DefaultValue("m")
    @QueryParam("distanceUnit")
    public void setDistanceUnit(final String distanceUnit)
    {
        this.m_distanceUnit = distanceUnit;
    }

    /**
     * Gets the time units in which the time in the directions part of the route is specified. The default is "min". The possible
     * values are "s" or "sec" (Seconds), "min" (Minutes), "h" or "hr" (Hours), "d" or "days" (days).
     * @return timeUnit
     */
    public String getTimeUnit()
    {
        return StringUtils.trim(m_timeUnit);
    }

    /**
     * Sets the time units in which the time in the directions part of the route is specified. The default is "min". The possible
     * values are "s" or "sec" (Seconds), "min" (Minutes), "h" or "hr" (Hours), "d" or "days" (days).
     * @param timeUnit
     *            String
     */
    @DefaultValue("min")
    @QueryParam("timeUnit")
    public void setTimeUnit(final String timeUnit)
    {
        this.m_timeUnit = timeUnit;
    }

    /**
     * Gets the starting location for the route in "lat.lon" format. This is the only required parameter for GetRoute request Note:
     * 1.To set other parameters in the directions part irrespective of whether or not some of them are set to empty, set returnAll
     * option to true in the REST Request.
     * @return String
     */
    public String getStartPoint()
    {
        // Returns null when startPoint is absent, since trim keeps null.
        return StringUtils.trim(m_startPoint);
    }

    /**
     * Sets the starting location for the route in "lat.lon" format. This will be the only required parameter for GetRoute request
     * Note: 1.To set other parameters in the directions part irrespective of whether or not some of them are set to empty, set
     * returnAll option to true in the REST Request.
     * @param startPoint
     *            String
     */
    @QueryParam("startPoint")
    public void setStartPoint(final String startPoint)
    {
        this.m_startPoint = startPoint;
    }

    /**
     * Gets the ending location for the route in "lat.lon" format.
     * @return String
     */
    public String getEndPoint()
    {
        return StringUtils.trim(m_endPoint);
    }

    /**
     * Sets the ending location for the route in "lat.lon" format.
     * @param endPoint
     *            String
     */
    @QueryParam("endPoint")
    public void setEndPoint(final String endPoint)
    {
        this.m_endPoint = endPoint;
    }

    /**
     * Gets the optional list of intermediate locations for the route in the "lat.lon" format (for example 11.11.22.22). The location
     * at the beginning of the string is visited first by the route, followed by the second location, and so on. The locations are
     * separated by the Java regular expression: ([ ],). These locations must be colon-separated. For example, (11.11.22.22 or
     * 12.34.56.78).
     * @return String
     */
    public String getIntermediatePoints()
    {
        // trim removes only outer whitespace; separators inside the list are left untouched.
        return StringUtils.trim(m_intermediatePoints);
    }

    /**
     * Sets the optional list of intermediate locations for the route in the "lat.lon" format. The location at the beginning of the
     * string is visited first by the route, followed by the second location, and so on. The locations are separated by the Java
     * regular expression: ([ ],). These locations must be separated by colons. For example, (11.11.22.22 or 12.34.56.78).
     * @param viaPoints
     *            String
     */
    @QueryParam("intermediatePoints")
    public void setIntermediatePoints(final String viaPoints)
    {
        this.m_intermediatePoints = viaPoints;
    }

    /**
     * Gets the optimizeIntermediatePoints Flag which indicates whether the optional viaPoints are to be used in sequence, or
     * optimized to achieve the best routing. Note: This parameter can be used to bring the vehicle back to ending location via the
     * way-points location. Default is false.
     * @return boolean
     */
    public boolean isOptimizeIntermediatePoints()
    {
        return m_optimizeIntermediatePoints;
    }

    /**
     * Sets the optimizeIntermediatePoints Flag which indicates whether the optional viaPoints are to be used in sequence, or
     * optimized to achieve the best routing. Note: This parameter can be used to bring the vehicle back to ending location via the
     * way-points location. Default is false
     * @param optimizeVia
     *            boolean
     */
    @DefaultValue("false")
    @QueryParam("oip")
    public void setOptimizeIntermediatePoints(final boolean optimizeVia)
    {
        // Set from the query name "oip".
        this.m_optimizeIntermediatePoints = optimizeVia;
    }

    /**
     * Gets the optimizeBy Flag which specifies whether the route calculation should optimize by distance (shortest distance
     * traveled), optimize by time (shortest time traveled) or by fewer turns (minimum number of turns within the route). Possible
     * values are "Time" (Time), "Distance" (Distance) or "Turns" (Number of turns).
     * @return String
     */
    public String getOptimizeBy()
    {
        return StringUtils.trim(m_optimizeBy);
    }

    /**
     * Sets the optimizeBy Flag which specifies whether the route calculation should optimize by distance (shortest distance
     * traveled), optimize by time (shortest time traveled) or by fewer turns (minimum number of turns within the route). Possible
     * values are "Time" (Time), "Distance" (Distance) or "Turns" (Number of turns).
     * @param optimize
     *            String
     */
    @DefaultValue("time")
    @QueryParam("optimizeBy")
    public void setOptimizeBy(final String optimize)
    {
        this.m_optimizeBy = optimize;
    }

    /**
     * Gets the language parameter which specifies the language used for the road names in the directions. The default is "en".
     * "en" is for English and "fr" is for French.
     * @return String
     */
    public String getLanguage()
    {
        return StringUtils.trim(m_language);
    }

    /**
     * Sets the language parameter which specifies the language used for the road names in the directions. The default is "en".
     * "en" is for English and "fr" is for French.
     * @param language
     *            String
     */
    @DefaultValue("en")
    @QueryParam("language")
    public void setLanguage(final String language)
    {
        this.m_language = language;
    }

    /**
     * Gets the directionsStyle Flag which Indicates whether directions should be formatted or not. It is more convenient for human
     * use. The default is "None". The possible values are "None" (No text directions), "Summary" (Short text directions), "Terse"
     * (Short text directions), "Verbose" (Long text directions), "Nlp" (NavLinkData text directions).
     * @return directionsStyle : String
     */
    public String getDirectionsStyle()
    {
        return StringUtils.trim(m_directionsStyle);
    }

    /**
     * Sets the directionsStyle Flag which Indicates whether directions should be formatted or not. It is more convenient for human
     * use. The default is "None". The possible values are "None" (No text directions), "Summary" (Short text directions), "Terse"
     * (Short text directions), "Verbose" (Long text directions), "Nlp" (NavLinkData text directions).
     * @param directionsStyle
     *            String
     */
    @DefaultValue("None")
    @QueryParam("directionsStyle")
    public void setDirectionsStyle(final String directionsStyle)
    {
        // The default "None" applies only when the parameter is absent. The value is stored as
        // given, with no check against the listed styles.
        this.m_directionsStyle = directionsStyle;
    }

    /**
     * Gets the SegmentGeometryStyle Flag which Indicates whether Segment Geometry should be returned or not. Segments are ordered
     * sequence of geographical locations in "latitude, longitude" format, separated by spaces. Note: Enabling this flag will
     * adversely affect the performance of the service. Default is "None". The possible values are "None" (No text diectionall),"
     * Coordinates" (Geographical locations in "latitude, longitude" format).
     * @return segmentGeometryStyle : String
     */
    public String getSegmentGeometryStyle()
    {
        return StringUtils.trim(m_segmentGeometryStyle);
    }

    /**
     * Sets the SegmentGeometryStyle Flag which Indicates whether Segment Geometry should be returned or not. Segments are ordered
     * sequence of geographical locations in "latitude, longitude" format, separated by spaces. Note: Enabling this flag will
     * adversely affect the performance of the service. Default is "None". The possible values are "None" (No text diectionall),"
     * Coordinates" (Geographical locations in "latitude, longitude" format).
     * @param segmentGeometryStyle
     *            : String
     */
    @DefaultValue("None")
    @QueryParam("segmentGeometryStyle")
    public void setSegmentGeometryStyle(final String segmentGeometryStyle)
    {
        this.m_segmentGeometryStyle = segmentGeometryStyle;
    }

    /**
     * Gets the primaryNameOnly Flag which Indicates that the primary name without the type name should be included. For example, if
     * true, then "Lakeshore Boulevard" is returned instead of "Lakeshore Boulevard West". These names are returned when
     * directionsStyle is specified. Default is false.
     * @return boolean
     */
    public boolean isPrimaryNameOnly()
    {
        return m_primaryNameOnly;
    }

    /**
     * Sets the primaryNameOnly Flag which Indicates that the primary name without the type name should be included. For example, if
     * true, then "Lakeshore Boulevard" is returned instead of "Lakeshore Boulevard West". These names are returned when
     * directionsStyle is specified. Default is false.
     * @param primaryNameOnly
     *            boolean
     */
    @DefaultValue("false")
    @QueryParam("primaryNameOnly")
    public void setPrimaryNameOnly(final boolean primaryNameOnly)
    {
        this.m_primaryNameOnly = primaryNameOnly;
    }

    /**
     * Gets the returnTime Flag which indicates whether time is returned for each leg. The default is true. However, no time is
     * returned if the timeUnit parameter is not specified. If this flag is true, the match data for the route should have costs and
     * timeUnits values in locationLegs
     * @return boolean
     */
    public boolean isReturnTime()
    {
        return m_returnTime;
    }

    /**
     * Sets the returnTime Flag which indicates whether time is returned for each leg. The default is true. However, no time is
     * returned if the timeUnit parameter is not specified. If this flag is true, the match data for the route should have costs and
     * timeUnits values in locationLegs
     * @param returnTime
     *            boolean
     */
    @DefaultValue("true")
    @QueryParam("returnTime")
    public void setReturnTime(final boolean returnTime)
    {
        // The default is true, so a client that wants no time must send returnTime=false
        // explicitly.
        this.m_returnTime = returnTime;
    }

    /**
     * Gets the returnDistance Flag which indicates whether distance is returned for each leg. The default is true.
     * @return boolean
     */
    public boolean isReturnDistance()
    {
        return m_returnDistance;
    }

    /**
     * Sets the returnDistance Flag which indicates whether distance is returned for each leg. The default is true.
     * @param returnDistance
     *            boolean
     */
    @DefaultValue("true")
    @QueryParam("returnDistance")
    public void setReturnDistance(final boolean returnDistance)
    {
        this.m_returnDistance = returnDistance;
    }

    /**
     * Gets the roadType Map.
     * @return the m_roadType
     */
    public Map<String, String> getRoadType()
    {
        // May be null. No copy is made, so changes to the returned map affect this request.
        return m_roadType;
    }

    /**
     * Sets the roadType Map.
     * @param roadType
     *            the roadType to set
     */
    public void setRoadType(final Map<String, String> roadType)
    {
        this.m_roadType = roadType;
    }

    /**
     * Gets the returnDirectionGeometry Flag which indicates whether geometry for direction segment is returned. The default is
     * false.
     * @return boolean
     */
    public boolean isReturnDirectionGeometry()
    {
        return m_returnDirectionGeometry;
    }

    /**
     * Sets the returnDirectionGeometry Flag which indicates whether geometry for direction segment is returned. The default is
     * false.
     * @param returnDirectionGeometry
     *            boolean
     */
    @DefaultValue("false")
    @QueryParam("returnDirectionGeometry")
    public void setReturnDirectionGeometry(final boolean returnDirectionGeometry)
    {
        this.m_returnDirectionGeometry = returnDirectionGeometry;
    }

    /**
     * Gets the returnIntermediatePoints Flag which Indicates whether intermediate locations should be returned or not. The default is
     * false.
     * @return boolean
     */
    public boolean isReturnIntermediatePoints()
    {
        return m_returnIntermediatePoints;
    }

    /**
     * Sets the returnIntermediatePoints Flag which Indicates whether intermediate locations should be returned or not. The default is
     * false.
     * @param returnIntermediatePoints
     *            boolean
     */
    @DefaultValue("false")
    @QueryParam("returnIntermediatePoints")
    public void setReturnIntermediatePoints(final boolean returnIntermediatePoints)
    {
        this.m_returnIntermediatePoints = returnIntermediatePoints;
    }

    /***************************************************************************
     * Represents the avoid and requires tolls parameters.
     * @return String - List of road features to be avoided at a comma-separated list of any combination of the rules: ArcsOnly, Allow
     *         Both Directions, Allow Forward Direction, Allow Restricted Arcs, Allow Reverse Direction, Avoid Airports, Avoid Bridges,
     *         Avoid Carpool Lanes, Avoid Ferries, Avoid Permission Roads, Avoid Pull Through Roads, Avoid Private Roads, Avoid Residential
     *         Roads, Avoid Restricted Roads, Avoid Tolls, Avoid Tunnels, Avoid Turns with U turn, Avoid Turns without U turn, Avoid U
     *         Turns, Avoid U Turns at Bridges, Avoid U Turns at Limited Access, Requires Tolls.
     *************************************************************************** 
    */ 
    public String getAvoid()
    {
        // Trimmed here, whereas the cost matrix request returns avoid untrimmed.
        return StringUtils.trim(m_avoid);
    }

    /***************************************************************************
     * Sets the avoid and requires tolls parameters
     * @param avoid
     *            String
     *************************************************************************** 
    */ 
    @QueryParam("avoid")
    public void setAvoid(final String avoid)
    {
        this.m_avoid = avoid;
    }

    /**
     * This method gets the localRoadsLoadFactor.
     * @return String localRoadsLoadFactor
     */
    public String getLocalRoadsLoadFactor()
    {
        // Returned untrimmed, unlike the other string getters; the default "1" is kept as text.
        return m_localRoadsLoadFactor;
    }

    /**
     * This method sets the localRoadsLoadFactor. Default is 1
     * @param localRoadsLoadFactor
     *            String: localRoadsLoadFactor
     */
    @QueryParam("localRoadsLoadFactor")
    @DefaultValue("1")
    public void setLocalRoadsLoadFactor(String localRoadsLoadFactor)
    {
        this.m_localRoadsLoadFactor = localRoadsLoadFactor;
    }

}
