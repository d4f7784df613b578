/*
 * Serializable holder for an array of RouteCostXml entries together with the distance and time
 * units their values are expressed in. All three fields start null and are filled only through the
 * setters.
 */
package com.pb.routing.internal.service.response.types;

import java.io.Serializable;

public final class RouteCostMatrix implements Serializable {
   private String distanceUnits;
   private String timeUnits;
   private RouteCostXml[] routeCostArray;

   public RouteCostMatrix() {
   }

   public void setDistanceUnits(String distanceUnits) {
      this.distanceUnits = distanceUnits;
   }

   public String getDistanceUnits() {
      return this.distanceUnits;
   }

   public void setTimeUnits(String timeUnits) {
      this.timeUnits = timeUnits;
   }

   public String getTimeUnits() {
      return this.timeUnits;
   }

   /**
    * Keeps the caller's array itself, not a copy, so later writes to its elements show through the
    * getter.
    */
   public void setRouteCostArray(RouteCostXml[] routeCost) {
      this.routeCostArray = routeCost;
   }

   public RouteCostXml[] getRouteCostArray() {
      return this.routeCostArray;
   }
}
