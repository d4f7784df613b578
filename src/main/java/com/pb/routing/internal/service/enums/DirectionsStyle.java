package com.pb.routing.internal.service.enums;

import com.pb.routing.common.util.RoutingUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Directions styles enum
 * 
 * 
 */
public enum DirectionsStyle {

    /**
     * Constant names, not display values, are what toDirectionsStyle matches; the strings are only
     * returned by getValue.
     */
    NONE("None"), NORMAL("Normal"), TERSE("Terse");
    private String m_value;

    /**
     * Constructor
     * @param value directions style value
     */
    private DirectionsStyle(String value) {
        m_value = value;
    }

    /**
     * 
     * @return enum value
     */
    public String getValue() {
        return m_value;
    }


    /**
     * Method used to convert the input string to DirectionStyle instance
     * @param input string containig the direction style 
     * @return DirectionStyle instance
     * @throws IllegalArgumentException if the input is blank or invalid value is passed 
     */
    public static DirectionsStyle toDirectionsStyle(String input) {
        // The array is built first so message 3201 carries the raw input, null included.
        String[] inputArray = {input};
        if (StringUtils.isBlank(input))
            throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3201, inputArray));
        DirectionsStyle directionsStyle = null;
        try {
            // valueOf matches constant names exactly, so upper-casing lets "terse" or "Terse"
            // match; spaces around the input are not trimmed.
            directionsStyle = DirectionsStyle.valueOf(input.toUpperCase());
        }
        catch (IllegalArgumentException ex) {
            // Unknown values report the same message as blank input.
            throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3201, inputArray));
        }
        return directionsStyle;
    }

}
