/*
 * Serializable, setter-filled description of one road segment in a response, covering its names,
 * measurements, road attributes and the points along it. Most measured values sit beside a String
 * naming their unit, and readers must pair them, for example timeTaken with timeUnit or turnAngle
 * with turnAngleUnit. No checks or conversions happen here: each getter returns exactly what was
 * last set.
 */
package com.pb.routing.internal.service.response.types;

import java.io.Serializable;

public final class SegmentData implements Serializable {
   private String primaryName;
   private String primaryNameLanguage;
   /**
    * Stored by reference, and null until set, unlike the primitive fields.
    */
   private AlternateNameList[] alternateNameList;
   /**
    * Unlike timeTaken, turnAngle and speedOfTravel, the length is a String. It keeps whatever
    * formatting the caller gave and defaults to null rather than 0.
    */
   private String segmentLength;
   private String segmentLengthUnit;
   /**
    * Being a primitive double, an unset value reads as 0.0, which cannot be told apart from a real
    * zero.
    */
   private double timeTaken;
   private String timeUnit;
   private double turnAngle;
   private String turnAngleUnit;
   private String compassDirection;
   private double speedOfTravel;
   private String speedOfTravelUnit;
   private String roadType;
   private String segmentDirection;
   private String startJunctionType;
   private String endJunctionType;
   /**
    * Both flags are primitive booleans and read as false when never set.
    */
   private boolean isRoundabout;
   private boolean isTollRoad;
   /**
    * Stored by reference, and null when no points were set.
    */
   private RouteDataPoint[] pointsInSegment;

   public SegmentData() {
   }

   public String getPrimaryName() {
      return this.primaryName;
   }

   public void setPrimaryName(String value) {
      this.primaryName = value;
   }

   public String getPrimaryNameLanguage() {
      return this.primaryNameLanguage;
   }

   public void setPrimaryNameLanguage(String value) {
      this.primaryNameLanguage = value;
   }

   public AlternateNameList[] getAlternateNameList() {
      return this.alternateNameList;
   }

   public void setAlternateNameList(AlternateNameList[] value) {
      this.alternateNameList = value;
   }

   /**
    * Changing timeUnit afterwards does not convert this value; the two are stored independently.
    */
   public void setTimeTaken(double timeTaken) {
      this.timeTaken = timeTaken;
   }

   public double getTimeTaken() {
      return this.timeTaken;
   }

   public void setTimeUnit(String timeUnit) {
      this.timeUnit = timeUnit;
   }

   public String getTimeUnit() {
      return this.timeUnit;
   }

   public void setSegmentLength(String segmentLength) {
      this.segmentLength = segmentLength;
   }

   public String getSegmentLength() {
      return this.segmentLength;
   }

   public void setSegmentLengthUnit(String segmentLengthUnit) {
      this.segmentLengthUnit = segmentLengthUnit;
   }

   public String getSegmentLengthUnit() {
      return this.segmentLengthUnit;
   }

   public void setTurnAngle(double turnAngle) {
      this.turnAngle = turnAngle;
   }

   public double getTurnAngle() {
      return this.turnAngle;
   }

   public void setTurnAngleUnit(String turnAngleUnit) {
      this.turnAngleUnit = turnAngleUnit;
   }

   public String getTurnAngleUnit() {
      return this.turnAngleUnit;
   }

   public String getCompassDirection() {
      return this.compassDirection;
   }

   public void setCompassDirection(String value) {
      this.compassDirection = value;
   }

   public double getSpeedOfTravel() {
      return this.speedOfTravel;
   }

   public void setSpeedOfTravel(double value) {
      this.speedOfTravel = value;
   }

   public String getSpeedOfTravelUnit() {
      return this.speedOfTravelUnit;
   }

   public void setSpeedOfTravelUnit(String value) {
      this.speedOfTravelUnit = value;
   }

   public String getRoadType() {
      return this.roadType;
   }

   public void setRoadType(String value) {
      this.roadType = value;
   }

   public String getSegmentDirection() {
      return this.segmentDirection;
   }

   public void setSegmentDirection(String value) {
      this.segmentDirection = value;
   }

   public String getStartJunctionType() {
      return this.startJunctionType;
   }

   public void setStartJunctionType(String value) {
      this.startJunctionType = value;
   }

   public String getEndJunctionType() {
      return this.endJunctionType;
   }

   public void setEndJunctionType(String value) {
      this.endJunctionType = value;
   }

   /**
    * Named getIsRoundabout rather than isRoundabout, so bean introspection derives the property
    * name isRoundabout from it; getIsTollRoad follows the same pattern.
    */
   public boolean getIsRoundabout() {
      return this.isRoundabout;
   }

   public void setIsRoundabout(boolean value) {
      this.isRoundabout = value;
   }

   public boolean getIsTollRoad() {
      return this.isTollRoad;
   }

   public void setIsTollRoad(boolean value) {
      this.isTollRoad = value;
   }

   public RouteDataPoint[] getPointsInSegment() {
      return this.pointsInSegment;
   }

   public void setPointsInSegment(RouteDataPoint[] value) {
      this.pointsInSegment = value;
   }
}
