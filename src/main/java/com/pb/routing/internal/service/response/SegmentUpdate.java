/*
 * Holds one change to a road segment, keyed by segment ID: a replacement speed, an exclude flag, a
 * road type, or a mix of these. Each constructor fills only the fields it takes. The fields it
 * skips stay null, or false for exclude, until a setter changes them.
 */
package com.pb.routing.internal.service.response;

public final class SegmentUpdate {
   private String segmentID;
   private UpdateVelocity speed;
   /**
    * Being a primitive, it reads as false on an update built without it, which looks the same as
    * an explicit choice not to exclude.
    */
   private boolean exclude;
   private String roadType;

   public SegmentUpdate() {
   }

   public SegmentUpdate(String segmentID, boolean exclude) {
      this.segmentID = segmentID;
      this.exclude = exclude;
   }

   public SegmentUpdate(String segmentID, UpdateVelocity speed, boolean exclude) {
      this.segmentID = segmentID;
      this.speed = speed;
      this.exclude = exclude;
   }

   public SegmentUpdate(String segmentID, UpdateVelocity speed) {
      this.segmentID = segmentID;
      this.speed = speed;
   }

   /**
    * A String second argument picks this overload over the UpdateVelocity one, so passing a bare
    * null literal here is ambiguous and needs a cast.
    */
   public SegmentUpdate(String segmentID, String roadType) {
      this.segmentID = segmentID;
      this.roadType = roadType;
   }

   public SegmentUpdate(String segmentID, String roadType, boolean exclude) {
      this.segmentID = segmentID;
      this.roadType = roadType;
      this.exclude = exclude;
   }

   public String getSegmentID() {
      return this.segmentID;
   }

   public void setSegmentID(String segmentID) {
      this.segmentID = segmentID;
   }

   public UpdateVelocity getSpeed() {
      return this.speed;
   }

   public void setSpeed(UpdateVelocity speed) {
      this.speed = speed;
   }

   public boolean getExclude() {
      return this.exclude;
   }

   public void setExclude(boolean exclude) {
      this.exclude = exclude;
   }

   public String getRoadType() {
      return this.roadType;
   }

   public void setRoadType(String roadType) {
      this.roadType = roadType;
   }
}
