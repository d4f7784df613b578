package com.pb.routing.constants;

import com.mapinfo.midev.unit.AngularUnit;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.Velocity;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.Language;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.enums.SegmentGeometryStyle;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.preferences.RoutingDataPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.service.enums.VelocityUnits;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.unit.WeightUnit;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * The routing message bundle, the look-up of the unit names requests use, and the building of the
 * engine preferences from the string options of a request.
 * <p>
 * Unit names are matched ignoring case and surrounding spaces. A distance unit may be named by its
 * MapInfo code ("m", "km", "mi", "ft", "yd"), its constant name ("METER", "FT") or its display name
 * ("Meter"); a time unit by its abbreviation ("h", "min", "s", "msec"), its MapInfo code ("hr",
 * "sec"), its constant name or its display name ("Minute"); a velocity unit by its abbreviation
 * ("mph", "kph", "mtps", "mtpm") or its long name ("miles/hour"); a weight unit by its
 * abbreviation ("kg", "lb", "mt", "t"), its constant name or its name ("Kilogram").
 * <p>
 * Yes/no options are "Y" (any case) for yes and anything else for no; a null option leaves the
 * preference as it is.
 */
public final class RoutingBeanConstants {

	/**
	 * Base name of the routing message bundle, RoutingMessages.properties at the root of the class
	 * path. Its keys are the message codes.
	 */
	public static final String ROUTING_BUNDLE_NAME = "RoutingMessages";

	/**
	 * Unit of the ambient speeds of a travel boundary request that names no unit.
	 */
	public static final VelocityUnit DEFAULT_AMBIENT_SPEED_UNIT = VelocityUnit.MPH;

	/** The only road kind a request may ask to avoid. */
	private static final String AVOID_TOLL_ROAD = "TollRoad";

	private static final String YES = "Y";

	private RoutingBeanConstants() {
	}

