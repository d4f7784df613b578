/*
 * Query and path parameters for persistent segment updates: a segment ID from the path, a point,
 * an exclude flag, a velocity, a velocity adjustment or percentage with its unit, a road type, a
 * reset type and a version. It does not extend BaseRequest, so it declares its own version
 * parameter, with the same default of 1. Each getter returns the raw setter value trimmed by
 * StringUtils.trim. That is null when the parameter was absent and has no default.
 */
package com.pb.routing.internal.service.rest;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

public final class PersistentUpdateRequest {
   /**
    * Held as a String rather than a boolean, so its trimmed text reaches the caller unparsed, or
    * null when exclude is absent.
    */
   private String m_exclude;
   /**
    * Velocity, velocityAdjustment and percentage are separate parameters with no defaults, and
    * this class does not check which combination is supplied.
    */
   private String m_velocity;
   private String m_velocityAdjustment;
   private String m_percentage;
   private String m_velocityUnit;
   private String m_resetType;
   private String m_roadType;
   private String m_segmentID;
   private String m_point;
   private String m_version;

   public PersistentUpdateRequest() {
   }

   public String getExclude() {
      return StringUtils.trim(this.m_exclude);
   }

   @QueryParam("exclude")
   public void setExclude(String exclude) {
      this.m_exclude = exclude;
   }

   public String getVelocityUnit() {
      return StringUtils.trim(this.m_velocityUnit);
   }

   @DefaultValue("mph")
   @QueryParam("velocityUnit")
   public void setVelocityUnit(String velocityUnit) {
      this.m_velocityUnit = velocityUnit;
   }

   public String getVelocity() {
      return StringUtils.trim(this.m_velocity);
   }

   @QueryParam("velocity")
   public void setVelocity(String velocity) {
      this.m_velocity = velocity;
   }

   public String getVelocityAdjustment() {
      return StringUtils.trim(this.m_velocityAdjustment);
   }

   @QueryParam("velocityAdjustment")
   public void setVelocityAdjustment(String velocityAdjustment) {
      this.m_velocityAdjustment = velocityAdjustment;
   }

   public String getPercentage() {
      return StringUtils.trim(this.m_percentage);
   }

   /**
    * The query name velocityPercentage differs from the field and accessor name percentage, and
    * clients must send velocityPercentage.
    */
   @QueryParam("velocityPercentage")
   public void setPercentage(String percentage) {
      this.m_percentage = percentage;
   }

   public String getPoint() {
      return StringUtils.trim(this.m_point);
   }

   @QueryParam("point")
   public void setPoint(String point) {
      this.m_point = point;
   }

   public String getSegmentID() {
      return StringUtils.trim(this.m_segmentID);
   }

   /**
    * Bound from the segmentID path template variable, not the query string, so it is null on paths
    * that do not declare it.
    */
   @PathParam("segmentID")
   public void setSegmentID(String segmentID) {
      this.m_segmentID = segmentID;
   }

   public String getRoadType() {
      return StringUtils.trim(this.m_roadType);
   }

   @QueryParam("roadType")
   public void setRoadType(String roadType) {
      this.m_roadType = roadType;
   }

   public String getResetType() {
      return StringUtils.trim(this.m_resetType);
   }

   @QueryParam("resetType")
   public void setResetType(String resetType) {
      this.m_resetType = resetType;
   }

   public String getVersion() {
      return StringUtils.trim(this.m_version);
   }

   @DefaultValue("1")
   @QueryParam("version")
   public void setVersion(String version) {
      this.m_version = version;
   }
}
