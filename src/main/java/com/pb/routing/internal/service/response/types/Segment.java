/*
 * Serializable pairing of a routing segment ID with its SegmentData. Both start null and are set
 * only through the setters.
 */
package com.pb.routing.internal.service.response.types;

import java.io.Serializable;

public final class Segment implements Serializable {
   private String routingSegmentID;
   private SegmentData segmentData;

   public Segment() {
   }

   public String getRoutingSegmentID() {
      return this.routingSegmentID;
   }

   public void setRoutingSegmentID(String value) {
      this.routingSegmentID = value;
   }

   public SegmentData getSegmentData() {
      return this.segmentData;
   }

   public void setSegmentData(SegmentData value) {
      this.segmentData = value;
   }
}
