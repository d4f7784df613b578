/*
 * Lists four weight units, each pairing a short abbreviation with a display name, and offers them
 * as a lookup map.
 */
package com.pb.routing.internal.service.enums;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * Units of Weight enums
 */
public enum WeightUnits implements Serializable {

    KILOGRAM("kg", "Kilogram"), POUND("lb", "Pound"), METRIC_TONNES("mt", "Metric Tonnes"), TON("t", "Ton");

    /**
     * m_abbr becomes the key and m_value the value in getAllValues.
     */
    private String m_abbr;
    private String m_value;

    /**
     * Constructor
     * @param abbr unit abbreviation
     * @param value string value
     */
    private WeightUnits(String abbr, String value) {
        m_abbr = abbr;
        m_value = value;
    }

    /**
     * 
     * @return enum abbreviation
     */
    public String getAbbr() {
        return m_abbr;
    }


    /**
     * 
     * @return enum value
     */
    public String getValue() {
        return m_value;
    }

    /**
     * Builds a map from abbreviation to display name, such as "lb" to "Pound", and wraps it so
     * lookups ignore case; "KG" finds "Kilogram".
     */
    public static Map<String, String> getAllValues() {
        Map<String, String> values = new HashMap<String, String>();
        for (WeightUnits weightUnits : WeightUnits.values()) {
            values.put(weightUnits.getAbbr(), weightUnits.getValue());
        }

        return new CaseInsensitiveMap(values);
    }

}
