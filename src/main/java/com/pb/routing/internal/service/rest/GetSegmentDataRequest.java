/*
 * Request bean for segment data, adding to BaseRequest's parameters a segment ID from the URL
 * path, an optional point, output units for distance, time, speed and angle, a geometry style and
 * a returnActualPreferences flag. Each setter receives the raw value from JAX-RS, and each getter
 * trims it with StringUtils.trim, giving null for an absent parameter that has no default.
 */
package com.pb.routing.internal.service.rest;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

public final class GetSegmentDataRequest extends BaseRequest {
   private String m_distanceUnit;
   private String m_timeUnit;
   private String m_segmentGeometryStyle;
   private String m_segmentID;
   private String m_velocityUnit;
   private String m_angularUnit;
   private String m_point;
   private String m_returnActualPreferences;

   public GetSegmentDataRequest() {
   }

   public String getPoint() {
      return StringUtils.trim(this.m_point);
   }

   @QueryParam("point")
   public void setPoint(String point) {
      this.m_point = point;
   }

   public String getDistanceUnit() {
      return StringUtils.trim(this.m_distanceUnit);
   }

   /**
    * An absent parameter falls back to a default: m for distance, min for time, None for geometry
    * style, mph for velocity, deg for angle and N for returnActualPreferences.
    */
   @DefaultValue("m")
   @QueryParam("distanceUnit")
   public void setDistanceUnit(String distanceUnit) {
      this.m_distanceUnit = distanceUnit;
   }

   public String getTimeUnit() {
      return StringUtils.trim(this.m_timeUnit);
   }

   @DefaultValue("min")
   @QueryParam("timeUnit")
   public void setTimeUnit(String timeUnit) {
      this.m_timeUnit = timeUnit;
   }

   public String getSegmentGeometryStyle() {
      return StringUtils.trim(this.m_segmentGeometryStyle);
   }

   /**
    * The default here is capitalised None, whereas BaseRequest defaults its time bucket to
    * lowercase none.
    */
   @DefaultValue("None")
   @QueryParam("segmentGeometryStyle")
   public void setSegmentGeometryStyle(String segmentGeometryStyle) {
      this.m_segmentGeometryStyle = segmentGeometryStyle;
   }

   public String getSegmentID() {
      return StringUtils.trim(this.m_segmentID);
   }

   /**
    * Bound from the segmentID path template variable rather than the query string, so it gets a
    * value only on resource paths that declare that variable.
    */
   @PathParam("segmentID")
   public void setSegmentID(String segmentID) {
      this.m_segmentID = segmentID;
   }

   public String getVelocityUnit() {
      return StringUtils.trim(this.m_velocityUnit);
   }

   @DefaultValue("mph")
   @QueryParam("velocityUnit")
   public void setVelocityUnit(String velocityUnit) {
      this.m_velocityUnit = velocityUnit;
   }

   public String getAngularUnit() {
      return StringUtils.trim(this.m_angularUnit);
   }

   @DefaultValue("deg")
   @QueryParam("angularUnit")
   public void setAngularUnit(String angularUnit) {
      this.m_angularUnit = angularUnit;
   }

   public String getReturnActualPreferences() {
      return StringUtils.trim(this.m_returnActualPreferences);
   }

   /**
    * Kept as a String with default N rather than a Boolean. Whatever the client sends reaches the
    * caller trimmed but otherwise unparsed.
    */
   @DefaultValue("N")
   @QueryParam("returnActualPreferences")
   public void setReturnActualPreferences(String returnActualPreferences) {
      this.m_returnActualPreferences = returnActualPreferences;
   }
}
