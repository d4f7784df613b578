/*
 * Common JAX-RS query parameters for routing requests: destination SRS, a major-roads flag, a
 * historic traffic time bucket and a version. The framework fills the fields raw through the
 * annotated setters. Each String getter trims on the way out with StringUtils.trim, which returns
 * null for null.
 */
package com.pb.routing.internal.service.rest;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

public class BaseRequest {
   protected String m_destinationSrs;
   protected Boolean m_majorRoads;
   protected String m_historicTrafficTimeBucket;
   protected String m_version;

   public BaseRequest() {
   }

   public String getDestinationSrs() {
      return StringUtils.trim(this.m_destinationSrs);
   }

   @QueryParam("destinationSrs")
   public void setDestinationSrs(String destinationSrs) {
      this.m_destinationSrs = destinationSrs;
   }

   public Boolean getMajorRoads() {
      return this.m_majorRoads;
   }

   @QueryParam("majorRoads")
   public void setMajorRoads(Boolean majorRoads) {
      this.m_majorRoads = majorRoads;
   }

   public String getHistoricTrafficTimeBucket() {
      return StringUtils.trim(this.m_historicTrafficTimeBucket);
   }

   /**
    * When the parameter is absent the framework passes none. Trimming happens only in the getter,
    * so the stored field keeps any surrounding whitespace.
    */
   @DefaultValue("none")
   @QueryParam("historicTrafficTimeBucket")
   public void setHistoricTrafficTimeBucket(String historicTrafficTimeBucket) {
      this.m_historicTrafficTimeBucket = historicTrafficTimeBucket;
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
