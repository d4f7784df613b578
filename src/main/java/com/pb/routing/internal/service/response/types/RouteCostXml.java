package com.pb.routing.internal.service.response.types;

import java.io.Serializable;

/**
 * The time and distance of one route of a cost matrix, with the 1-based positions of its start
 * and end points in the request.
 */
public final class RouteCostXml implements Serializable {
   private double time;
   private double distance;
   private int startPointRef;
   private int endPointRef;

   public RouteCostXml() {
   }

   public RouteCostXml(double time, double distance) {
      this.time = time;
      this.distance = distance;
   }

   public double getTime() {
      return this.time;
   }

   public double getDistance() {
      return this.distance;
   }

   public int getStartPointRef() {
      return this.startPointRef;
   }

   public void setStartPointRef(int startPointRef) {
      this.startPointRef = startPointRef;
   }

   public int getEndPointRef() {
      return this.endPointRef;
   }

   public void setEndPointRef(int endPointRef) {
      this.endPointRef = endPointRef;
   }
}
