package com.pb.routing.internal.service.response.types;

import java.io.Serializable;

/**
 * One alternate name of a segment and the language it is in.
 */
public final class AlternateNameList implements Serializable {
   private String alternateName;
   private String language;

   public AlternateNameList() {
   }

   public String getAlternateName() {
      return this.alternateName;
   }

   public void setAlternateName(String value) {
      this.alternateName = value;
   }

   public String getLanguage() {
      return this.language;
   }

   public void setLanguage(String value) {
      this.language = value;
   }
}
