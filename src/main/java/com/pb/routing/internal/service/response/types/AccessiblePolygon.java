/*
 * Serializable pairing of an IGeometry with the cost string and cost unit it belongs to. The
 * geometry has no setter, so only the three-argument constructor supplies it. The no-argument
 * constructor leaves it null.
 */
package com.pb.routing.internal.service.response.types;

import com.mapinfo.midev.geometry.IGeometry;

import java.io.Serializable;

public final class AccessiblePolygon implements Serializable {
   private static final long serialVersionUID = 5600339887443662986L;
   private IGeometry m_geometry;
   private String m_cost;
   private String m_costUnit;

   public AccessiblePolygon() {
   }

   /**
    * The tag argument is stored as the cost. A null geometry throws IllegalArgumentException,
    * while a null tag or unit is accepted.
    */
   public AccessiblePolygon(IGeometry geometry, String tag, String costUnit) {
      if(geometry == null) {
         throw new IllegalArgumentException("Geometry cannot be null.");
      } else {
         this.m_geometry = geometry;
         this.m_cost = tag;
         this.m_costUnit = costUnit;
      }
   }

   public IGeometry getGeometry() {
      return this.m_geometry;
   }

   public String getCost() {
      return this.m_cost;
   }

   public void setCost(String cost) {
      this.m_cost = cost;
   }

   public void setCostUnit(String costUnit) {
      this.m_costUnit = costUnit;
   }

   public String getCostUnit() {
      return this.m_costUnit;
   }
}
