package com.pb.routing.service.rest.request;

import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.internal.service.rest.BaseRequest;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents GET GetRouteCostMatrix REST Request. It has setters and getters for every supported parameter by REST GET
 * method. It also generates the option map from the REST request that is passed on to routing and mapping engines.
 */
public final class GetRouteCostMatrixRequest extends BaseRequest
{
    private static final Log log = LogFactory.getLog(GetRouteCostMatrixRequest.class);

    /**
     * Query values are stored raw. The string getters trim on read, but populateOptionMap reads
     * the fields directly.
     */
    private String m_startPts;

    private String m_endPts;

    private String m_distanceUnit;

    private String m_timeUnit;

    private String m_optimizeBy;

    private boolean m_returnTime;

    private boolean m_returnDistance;

    private boolean m_returnOptimalRoutesOnly;

    /**
     * This is not bound to a query parameter. Only setRoadType assigns it, and populateOptionMap
     * does not read it.
     */
    private Map<String, String> m_roadType;

    /**
     * Created on the first populateOptionMap call and kept afterwards; it is null before that.
     */
    private Map<String, String> m_options;

    private String m_localRoadsLoadFactor;

    private String m_avoid;

    /**
     * This method gets the list of start points for the routes to be calculated.
     * @return String: startPts
     */
    public String getStartPts()
    {
        // Trimmed on read; null stays null when the parameter is absent.
        return StringUtils.trim(m_startPts);
    }

    /**
     * This method sets the list of start points for the routes to be calculated.
     * @param startPts
     *            startPoints: comma separated list of start points in "lat.lon" format
     */
    @QueryParam("startPoints")
    public void setStartPts(String startPts)
    {
        this.m_startPts = startPts;
    }

    /**
     * This method gets the list of end points for the routes to be calculated.
     * @return String: endPts
     */
    public String getEndPts()
    {
        return StringUtils.trim(m_endPts);
    }

    /**
     * This method sets list of end points for the routes to be calculated
     * @param endPts
     *            : endPoint: comma separated list of end points in "lat.lon" format
     */
    @QueryParam("endPoints")
    public void setEndPts(String endPts)
    {
        this.m_endPts = endPts;
    }

    /**
     * This method returns returnOptimalRoutesOnly.
     * @return boolean: returnOptimalRoutesOnly
     */
    public boolean isReturnOptimalRoutesOnly()
    {
        return m_returnOptimalRoutesOnly;
    }

    /**
     * This method sets returnOptimalRoutesOnly. Possible values are true, and false.
     * @param returnOptimalRoutesOnly
     *            : If value is true, it returns the cost associated with shortest path. If the value is false, the cost associated with
     *            all routes calculated between each pair of start points and end points will be returned. The default is true.
     */
    @DefaultValue("true")
    @QueryParam("returnOptimalRoutesOnly")
    public void setReturnOptimalRoutesOnly(boolean returnOptimalRoutesOnly)
    {
        this.m_returnOptimalRoutesOnly = returnOptimalRoutesOnly;
    }

    /**
     * This method returns the distance units in which the costs to be returned. Possible values are - "m" (meters), "ft" (feet), "km"
     * (kilometers), "mi" (miles). Default is meter.
     * 
     * @return distanceUnit
     */
    public String getDistanceUnit()
    {
        return StringUtils.trim(m_distanceUnit);
    }

    /**
     * This method sets the distance units in which the costs to be returned. Possible values are - "m" (meters), "ft" (feet), "km"
     * (kilometers), "mi" (miles). Default is meter. Internally it is passed to mapping service in the form of
     * com.mapinfo.enums.LinearUnit enum value
     * @param distanceUnit
     *            : String
     */
    @DefaultValue("m")
    @QueryParam("distanceUnit")
    public void setDistanceUnit(final String distanceUnit)
    {
        // The default "m" applies only when distanceUnit is absent. An explicit empty value such
        // as "distanceUnit=" arrives as an empty string.
        m_distanceUnit = distanceUnit;
    }

    /**
     * This method returns timeUnit.
     * 
     * @return String: timeUnit
     */
    public String getTimeUnit()
    {
        return StringUtils.trim(m_timeUnit);
    }

    /**
     * This method accepts possible values for timeUnit as "S" (Seconds), "Min" (Minutes) and "Hr" (Hours) "Days" (Days). Specifies the
     * time units for the cost information to be returned. If returnTime parameter is all set to false. Default is Minutes. The
     * possible values are "s" or "sec" (Seconds) "min" (Minutes) "h" or "hr" (Hour) "d" or "days" (Days).
     * 
     * @param timeUnit
     *            : Sets the time units in which the cost information is to be returned.
     */
    @DefaultValue("min")
    @QueryParam("timeUnit")
    public void setTimeUnit(final String timeUnit)
    {
        this.m_timeUnit = timeUnit;
    }

    /**
     * This method returns optimziyeBy parameter, which specify whether the route calculation should optimize based on distance or
     * time. The default is "Time".
     * 
     * @return String: optimizeBy
     */
    public String getOptimizeBy()
    {
        return StringUtils.trim(m_optimizeBy);
    }

    /**
     * Specifies whether the route calculation should optimize based on distance or time. The default is "Time". The flag can take
     * either Time or Distance as an input.
     * @param optimizeBy
     *            : String
     */
    @DefaultValue("time")
    @QueryParam("optimizeBy")
    public void setOptimizeBy(final String optimizeBy)
    {
        // The default "time" is passed to OptimizeBy.toOptimizeBy as given, in lower case.
        this.m_optimizeBy = optimizeBy;
    }