	/**
	 * @return the routing message bundle; its keys are the message codes as text ("4140")
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(ROUTING_BUNDLE_NAME, Locale.ROOT);
	}

	/**
	 * @return the distance unit with the given name, or null when the name is blank
	 * @throws IllegalArgumentException (message 4119) for an unknown name
	 */
	public static LinearUnit getDistanceUnit(final String unit) {
		if (StringUtils.isBlank(unit)) {
			return null;
		}
		final LinearUnit linearUnit = validateDistanceUnit(unit);
		if (linearUnit == null) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4119, new Object[] { unit }));
		}
		return linearUnit;
	}

	/**
	 * @return the distance unit with the given name, or null when there is none (blank included)
	 */
	public static LinearUnit validateDistanceUnit(final String unit) {
		final String name = StringUtils.trim(unit);
		if (StringUtils.isEmpty(name)) {
			return null;
		}
		final LinearUnit byCode = LinearUnit.getFromMapInfoCode(name);
		if (byCode != null) {
			return byCode;
		}
		for (LinearUnit linearUnit : LinearUnit.values()) {
			if (linearUnit.name().equalsIgnoreCase(name) || linearUnit.getDisplayName().equalsIgnoreCase(name)) {
				return linearUnit;
			}
		}
		return null;
	}

	/**
	 * @return the time unit with the given name, or null when there is none (blank included)
	 */
	public static TimeUnit validateTimeUnit(final String unit) {
		final String name = StringUtils.trim(unit);
		if (StringUtils.isEmpty(name)) {
			return null;
		}
		for (String abbr : MapUnitsUtil.getTimeUnitAbbrs()) {
			if (abbr.equalsIgnoreCase(name)) {
				return MapUnitsUtil.getTimeUnitFromAbbr(abbr);
			}
		}
		for (TimeUnit timeUnit : TimeUnit.values()) {
			if (timeUnit.name().equalsIgnoreCase(name) || timeUnit.getDisplayName().equalsIgnoreCase(name)
					|| timeUnit.getMapInfoCode().equalsIgnoreCase(name)) {
				return timeUnit;
			}
		}
		return null;
	}

	/**
	 * @return the velocity unit with the given name, or null when the name is blank
	 * @throws IllegalArgumentException (message 4130) for an unknown name
	 */
	public static VelocityUnit getVelocityUnit(final String unit) {
		if (StringUtils.isBlank(unit)) {
			return null;
		}
		final VelocityUnit velocityUnit = findVelocityUnit(unit);
		if (velocityUnit == null) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4130, new Object[] { unit }));
		}
		return velocityUnit;
	}

	/**
	 * Checks the unit of ambient speeds.
	 *
	 * @return the velocity unit with the given name
	 * @throws IllegalArgumentException (message 3024) for a blank or unknown name
	 */
	public static VelocityUnit validateVelocityUnit(final String unit) {
		final VelocityUnit velocityUnit = findVelocityUnit(unit);
		if (velocityUnit == null) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3024, new Object[] { unit }));
		}
		return velocityUnit;
	}

	/**
	 * @return the weight unit with the given name, or null when there is none (blank included)
	 */
	public static WeightUnit getWeightUnit(final String unit) {
		final String name = StringUtils.trim(unit);
		if (StringUtils.isEmpty(name)) {
			return null;
		}
		for (WeightUnit weightUnit : WeightUnit.values()) {
			if (weightUnit.getAbbr().equalsIgnoreCase(name) || weightUnit.name().equalsIgnoreCase(name)
					|| weightUnit.getValue().equalsIgnoreCase(name)) {
				return weightUnit;
			}
		}
		return null;
	}

	/**
	 * Fills the preferences of a route from the string options of a request. A null option leaves
	 * its preference unchanged.
	 *
	 * @param optimizeIntermediatePoints "Y" when the intermediate points may be reordered
	 * @param optimizeBy "Time" or "Distance"
	 * @param returnDistance "Y" when the route distance is returned
	 * @param distanceUnit the unit of returned distances
	 * @param returnTime "Y" when the route time is returned
	 * @param timeUnit the unit of returned times
	 * @param geometryStyle the returned segment geometry: "None", "End" or "All"
	 * @param returnDirections "Y" when directions are returned
	 * @param directionsStyle "Normal" or "Terse"
	 * @param returnPrimaryName "Y" when only the primary street names are returned
	 * @param majorRoads "Y" when only major roads are used
	 * @param historicTrafficTimeBucket the historic speed bucket, for example "AMPeak"
	 * @param language the language code, for example "en"
	 * @param localRoadsLoadFactor how strongly local roads are avoided, "1" to "3"
	 * @param coordinateSystem the coordinate system of returned points; the route request carries
	 *            it (setDestinationCoordSys), so it is not kept here
	 * @param coordinateFormat the format of returned coordinates; always decimal, so not kept here
	 * @param roadTypePreferences road type name to preference name ("High", "Medium", "Low",
	 *            "Avoid"), or null
	 * @param pref the preferences to fill
	 * @param avoidTollRoad true when toll roads are avoided
	 * @return pref
	 * @throws IllegalArgumentException for an unknown value
	 */
	public static RoutingPreferences getOverrideRoutingPreferences(final String optimizeIntermediatePoints,
			final String optimizeBy, final String returnDistance, final String distanceUnit, final String returnTime,
			final String timeUnit, final String geometryStyle, final String returnDirections, final String directionsStyle,
			final String returnPrimaryName, final String majorRoads, final String historicTrafficTimeBucket,
			final String language, final String localRoadsLoadFactor, final String coordinateSystem,
			final String coordinateFormat, final Map<String, String> roadTypePreferences, final RoutingPreferences pref,
			final boolean avoidTollRoad) {

		if (optimizeIntermediatePoints != null) {
			pref.setOptimizeIntermediatePoints(isYes(optimizeIntermediatePoints));
		}
		if (optimizeBy != null) {
			pref.setOptimizeBy(OptimizeBy.toOptimizeBy(optimizeBy));
		}
		if (returnDistance != null) {
			pref.setReturnDistance(isYes(returnDistance));
		}
		if (distanceUnit != null) {
			pref.setDistanceUnit(getDistanceUnit(distanceUnit));
		}
		if (returnTime != null) {
			pref.setReturnTime(isYes(returnTime));
		}
		if (timeUnit != null) {
			pref.setTimeUnit(getTimeUnit(timeUnit));
		}
		if (geometryStyle != null) {
			pref.setReturnSegmentGeometry(SegmentGeometryStyle.toSegmentGeometryStyle(geometryStyle).getCode());
		}
		if (returnDirections != null) {
			pref.getDirectionsPreferences().setReturnDirections(isYes(returnDirections));
		}
		if (directionsStyle != null) {
			// The byte codes of DirectionsPreferences: 0 normal, 1 terse.
			pref.getDirectionsPreferences().setDirectionsStyle("Terse".equalsIgnoreCase(directionsStyle.trim()) ? (byte) 1 : (byte) 0);
		}
		if (returnPrimaryName != null) {
			pref.setReturnPrimaryNameOnly(isYes(returnPrimaryName));
		}
		if (majorRoads != null) {
			pref.setMajorRoadsOnly(isYes(majorRoads));
		}
		if (historicTrafficTimeBucket != null) {
			pref.setHistoricSpeedBucket(HistoricSpeedBucket.toHistoricTrafficTimeBucket(historicTrafficTimeBucket));
		}
		// Responses name the language of the route, so a route always has one; English unless asked.
		if (language != null) {
			pref.setUserLocale(Language.toLanguage(language).getLocale());
		} else if (pref.getUserLocale() == null) {
			pref.setUserLocale(Language.ENGLISH.getLocale());
		}
		if (StringUtils.isNotBlank(localRoadsLoadFactor)) {
			pref.setLocalRoadsLoadFactor(Integer.parseInt(localRoadsLoadFactor.trim()));
		}
		if (roadTypePreferences != null) {
			for (Map.Entry<String, String> entry : roadTypePreferences.entrySet()) {
				pref.setRoadTypePreference(RoadType.getRoadType(StringUtils.trim(entry.getKey())), getRoadTypePreference(entry.getValue()));
			}
		}
		pref.setAvoidTollRoad(avoidTollRoad);
		return pref;
	}

	/**
	 * Builds the preferences of a route cost matrix from the string options of a request. A null
	 * option leaves its preference unset.
	 *
	 * @param optimizeBy "Time" or "Distance"
	 * @param distanceUnit the unit of the distance costs
	 * @param timeUnit the unit of the time costs
	 * @param returnActualPreferences whether the preferences the engine applied are returned; the
	 *            matrix result carries no preferences, so this has no effect
	 * @param roadTypePreferences road type name to preference name, or null
	 * @param majorRoads "Y" when only major roads are used
	 * @param historicTrafficTimeBucket the historic speed bucket, for example "None"
	 * @param avoidTollRoad true when toll roads are avoided
	 * @return new preferences
	 * @throws IllegalArgumentException for an unknown value
	 */
	public static MatrixRoutePreferences setOverrideMatrixRoutingPreferences(final String optimizeBy,
			final String distanceUnit, final String timeUnit, final String returnActualPreferences,
			final Map<String, String> roadTypePreferences, final String majorRoads, final String historicTrafficTimeBucket,
			final boolean avoidTollRoad) {

		final MatrixRoutePreferences pref = new MatrixRoutePreferences();
		if (optimizeBy != null) {
			pref.setOptimizeBy(OptimizeBy.toOptimizeBy(optimizeBy));
		}
		if (distanceUnit != null) {
			pref.setDistanceUnit(getDistanceUnit(distanceUnit));
		}
		if (timeUnit != null) {
			pref.setTimeUnit(getTimeUnit(timeUnit));
		}
		if (roadTypePreferences != null) {
			for (Map.Entry<String, String> entry : roadTypePreferences.entrySet()) {
				pref.setRoadTypePreference(RoadType.getRoadType(StringUtils.trim(entry.getKey())), getRoadTypePreference(entry.getValue()));
			}
		}
		if (majorRoads != null) {
			pref.setMajorRoadsOnly(isYes(majorRoads));
		}
		if (historicTrafficTimeBucket != null) {
			pref.setHistoricSpeedBucket(HistoricSpeedBucket.toHistoricTrafficTimeBucket(historicTrafficTimeBucket));
		}
		pref.setAvoidTollRoad(avoidTollRoad);
		return pref;
	}

	/**
	 * Reads the comma-separated list of road kinds a request avoids and sets toll road avoidance on
	 * the preferences when it names "TollRoad" (any case, spaces around entries ignored).
	 *
	 * @param avoid the list, or null
	 * @param pref the preferences to change
	 * @return true when toll roads are avoided
	 * @throws IllegalArgumentException (message 3211) when the list names anything else
	 */
	public static boolean isAvoidRoads(final String avoid, final MatrixRoutePreferences pref) {
		boolean avoidTollRoad = false;
		if (StringUtils.isNotBlank(avoid)) {
			for (String entry : avoid.split(",")) {
				final String road = entry.trim();
				if (AVOID_TOLL_ROAD.equalsIgnoreCase(road)) {
					avoidTollRoad = true;
				} else {
					throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3211, new Object[] { road, AVOID_TOLL_ROAD }));
				}
			}
		}
		if (avoidTollRoad) {
			pref.setAvoidTollRoad(true);
		}
		return avoidTollRoad;
	}

	/**
	 * Adds the ambient speeds of a travel boundary request to its preferences. Ambient speeds only
	 * matter for time boundaries, so nothing is added otherwise.
	 *
	 * @param preferences the preferences to fill
	 * @param getAmbientSpeedOptions true for a time boundary
	 * @param ambientSpeeds ambient speed by road type, or null
	 * @param ambientSpeedUnit the unit of the speeds; DEFAULT_AMBIENT_SPEED_UNIT when null
	 * @param defaultAmbientSpeed the ambient speed next to road types without their own; 0 or less
	 *            for none
	 * @return preferences
	 */
	public static IsoPreferences getOverrideIsoPreferences(final IsoPreferences preferences,
			final boolean getAmbientSpeedOptions, final Map<RoadType, Double> ambientSpeeds,
			final VelocityUnit ambientSpeedUnit, final double defaultAmbientSpeed) {

		if (getAmbientSpeedOptions) {
			final VelocityUnit unit = ambientSpeedUnit == null ? DEFAULT_AMBIENT_SPEED_UNIT : ambientSpeedUnit;
			if (ambientSpeeds != null) {
				for (Map.Entry<RoadType, Double> entry : ambientSpeeds.entrySet()) {
					preferences.addAmbientSpeedOverride(entry.getKey(), new Velocity(entry.getValue().doubleValue(), unit));
				}
			}
			if (defaultAmbientSpeed > 0) {
				preferences.setDefaultAmbientSpeed(new Velocity(defaultAmbientSpeed, unit));
			}
		}
		return preferences;
	}

	/**
	 * Builds the preferences of a segment data request from its options: "DistanceUnits",
	 * "TimeUnits", "VelocityUnits", "AngularUnits" (an abbreviation: "rad", "deg", "minute", "sec",
	 * "grad") and "ReturnSegmentGeometry" ("None", "End" or "All"). A missing option leaves its
	 * preference unset.
	 *
	 * @throws IllegalArgumentException for an unknown value
	 */
	public static RoutingDataPreferences getOverrideRoutingDataPreferences(final Map<String, String> options) {
		final RoutingDataPreferences pref = new RoutingDataPreferences();
		final String distanceUnit = options.get("DistanceUnits");
		if (distanceUnit != null) {
			pref.setDistanceUnit(getDistanceUnit(distanceUnit));
		}
		final String timeUnit = options.get("TimeUnits");
		if (timeUnit != null) {
			pref.setTimeUnit(getTimeUnit(timeUnit));
		}
		final String velocityUnit = options.get("VelocityUnits");
		if (velocityUnit != null) {
			pref.setVelocityUnit(getVelocityUnit(velocityUnit));
		}
		final String angularUnit = options.get("AngularUnits");
		if (angularUnit != null) {
			pref.setAngularUnit(getAngularUnit(angularUnit));
		}
		final String geometryStyle = options.get("ReturnSegmentGeometry");
		if (geometryStyle != null) {
			pref.setReturnSegmentGeometry(SegmentGeometryStyle.toSegmentGeometryStyle(geometryStyle).getCode());
		}
		return pref;
	}

	private static boolean isYes(final String value) {
		return value != null && YES.equalsIgnoreCase(value.trim());
	}

	/**
	 * @throws IllegalArgumentException (message 4118) for an unknown name
	 */
	private static TimeUnit getTimeUnit(final String unit) {
		final TimeUnit timeUnit = validateTimeUnit(unit);
		if (timeUnit == null) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4118, new Object[] { unit }));
		}
		return timeUnit;
	}

	/**
	 * @throws IllegalArgumentException (message 4131) for an unknown abbreviation
	 */
	private static AngularUnit getAngularUnit(final String unit) {
		final String name = StringUtils.trim(unit);
		for (String abbr : MapUnitsUtil.getAngularUnitAbbrs()) {
			if (abbr.equalsIgnoreCase(name)) {
				return MapUnitsUtil.getAngularUnitFromAbbr(abbr);
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4131, new Object[] { unit }));
	}

	/**
	 * @return the velocity unit with the given abbreviation or long name, or null
	 */
	private static VelocityUnit findVelocityUnit(final String unit) {
		final String name = StringUtils.trim(unit);
		if (StringUtils.isEmpty(name)) {
			return null;
		}
		for (VelocityUnits velocityUnits : VelocityUnits.values()) {
			if (velocityUnits.getAbbr().equalsIgnoreCase(name) || velocityUnits.getValue().equalsIgnoreCase(name)) {
				return VelocityUnit.valueOf(velocityUnits.name());
			}
		}
		return null;
	}

	/**
	 * @return the RoadTypeConstantsMapping.PREFERENCE_ value of a preference name
	 * @throws IllegalArgumentException (message 4117) for an unknown name
	 */
	private static int getRoadTypePreference(final String preference) {
		final Integer value = RoadTypeConstantsMapping.roadTypePrefMap.get(StringUtils.trim(preference));
		if (value == null) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4117, new Object[] { preference }));
		}
		return value.intValue();
	}
}
