package com.pb.routing.internal.service.response.types;

import com.mapinfo.midev.geometry.impl.Point;

import java.io.Serializable;

/**
 * A network node reachable within a travel boundary's cost, by its coordinates in the response's
 * coordinate system.
 */
public final class AccessibleNode implements Serializable {
   private static final long serialVersionUID = 1L;
   private double longitude;
   private double latitude;

   public AccessibleNode() {
   }

   public AccessibleNode(Point point) {
      this.longitude = point.getX();
      this.latitude = point.getY();
   }

   public double getLongitude() {
      return this.longitude;
   }

   public double getLatitude() {
      return this.latitude;
   }
}
