/*
 * Lists four speed units. Each holds a long name in m_abbr and a short code in m_value, and either
 * form resolves to the short code.
 */
package com.pb.routing.internal.service.enums;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * Enum class to define velocity units for RW
 */
public enum VelocityUnit {

    MPH("miles/hour", "mph"), KPH("kilometers/hour", "kph"), MTPS("meters/second", "mtps"), MTPM("meters/minute",
            "mtpm");

    private final String m_abbr;
    private final String m_value;

    VelocityUnit(String abbr, String value) {
        m_abbr = abbr;
        m_value = value;
    }

    public String getAbbr() {
        return m_abbr;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Scans every constant and returns the short code when the input equals either form, ignoring
     * case, so "Miles/Hour" and "MPH" both give "mph". Null or unknown input gives null.
     */
    public static String getValue(String unit) {
        for (VelocityUnit velocityUnit : VelocityUnit.values()) {
            if (velocityUnit.getValue().equalsIgnoreCase(unit) || velocityUnit.getAbbr().equalsIgnoreCase(unit)) {
                return velocityUnit.getValue();
            }
        }

        return null;
    }

    /**
     * Keys are the long names, for example "kilometers/hour" maps to "kph", and the returned map
     * ignores key case on lookup.
     */
    public static Map<String, String> getAllValues() {
        Map<String, String> values = new HashMap<String, String>();
        for (VelocityUnit velocityUnits : VelocityUnit.values()) {
            values.put(velocityUnits.getAbbr(), velocityUnits.getValue());
        }
        return new CaseInsensitiveMap(values);
    }

    public static boolean isValidVelocityUnit(String inputUnit) {
        if (getValue(inputUnit) == null) {
            return false;
        }

        return true;
    }
}
