package com.pb.routing.service.rest;

import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.Length;
import com.pb.routing.common.Time;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.route.RouteStreet;
import com.pb.routing.internal.service.response.GetRouteResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * the REST getRoute_REST http service response which will be returned as a JSON object.
 *
 *
 */

public final class RESTGetRouteResponse
{
  /**
   * Returns the language of the getRouteResponse implementing tag: Language
   *
   * @return
   */
  public String getLanguage()
  {
    return m_language;
  }

  /**
   * Set the language describing the language to output directions in. implements tag: Language
   *
   * @param language
   */
  public void setLanguage(String language)
  {
    m_language = language;
  }

  /**
   * Returns the directionsStyle of the getRouteResponse implementing tag: ResultStyle
   *
   * @return
   */
  public String getDirectionsStyle()
  {
    return m_directionsStyle;
  }

  /**
   * Set the directionsStyle of the getRouteResponse implementing tag: ResultStyle
   *
   * @param directionsStyle
   */
  public void setDirectionsStyle(String directionsStyle)
  {
    m_directionsStyle = directionsStyle;
  }

  /**
   * @return
   */
  public IGeometry getGeometry()
  {
    return m_geometry;
  }

  /**
   * @param geometry
   */
  public void setGeometry(IGeometry geometry)
  {
    m_geometry = geometry;
  }

  /**
   * @return
   */
  public IGeometry getIntermediatePoints()
  {
    return m_intermediatePoints;
  }

  /**
   * @param intermediatePoints
   */
  public void setIntermediatePoints(IGeometry intermediatePoints)
  {
    m_intermediatePoints = intermediatePoints;
  }

  /**
   * Returns the timeUnit of the getRouteResponse implementing tag(guess): TimeUnits
   *
   * @return
   */
  public String getTimeUnit()
  {
    return m_timeUnit;
  }

  /**
   * Set the timeUnit of the getRouteResponse implementing tag(guess): TimeUnits
   *
   * @param timeUnit
   */
  public void setTimeUnit(String timeUnit)
  {
    m_timeUnit = timeUnit;
  }

  /**
   * Returns the distance of the getRouteResponse implementing tag The total distance between the start point and the end point.
   *
   * @return
   */
  public Number getDistance()
  {
    return m_distance;
  }

  /**
   * Set the distance of the getRouteResponse implementing tag The total distance between the start point and the end point.
   *
   * @param distance
   */
  public void setDistance(Number distance)
  {
    m_distance = distance;
  }

  /**
   * Returns the distanceUnit of the getRouteResponse implementing tag DistanceUnits
   *
   * @return
   */
  public String getDistanceUnit()
  {
    return m_distanceUnit;
  }

  /**
   * Set the distanceUnit of the getRouteResponse implementing tag DistanceUnits
   *
   * @param distanceUnit
   */
  public void setDistanceUnit(String distanceUnit)
  {
    m_distanceUnit = distanceUnit;
  }

  /**
   * Returns the routeDirections of the getRouteResponse implementing tag: 
   *
   * @return
   */
  public List<RouteInstruction> getRouteDirections()
  {
    return m_routeDirections;
  }

  /**
   * Set the routeDirections of the getRouteResponse implementing tag: 
   *
   * @param routeDirections
   */
  public void setRouteDirections(List<RouteInstruction> routeDirections)
  {
    m_routeDirections = routeDirections;
  }

  /**
   * Returns the time of the getRouteResponse implementing tag Estimated time to drive from start point to end point.
   *
   * @return
   */
  public Number getTime()
  {
    return m_time;
  }

  /**
   * Set the time of the getRouteResponse implementing tag Estimated time to drive from start point to end point.
   *
   * @param time
   */
  public void setTime(Number time)
  {
    m_time = time;
  }

