/*
 * Lists the same four speed units with the short code in m_abbr and the long name in m_value, and
 * resolves either form to the long name.
 */
package com.pb.routing.internal.service.enums;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * Enum class to define velocity units for RWS 
 */
public enum VelocityUnits {
    MPH("mph", "miles/hour"), KPH("kph", "kilometers/hour"), MTPS("mtps", "meters/second"), MTPM("mtpm",
            "meters/minute");

    private String m_abbr;
    private String m_value;

    private VelocityUnits(String abbr, String value) {
        this.m_abbr = abbr;
        this.m_value = value;
    }

    public String getAbbr() {
        return m_abbr;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Matches either form, ignoring case, and returns the long name, so "KPH" gives
     * "kilometers/hour". No match, including null, returns null.
     */
    public static String getValue(String unit) {
        for (VelocityUnits velocityUnit : VelocityUnits.values()) {
            if (velocityUnit.getValue().equalsIgnoreCase(unit) || velocityUnit.getAbbr().equalsIgnoreCase(unit)) {
                return velocityUnit.getValue();
            }
        }
        return null;
    }

    /**
     * Keys are the short codes, such as "mtps" mapping to "meters/second", and are looked up
     * ignoring case.
     */
    public static Map<String, String> getAllValues() {
        Map<String, String> values = new HashMap<String, String>();
        for (VelocityUnits velocityUnits : VelocityUnits.values()) {
            values.put(velocityUnits.getAbbr(), velocityUnits.getValue());
        }

        return new CaseInsensitiveMap(values);
    }
}
