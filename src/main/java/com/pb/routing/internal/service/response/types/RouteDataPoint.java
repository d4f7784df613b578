package com.pb.routing.internal.service.response.types;

import com.mapinfo.midev.geometry.IPoint;

import java.io.Serializable;

/**
 * One point of a segment's geometry. The coordinates are kept as decimal text, longitude (x) and
 * latitude (y) in the response's coordinate system.
 */
public final class RouteDataPoint implements Serializable {
   private String longitude;
   private String latitude;

   public RouteDataPoint() {
   }

   public RouteDataPoint(IPoint point) {
      this.longitude = String.valueOf(point.getX());
      this.latitude = String.valueOf(point.getY());
   }

   public String getLongitude() {
      return this.longitude;
   }

   public String getLatitude() {
      return this.latitude;
   }
}
