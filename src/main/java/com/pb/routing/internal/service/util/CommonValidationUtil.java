package com.pb.routing.internal.service.util;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.RoadTypeAdapter;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoadTypeConstantsMapping;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.exceptions.ErrorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common validation utility class.
 */
public final class CommonValidationUtil {
    /**
     * Logger instance.
     */
    private static final Log log = LogFactory.getLog("com.pb.routing");

    /**
     * private Constructor.
     */
    private CommonValidationUtil() {
    }

    /**
     * Validates roadTypesPriority.
     *
     * @param roadTypesPriority roadTypesPriority
     * @return List of ErrorInfo
     */
    public static List<ErrorInfo> validateRoadType(final Map<String, String> roadTypesPriority) {

        // A null map means nothing to validate and yields an empty list. Errors accumulate rather
        // than stopping at the first bad entry.
        List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
        // A map that is present but empty is itself an error (4187). The loop below then adds
        // nothing.
        if (roadTypesPriority != null && roadTypesPriority.size() == 0) {
            errorInfoList.add(createErrorInfo(4187, null));
        }

        if (roadTypesPriority != null) {
            for (Map.Entry<String, String> element : roadTypesPriority.entrySet()) {
                // Key and value are checked independently, so one entry can add both 4116 and
                // 4117. An unknown road type paired with an unknown preference gives two errors.
                if (!RoadTypeConstantsMapping.roadTypeMap.containsKey(element.getKey())) {
                    errorInfoList.add(createErrorInfo(4116, new Object[]{element.getKey()}));
                }
                if (!RoadTypeConstantsMapping.roadTypePrefMap.containsKey(element.getValue())) {
                    errorInfoList.add(createErrorInfo(4117, new Object[]{element.getValue()}));
                }
            }
        }
        return errorInfoList;
    }