  /**
   * <p/>
   * Create REST getRoute_REST Response using the getRoute_SOAP response.
   *
   * @param timeUnit
   * @param distanceUnit
   * @param routeResponse
   * @param returnDirectionGeometry
   * @param intermediatePoints
   * @param ipsCrs
   * @return getRoute_REST Response
   * @throws java.text.ParseException
   */
  public RESTGetRouteResponse createRESTRouteResponse(String timeUnit, String distanceUnit,
                                                      GetRouteResponse routeResponse, boolean returnDirectionGeometry,
                                                      List<IPoint> intermediatePoints, boolean returnIntermediatePoints, String ipsCrs) throws ParseException
  {
    // Filled with the names of properties that are not returned; the response object itself is not
    // changed by it.
    Set<String> excludeSet = new HashSet<String>();
    // A new response is always built; the fields of the instance this is called on are neither
    // read nor changed.
    RESTGetRouteResponse restRouteResponse = new RESTGetRouteResponse();
    // Total time and distance are always set, whether or not directions are requested.
    restRouteResponse.setTime((routeResponse.getParsedTimeValue()));
    restRouteResponse.setDistance(routeResponse.getParsedDistanceValue());
    restRouteResponse.setTimeUnit(timeUnit);
    restRouteResponse.setDistanceUnit(distanceUnit);

    // Language, style and the directions list are set only when directions were requested;
    // otherwise they stay null.
    if (routeResponse.isReturnDirections())
    {
      restRouteResponse.setLanguage(routeResponse.getLanguage());
      restRouteResponse.setDirectionsStyle(routeResponse.getFormat());
      restRouteResponse.setRouteDirections(getRestDirections(timeUnit, distanceUnit, routeResponse,
          returnDirectionGeometry));

      if (!returnDirectionGeometry)
        excludeSet.add("directionGeometry");
    }
    else
    {
      excludeSet.add("language");
      excludeSet.add("directionsStyle");
      excludeSet.add("routeDirections");
    }

    // Segment geometry settings 1 and 2 both return the route geometry; any other value leaves it
    // null.
    if (RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL == routeResponse.getReturnSegmentGeometry()
        || RoutingPreferences.RETURN_SEGMENT_GEOMETRY_END == routeResponse.getReturnSegmentGeometry())
      restRouteResponse.setGeometry(routeResponse.getRouteGeometry());
    else
      excludeSet.add("geometry");

    // Intermediate points are returned only when some were given and the flag is set; either one
    // alone is not enough.
    if ((!CollectionUtils.isEmpty(intermediatePoints)) && returnIntermediatePoints)
    {
      // The result must be a MultiPointResult whenever intermediate points are present, otherwise
      // the cast throws ClassCastException.
      MultiPointResult result = (MultiPointResult) routeResponse.getResult();
      // The points are returned as one multipoint in the coordinate system named by ipsCrs.
      restRouteResponse.setIntermediatePoints(RoutingUtils.toMultiPoint(result.getIntermediatePoints(), SpatialUtils.getCoordSys(ipsCrs)));
    }
    else
      excludeSet.add("intermediatePoints");

    return restRouteResponse;
  }

  /**
   * Create REST getRoute_REST V2 response
   *
   * @param timeUnit
   * @param distanceUnit
   * @param routeResponse
   * @param returnDirectionGeometry
   * @param intermediatePoints
   * @param ipsCrs
   * @return   getRoute_REST Response
   * @throws ParseException
   */
  public RESTGetRouteResponse createRESTRouteResponseV2(String timeUnit, String distanceUnit,
                                                        GetRouteResponse routeResponse, boolean returnDirectionGeometry,
                                                        List<IPoint> intermediatePoints,
                                                        boolean returnIntermediatePoints, String ipsCrs) throws ParseException {
    // The V2 response is the same as the base response with warnings added.
    RESTGetRouteResponse restRouteResponse =
        createRESTRouteResponse(timeUnit, distanceUnit, routeResponse, returnDirectionGeometry,
            intermediatePoints, returnIntermediatePoints, ipsCrs);

    // Warnings are read from the route result, so that result must not be null.
    restRouteResponse.setWarnings(routeResponse.getResult().getWarnings());
    
    return restRouteResponse;
  }  
  
  /**
   * collect the directions support
   *
   * @param timeUnit
   * @param distanceUnit
   * @param routeResponse
   * @param returnDirectionGeometry
   * @return
   */
  public List<RouteInstruction> getRestDirections(String timeUnit, String distanceUnit,
                                                  GetRouteResponse routeResponse, boolean returnDirectionGeometry) throws ParseException {
    // With no route streets the method returns null, not an empty list.
    RouteStreet[] routeStreets = routeResponse.getRouteStreets();
    List<RouteInstruction> result = null;
    if (null != routeStreets)
    {
      result = new ArrayList<RouteInstruction>();
      DirectPositionArray list;
      // One instruction per street, in route order.
      for (RouteStreet routeStreet : routeStreets)
      {
        RouteInstruction routeInstruction = new RouteInstruction();
        routeInstruction.setInstruction(routeStreet.getDirections());

        Time time = routeStreet.getStreetTime();
        // Time and its unit are set only when the street has a time; otherwise both stay null.
        if (null != time)
        {
		    routeInstruction.setTime(routeResponse.getInstructionTimeValue(time.getValue()));
          routeInstruction.setTimeUnit(timeUnit);
        }
        Length distance = routeStreet.getStreetDistance();
        // Distance and its unit are set only when the street has a distance.
        if (null != distance)
        {
		    routeInstruction.setDistance(routeResponse.getInstructionDistanceValue(distance.getValue()));
          routeInstruction.setDistanceUnit(distanceUnit);
        }
        if (returnDirectionGeometry)
        {
          RouteSegment[] routeSegments = routeStreet.getRouteSegments();
          // A new array for each street, so each line string holds only that street's points.
          list = new DirectPositionArray();
          for (RouteSegment routeSegment : routeSegments)
            list.addAll(routeSegment.getRoutePoints());
          routeInstruction.setDirectionGeometry(routeResponse.getGeometryConverter().toLineString(list));
        }
        result.add(routeInstruction);
      }
    }
    return result;
  }

  public List<String> getWarnings()
  {
    return m_warnings;
  }

  public void setWarnings(List<String> warnings)
  {
    this.m_warnings = warnings;
  }

  /**
   * Time and distance are Numbers so they can stay null when not set.
   */
  private Number m_time;
  private String m_timeUnit;
  private Number m_distance;
  private String m_distanceUnit;
  private String m_language;
  private String m_directionsStyle;
  private List<RouteInstruction> m_routeDirections;
  private IGeometry m_geometry;
  private IGeometry m_intermediatePoints;
  private List<String> m_warnings;
}
