package com.pb.routing.internal.service.util;

import com.mapinfo.midev.unit.AngularUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.pb.routing.constants.RoutingBeanConstants;

/**
 * Utility class for converting between mapinfo unit values and custom unit values.
 */
public final class MapUnitsUtil {

    /**
     * Gets time unit from an abbreviation.
     * Units supported are
     * <li>hours
     * <li>minutes
     * <li>seconds
     * <li>milliseconds
     *
     * @param abbr Time unit abbreviation
     * @return TimeUnit Time unit
     */
    public static TimeUnit getTimeUnitFromAbbr(final String abbr) {
        TimeUnit tunit = null;
        if (abbr != null) {
            // Matching is case-sensitive, so "H" or "hr" throw 4107. The accepted set must stay in
            // step with getTimeUnitAbbrs.
            switch (abbr) {
                case "h":
                    tunit = TimeUnit.HOUR;
                    break;
                case "min":
                    tunit = TimeUnit.MINUTE;
                    break;
                case "s":
                    tunit = TimeUnit.SECOND;
                    break;
                case "msec":
                    tunit = TimeUnit.MILLISECOND;
                    break;
                default:
                    throw new UnsupportedOperationException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4107, new Object[]{abbr}));
            }
            return tunit;
        } else {
            // Null is rejected explicitly because a switch on a null String would throw
            // NullPointerException instead of 4107.
            throw new UnsupportedOperationException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4107, new Object[]{abbr}));
        }
    }

    /**
     * Gets array of time unit abbreviations.
     *
     * @return Time unit abbreviations
     */
    public static String[] getTimeUnitAbbrs() {
        // Keep the abbreviations for all the above units
        return new String[]{
                "h",
                "min",
                "s",
                "msec"
        };
    }

    /**
     * Gets time unit abbreviation from its display name.<br>
     *
     * @param value Display name of the time unit
     * @return String Abbreviation of the time unit
     */
    public static String getTimeUnitAbbrFromValue(final String value) {

        TimeUnit tunit = null;
        String micode = null;

        try {
            // Any lookup failure becomes 4108 with the raw value appended to the message, not
            // formatted into it.
            tunit = TimeUnit.getFromDisplayName(value);
        } catch (Exception e) {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
        }
        String t_abbr = null;
        if (tunit != null) {
            micode = tunit.getMapInfoCode();

            // MapInfo codes are translated to this class's abbreviations, for example "hr" to "h"
            // and "sec" to "s". The results are the strings getTimeUnitFromAbbr accepts.
            switch (micode) {
                case "hr":
                    t_abbr = "h";
                    break;

                case "min":
                    t_abbr = "min";
                    break;

                case "sec":
                    t_abbr = "s";
                    break;

                case "msec":
                    t_abbr = "msec";
                    break;

                default:
                    throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
            }
            return t_abbr;
        } else {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
        }
    }

    /**
     * Gets time unit value from its abbreviation.<br>
     *
     * @param abbr Time unit abbreviation
     * @return String Time unit display name
     */
    public static String getTimeUnitValue(final String abbr) {
        // Unknown or null abbreviations already throw 4107 inside getTimeUnitFromAbbr.
        final TimeUnit tunit = getTimeUnitFromAbbr(abbr);
        String value = null;
        if (tunit != null) {
            value = tunit.getDisplayName();
            if (value == null) {
                throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
            }
        } else {
            throw new UnsupportedOperationException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4107, new Object[]{abbr}));
        }
        return value;
    }

    /**
     * Gets angular unit from an abbreviation.<br>
     * Units supported are
     * <li>radians
     * <li>degrees
     * <li>minutes
     * <li>seconds
     * <li>gradians
     *
     * @param abbr Angular unit abbreviation
     * @return AngularUnit Angular unit
     */
    public static AngularUnit getAngularUnitFromAbbr(final String abbr) {
        AngularUnit aunit = null;
        if (abbr != null) {
            // Case-sensitive like the time units. Minutes are "minute" here but "min" for time, so
            // the two abbreviation sets are not interchangeable.
            switch (abbr) {
                case "rad":
                    aunit = AngularUnit.RADIAN;
                    break;

                case "deg":
                    aunit = AngularUnit.DEGREE;
                    break;

                case "minute":
                    aunit = AngularUnit.MINUTE;
                    break;

                case "sec":
                    aunit = AngularUnit.SECOND;
                    break;

                case "grad":
                    aunit = AngularUnit.GRADIAN;
                    break;

                default:
                    throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
            }
            return aunit;
        } else {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
        }
    }

    /**
     * Gets an array containing abbreviations of angular units:
     * <li>radians
     * <li>degrees
     * <li>minutes
     * <li>seconds
     * <li>gradians
     *
     * @return Angular unit abbreviations
     */
    public static String[] getAngularUnitAbbrs() {
        // Keep the abbreviations for all the above units
        return new String[]{
                "rad",
                "deg",
                "minute",
                "sec",
                "grad"
        };
    }

    /**
     * Gets angular unit abbreviation from its value.<br>
     *
     * @param value Display name of the angular unit
     * @return String Abbreviation of the angular unit
     */
    public static String getAngularUnitAbbrFromValue(final String value) {
        // Gradian is matched by name before the display name lookup
        if ("GRADIAN".equalsIgnoreCase(value)) {
            return "grad";
        }

        AngularUnit aunit = null;
        try {
            // Lookup failures follow the same 4108 rule as time display names, with the raw value
            // appended.
            aunit = AngularUnit.getFromDisplayName(value);
        } catch (Exception e) {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
        }
        String a_abbr = null;
        if (aunit != null) {
            final String miabbr = aunit.getMapBasicAbbreviation();
            // Only these four MapBasic abbreviations are translated, minutes to this class's
            // "minute". Any other unit throws 4108, which is why gradian is resolved by name before
            // the lookup.
            switch (miabbr) {
                case "rad":
                    a_abbr = "rad";
                    break;

                case "deg":
                    a_abbr = "deg";
                    break;

                case "min":
                    a_abbr = "minute";
                    break;

                case "sec":
                    a_abbr = "sec";
                    break;

                default:
                    throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
            }
            return a_abbr;
        } else {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
        }
    }

    /**
     * Gets angular unit value from its abbreviation.<br>
     *
     * @param abbr Angular unit abbreviation
     * @return String Angular unit display name
     */
    public static String getAngularUnitValue(final String abbr) {
        // Unknown or null abbreviations already throw 4107 inside getAngularUnitFromAbbr.
        final AngularUnit aunit = getAngularUnitFromAbbr(abbr);
        String value = null;
        if (aunit != null) {
            value = aunit.getDisplayName();
            if (value == null) {
                throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
            }
        } else {
            throw new UnsupportedOperationException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
        }
        return value;
    }
}