    /**
     * This method returns returnTime flag. If true, time costs are returned. Default value is true.
     * @return returnTime : boolean
     */
    public boolean isReturnTime()
    {
        return m_returnTime;
    }

    /**
     * This method is used to set returnTime parameter. If this flag is true, time costs are returned. Default value is true.
     * @param returnTime
     *            : boolean
     */
    @DefaultValue("true")
    @QueryParam("returnTime")
    public void setReturnTime(boolean returnTime)
    {
        this.m_returnTime = returnTime;
    }

    /**
     * This method returns returnDistance flag, if true, distance costs are returned.
     * @return returnDistance : boolean
     */
    public boolean isReturnDistance()
    {
        return m_returnDistance;
    }

    /**
     * This method is used to set returnDistance parameter. If this flag is true, distance costs are returned. Default value is true
     * @param returnDistance
     *            : boolean
     */
    @DefaultValue("true")
    @QueryParam("returnDistance")
    public void setReturnDistance(boolean returnDistance)
    {
        this.m_returnDistance = returnDistance;
    }

    /***************************************************************************
     * This method returns the roadType Map.
     * @return the roadType
     *************************************************************************** 
    */ 
    public Map<String, String> getRoadType()
    {
        // May be null. The map is returned as stored, so changes to it affect this request.
        return m_roadType;
    }

    /***************************************************************************
     * Sets the roadType Map. The value should be a single valued enum of enum class com.mapinfo.midev.routing.travel.RoadType
     * @param roadType
     *            the roadType to set
     *************************************************************************** 
    */ 
    public void setRoadType(final Map<String, String> roadType)
    {
        this.m_roadType = roadType;
    }

    /***************************************************************************
     * Represents the avoid and requires tolls parameters.
     * 
     * @return String - List of road features to be avoided at a comma-separated list of any combination of the rules: ArcsOnly, Allow
     *         Both Directions, Allow Forward Direction, Allow Restricted Arcs, Allow Reverse Direction, Avoid Airports, Avoid Bridges,
     *         Avoid Carpool Lanes, Avoid Ferries, Avoid Permission Roads, Avoid Pull Through Roads, Avoid Private Roads, Avoid Residential
     *         Roads, Avoid Restricted Roads, Avoid Tolls, Avoid Tunnels, Avoid Turns with U turn, Avoid Turns without U turn, Avoid U
     *         Turns, Avoid U Turns at Bridges, Avoid U Turns at Limited Access, Requires Tolls.
     *************************************************************************** 
    */ 
    public String getAvoid()
    {
        // Returned untrimmed, unlike the other string getters here.
        return m_avoid;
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

    /***************************************************************************
     * This method generates the option map by iterating through all the parameters set within REST GET request. This option map is
     * then forwarded to routing and mapping engines for processing.
     * @return the optionmap
     *************************************************************************** 
    */ 
    public Map<String, String> populateOptionMap()
    {

        // The same map is reused across calls. Later calls overwrite these keys in place and
        // return the same instance.
        if (m_options == null)
        {
            m_options = new HashMap<String, String>();
        }
        try
        {
            // Keys are option names expected downstream. CoordinateSystem comes from
            // m_destinationSrs, inherited from BaseRequest, as are m_majorRoads and
            // m_historicTrafficTimeBucket.
            m_options.put("CoordinateFormat", "Decimal");
            m_options.put("CoordinateSystem", m_destinationSrs);
            // The fields are read directly, so unit and optimizeBy values are not trimmed at this
            // point.
            m_options.put("ReturnOptimalRoutesOnly", RoutingUtils.parseBooleanValue(m_returnOptimalRoutesOnly));
            m_options.put("OptimizeBy", OptimizeBy.toOptimizeBy(m_optimizeBy).getValue());
            m_options.put("DistanceUnits", RoutingUtils.getLinearUnitFromCode(m_distanceUnit));
            m_options.put("TimeUnits", MapUnitsUtil.getTimeUnitValue(m_timeUnit));
            m_options.put("MajorRoads", RoutingUtils.parseBooleanValue(m_majorRoads));
            // ReturnDistance and ReturnTime are always put, so both keys exist even when the flags
            // are false.
            m_options.put("ReturnDistance", RoutingUtils.parseBooleanValue(m_returnDistance));
            m_options.put("ReturnTime", RoutingUtils.parseBooleanValue(m_returnTime));
            m_options.put("HistoricTrafficTimeBucket", m_historicTrafficTimeBucket);
        }
        catch (Exception ex)
        {
            // Any failure while converting a value becomes a WebApplicationException whose JSON
            // body carries only the exception message. Entries put before the failing one stay in
            // m_options.
            log.error(ex);
            throw new WebApplicationException(RoutingUtils.getJSONErrorResponse(ex.getMessage()));
        }
        return m_options;
    }

    /***************************************************************************
     * Returns the option map.
     * 
     * @return option map;
     *************************************************************************** 
    */ 
    public Map<String, String> getOptionMap()
    {
        // Returns the live map, not a copy, or null if populateOptionMap has not run yet.
        return m_options;
    }

    /**
     * This method gets the localRoadsLoadFactor.
     * 
     * @return String localRoadsLoadFactor
     */
    public String getLocalRoadsLoadFactor()
    {
        // Returned untrimmed; the default "1" is kept as text and not parsed here.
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
