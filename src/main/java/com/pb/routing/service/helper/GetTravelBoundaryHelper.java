/*
 * Turns a travel-boundary result map into one TravelBoundaryResponse per polygon, pairing the
 * polygon at position i with costs[i] and the shared cost unit. When the map holds no polygons and
 * a failure status, it logs and throws instead.
 */
package com.pb.routing.service.helper;

import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.internal.service.response.GetTravelBoundaryResponse;
import com.pb.routing.internal.service.response.types.AccessiblePolygon;
import com.pb.routing.service.rest.response.TravelBoundaryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper to build the routing boundary related response
 */
public final class GetTravelBoundaryHelper
{
  private static final Log log = LogFactory.getLog(GetTravelBoundaryHelper.class);

  private GetTravelBoundaryHelper() {
  }

  /**
   * Building the response for polygon requests.
   *
   *
   * @param boundaryResponse
   * @param costUnit
   * @param costs
   * @return List of TravelBoundaryResponse
   * @throws RouteException
   */
  public static List<TravelBoundaryResponse> build(GetTravelBoundaryResponse boundaryResponse, String costUnit,
                                                   String costs[]) throws RouteException {
    Map<String, Object> results = boundaryResponse.getResponse();

    // The polygons are read from the "IsoPolygonResponse" entry through an unchecked cast, and
    // each element is later cast to AccessiblePolygon.
    List<Object> responses =  (List<Object>)results.get("IsoPolygonResponse");
    if(CollectionUtils.isEmpty(responses)){
      // If Response has status description in case of failure, log the message and throw
      if(results.containsKey("Status") && results.get("Status").equals("F")){
        // The logged text is the bundle message for key 4101 followed directly by the status
        // description, with nothing in between.
        log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4101))
            + results.get("Status.Description"));
        throw new RuntimeException((String)results.get("Status.Description"));
      }
    }


    List<TravelBoundaryResponse> travelBoundaryResponses = new ArrayList<TravelBoundaryResponse>();
    int i = 0;
    for(Object object : responses){
      // costs must have at least as many entries as there are polygons, and each entry must parse
      // as a double. For example, costs {"5", "10"} with two polygons gives costs 5.0 and 10.0, in
      // that order.
      double cost = Double.valueOf(costs[i++]);
      AccessiblePolygon accessiblePolygon = (AccessiblePolygon)object;
      travelBoundaryResponses.add(new TravelBoundaryResponse(cost, costUnit, accessiblePolygon.getGeometry(), null));
    }
    return travelBoundaryResponses;
  }
}
