/*
 * Flattens a route matrix result into one GetRouteMatrixResponse per start and end pair, copying
 * distance and time only when the options ask for them. getFormattedMatrix first converts the
 * result through RouteMatrixResponse.toIntermediateMatrixResponse. It then reads the
 * "ReturnDistance", "DistanceUnits", "ReturnTime" and "TimeUnits" entries of the options map for
 * every pair, so these options apply to the whole matrix.
 */
package com.pb.routing.service.rest;

import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.LinearUnit;
import com.pb.routing.internal.service.response.RouteMatrixIntermediateResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.util.MapUnitsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service response specific to Get Matrix operation.
 *
 */
public final class GetRouteMatrixResponse
{
  private IPoint startPoint;
  private IPoint endPoint;
  /**
   * This is a primitive, so it stays 0.0 when distance is not requested, while distanceUnit stays
   * null.
   */
  private double distance;
  private String distanceUnit;
  private String timeUnit;

  public IPoint getStartPoint()
  {
    return startPoint;
  }

  public void setStartPoint(IPoint startPoint)
  {
    this.startPoint = startPoint;
  }

  public IPoint getEndPoint()
  {
    return endPoint;
  }

  public void setEndPoint(IPoint endPoint)
  {
    this.endPoint = endPoint;
  }

  public double getDistance()
  {
    return distance;
  }

  public void setDistance(double distance)
  {
    this.distance = distance;
  }

  public String getDistanceUnit()
  {
    return distanceUnit;
  }

  public void setDistanceUnit(String distanceUnit)
  {
    this.distanceUnit = distanceUnit;
  }

  public String getTimeUnit()
  {
    return timeUnit;
  }

  public void setTimeUnit(String timeUnit)
  {
    this.timeUnit = timeUnit;
  }

  public double getTime()
  {
    return time;
  }

  public void setTime(double time)
  {
    this.time = time;
  }

  private double time;


  /**
   * @param results
   * @param options
   * @return complete response object.
   */

  public static List<GetRouteMatrixResponse> getFormattedMatrix(RouteMatrixResponse results, Map<String, String> options)
  {
    List<RouteMatrixIntermediateResponse> intermediateResponse = RouteMatrixResponse.toIntermediateMatrixResponse(results);
    List<GetRouteMatrixResponse> result = null;

    // A null or empty intermediate list makes the method return null rather than an empty list, so
    // callers must check for null.
    if (null != intermediateResponse && intermediateResponse.size() > 0)
    {
      result = new ArrayList<GetRouteMatrixResponse>();
      Set<String> excludeSet = new HashSet<String>();
      for (RouteMatrixIntermediateResponse response : intermediateResponse)
      {
        GetRouteMatrixResponse matrixNode = new GetRouteMatrixResponse();
        matrixNode.setStartPoint(response.getStartPoint());
        matrixNode.setEndPoint(response.getEndPoint());

		    // Only "Y", in any case, turns distance on. A missing key gives null, which
		    // equalsIgnoreCase treats as false, so distance is then left at its default.
		    if ("Y".equalsIgnoreCase(options.get("ReturnDistance")))
        {
          matrixNode.setDistance(response.getDistance());
          // The DistanceUnits option is looked up by name ignoring case and is stored as that
          // unit's MapInfo code, not as the text the caller sent.
          matrixNode.setDistanceUnit(LinearUnit.valueOfIgnoreCase(options.get("DistanceUnits")).getMapInfoCode());
        }
        else
        {
          excludeSet.add("distance");
          excludeSet.add("distanceUnit");
        }

		    if ("Y".equalsIgnoreCase(options.get("ReturnTime")))
        {
          matrixNode.setTime(response.getTime());
          // TimeUnits is mapped to its abbreviation through MapUnitsUtil, so the stored unit can
          // differ from the option text.
          matrixNode.setTimeUnit(MapUnitsUtil.getTimeUnitAbbrFromValue(options.get("TimeUnits")));
        }
        else
        {
          excludeSet.add("timeUnit");
          excludeSet.add("time");
        }
        result.add(matrixNode);
      }
    }
    return result;
  }
}