    /**
     * Validates string value for a RoutingType.
     *
     * @param roadTypeVal String value of the road type
     * @return RoadType an enum
     */
    public static RoadType validateRoadType(final String roadTypeVal) {
        // Surrounding whitespace is ignored, so " X " resolves like "X". Any
        // IllegalArgumentException from the lookup is rethrown with bundle message 3711 in place
        // of its own message.
        try {
            final String trimmed = StringUtils.trim(roadTypeVal);
            return RoadType.getRoadType(trimmed);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3711)));
        }
    }

    /**
     * validate historicTrafficTimeBucket
     *
     * @param historicTrafficTimeBucket
     * @return ErrorInfo if the bucket is invalid, otherwise null
     */
    public static ErrorInfo validateHistoricTrafficTimeBucket(final String historicTrafficTimeBucket) {
        ErrorInfo errorInfo = null;
        // A null bucket is treated as not supplied and passes. Only a non-null value that the enum
        // conversion rejects yields 4122.
        if (historicTrafficTimeBucket != null) {
            try {
                HistoricSpeedBucket.toHistoricTrafficTimeBucket(historicTrafficTimeBucket);
            } catch (IllegalArgumentException ex) {
                errorInfo = createErrorInfo(4122, new Object[]{historicTrafficTimeBucket}, ex);
            }
        }
        return errorInfo;
    }

    /**
     * Validates if values is blank
     *
     * @param value
     * @param errCode
     * @param args
     * @return ErrorInfo
     */
    public static ErrorInfo validateBlank(String value, int errCode, Object[] args) {
        ErrorInfo errorInfo = null;
        // Null, empty and whitespace-only values all count as blank.
        if (StringUtils.isBlank(value)) {
            errorInfo = createErrorInfo(errCode, args);
        }
        return errorInfo;
    }

    /**
     * Creates an ErrorInfo object.
     *
     * @param errCode          Error code
     * @param args             Error message args
     * @return Created ErrorInfo object
     */
    public static ErrorInfo createErrorInfo(int errCode, Object[] args) {
        // Every createErrorInfo overload logs at error level, so building an ErrorInfo always
        // writes a log entry even if the caller discards it.
        String errMsg = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(errCode, args);
        log.error(errMsg);
        return new ErrorInfo(errCode, errMsg);
    }

    /**
     * Creates an ErrorInfo object.
     *
     * @param errCode          Error code
     * @param errMsg           Error message
     * @param args             Error message args
     * @return Created ErrorInfo object
     */
    public static ErrorInfo createErrorInfo(final int errCode, final String errMsg, final Throwable ex, final Object[] args) {
        // A blank errMsg falls back to the bundle message for errCode, formatted with the args. A
        // non-blank one is used verbatim and the args are ignored.
        final String errorMessage = StringUtils.isBlank(errMsg) ? com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(errCode, args) : errMsg;
        log.error(errorMessage, ex);
        return new ErrorInfo(errCode, errorMessage);
    }

    /**
     * Creates an ErrorInfo object.
     *
     * @param errCode          Error code
     * @param errMsg           Error message
     * @param args             Error message args
     * @return Created ErrorInfo object
     */
    public static ErrorInfo createErrorInfo(final int errCode, final String errMsg, final Object[] args) {
        final String errorMessage = StringUtils.isBlank(errMsg) ? com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(errCode, args) : errMsg;
        log.error(errorMessage);
        return new ErrorInfo(errCode, errorMessage);
    }

    /**
     * Creates an ErrorInfo object.<br>
     * The root cause exception error message is populated as the ErrorInfo's error message.
     *
     * @param ex      throwable exception
     * @param errCode Error code
     * @return Created ErrorInfo object
     */
    public static ErrorInfo createErrorInfo(final Throwable ex, final int errCode) {
        // The message is the root cause's own text, not a bundle message, so errCode and message
        // come from different sources.
        final String errorMessage = RoutingUtils.getRootCauseMessage(ex);
        log.error(errorMessage, ex);
        return new ErrorInfo(errCode, errorMessage);
    }

    /**
     * Creates an ErrorInfo object.
     *
     * @param errCode          Error code
     * @param args             Error message args
     * @param ex               Throwable exception
     * @return Created ErrorInfo object
     */
    public static ErrorInfo createErrorInfo(int errCode, Object[] args, final Throwable ex) {
        final String errMsg = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(errCode, args);
        log.error(errMsg, ex);
        return new ErrorInfo(errCode, errMsg);
    }

    /**
     * Validates the destination coordinate system.
     *
     * @param destinationCoordSysString Input destination coordinate system
     * @return ErrorInfo Container for validation error message
     */
    public static ErrorInfo validateDestinationCoordSys(final String destinationCoordSysString) {
        ErrorInfo errorInfo = null;
        // Null is accepted as no destination. Any exception from building the coordinate system
        // becomes 4181 carrying the root cause text, not only IllegalArgumentException.
        if (destinationCoordSysString != null) {
            try {
                SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(destinationCoordSysString);
            } catch (Exception e) {
                errorInfo = createErrorInfo(4181, new Object[]{destinationCoordSysString, RoutingUtils.getRootCauseMessage(e)}, e);
            }

        }
        return errorInfo;
    }

    /**
     * Validates the speedType and velocity value.
     *
     * @param ambientSpeeds Map of all ambient speeds, speedType to velocity value.
     * @param ambientSpeed  current speedtype i.e. whose velocity value to be validated.
     */
    public static void validateAmbientSpeedValues(final Map<String, String> ambientSpeeds, final String ambientSpeed) {
        Map<String, Byte> ambientSpeedTypeMap = RoadTypeAdapter.getAmbientSpeedTypeMap();
        // A known speed type must carry a value that parses to a positive double. "0", "-5" and
        // "fast" all fail with 3026 naming the value.
        if (ambientSpeedTypeMap.containsKey(ambientSpeed)) {
            String value = ambientSpeeds.get(ambientSpeed);
            try {
                double val = Double.parseDouble(value);
                if (val <= 0.0) {
                    final String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{value});
                    throw new IllegalArgumentException(errorMessage);
                }
            } catch (NumberFormatException e) {
                final String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{value});
                throw new IllegalArgumentException(errorMessage);
            }
        } else if (!ambientSpeed.equalsIgnoreCase("DefaultAmbientSpeed") && !ambientSpeed.equalsIgnoreCase("AmbientSpeedUnit")) {
            final String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3026, new Object[]{ambientSpeed});
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void validateDefaultAmbientSpeed(final String value) {
        try {
            // Same positive-number rule as for individual speed types, but reported with 3025.
            double val = Double.parseDouble(value);
            if (val <= 0.0) {
                final String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3025, new Object[]{value});
                throw new IllegalArgumentException(errorMessage);
            }
        } catch (NumberFormatException e) {
            final String errorMessage = com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3025, new Object[]{value});
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void validateAmbientSpeedUnit(final String value) {
        // Blank units fail with 3024. Anything else is left to validateVelocityUnit.
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3024, new Object[]{value}));
        } else {
            RoutingBeanConstants.validateVelocityUnit(value);
        }
    }

    /**
     * Checks the ranges of x, y of an IPoint.<br>
     * This method transforms a Point to the route coordinate system and checks its X and Y values.<br>
     * If the transformation of the point fails or results in invalid X and Y values, creates an
     * appropriate ErrorInfo object and returns the same.<br>
     * <p/>
     * Both X and Y values should be inside the range -180 and 180.
     *
     * @param iPoint        Input IPoint object
     * @param routeCoordSys Route coordinate system which needs to be set
     * @return ErrorInfo Container for validation error message
     */
    public static ErrorInfo checkPointRange(final IPoint iPoint, final CoordSys routeCoordSys) {
        ErrorInfo errorInfo = null;
        double x = iPoint.getX();
        double y = iPoint.getY();

        final CoordSys srcCoordSys = iPoint.getCoordSys();
        // No transform is built when the systems are equivalent, and csTransform is then null.
        CoordTransform csTransform = srcCoordSys.equivalent(routeCoordSys) ? null : srcCoordSys.createCoordTransform(routeCoordSys);
        DirectPosition dp = null;
        try {
            dp = RoutingUtils.transformPoint(x, y, 0, csTransform);
        } catch (RuntimeException re) {
            errorInfo = createErrorInfo(4179,
                    new Object[]{"point", RoutingUtils.getRootCauseMessage(re)}, re);
        }
        if (dp != null) {
            x = dp.getX();
            y = dp.getY();

            final double MAX_VAL = 180.0;
            final double MIN_VAL = -180.0;

            // Bounds are inclusive: 180.0 passes, 180.0001 fails. Both coordinates share the ±180
            // limits, so a y of 95 passes.
            if (x > MAX_VAL || x < MIN_VAL || y > MAX_VAL || y < MIN_VAL) {
                errorInfo = createErrorInfo(4179,
                        new Object[]{"point", iPoint.toString()});
            }
        }
        return errorInfo;
    }

    /**
     * validateAvoidRoads
     *
     * @param avoid
     * @return ErrorInfo
     */
    public static ErrorInfo validateAvoidRoads(String avoid) {
        ErrorInfo errorInfo = null;
        if (!StringUtils.isBlank(avoid)) {
            avoid = StringUtils.trim(avoid);
            String[] avoidList = avoid.split(",");
            // Trimming removes outer whitespace only, and entries keep their own spaces. So
            // "TollRoad, TollRoad" fails on " TollRoad". Matching ignores case.
            if (!CollectionUtils.isEmpty(Arrays.asList(avoidList))) {
                for (final String avoidRoad : avoidList) {
                    // Each non-matching entry replaces errorInfo, so only the last one is
                    // returned, though every one is logged.
                    if (!"TollRoad".equalsIgnoreCase(avoidRoad)) {
                        errorInfo = createErrorInfo(3211,
                                new Object[]{avoidRoad, "TollRoad"});
                    }
                }
            } else {
                // Reached when the string holds only separators; ",," splits to an empty array.
                errorInfo = createErrorInfo(3503,
                        new Object[]{"TollRoad"});
            }
        }
        return errorInfo;
    }
}
