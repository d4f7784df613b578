/*
 * Serializable, JAXB-annotated result that groups a list of accessible nodes with the cost and
 * cost unit that go with them. The list has no setter, so only the three-argument constructor
 * supplies it. The no-argument constructor leaves every field null.
 */
package com.pb.routing.internal.service.response.types;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public final class AccessibleNodes implements Serializable {
   private static final long serialVersionUID = 3507497803472337635L;
   private List<AccessibleNode> m_accessibleNodes;
   private String m_cost;
   private String m_costUnit;

   public AccessibleNodes() {
   }

   /**
    * A null or empty list throws IllegalArgumentException before any field is set. The list is
    * stored as given rather than copied, so later changes the caller makes to it show through
    * here.
    */
   public AccessibleNodes(List<AccessibleNode> accessibleNodes, String cost, String costUnit) {
      if(accessibleNodes != null && accessibleNodes.size() != 0) {
         this.m_accessibleNodes = accessibleNodes;
         this.m_cost = cost;
         this.m_costUnit = costUnit;
      } else {
         throw new IllegalArgumentException("AccessibleNodes can\'t be null or zero size.");
      }
   }

   /**
    * When marshalled to XML, each entry of the list becomes its own element named AccessibleNode.
    */
   @XmlElement(
      name = "AccessibleNode"
   )
   public List<AccessibleNode> getAccessibleNodes() {
      return this.m_accessibleNodes;
   }

   @XmlElement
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
