package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.Length;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.BandingStyle;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.response.iso.IsoDefinition;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This bean implements the service method to calculate Iso-region.
 */
public final class GetTravelBoundary {

	private static final Log log = LogFactory.getLog(GetTravelBoundary.class);
	private RJSInstance m_rjsInstance;

	/**
	 * Creates the bean bound to the given route job server instance.
	 */
	public GetTravelBoundary(RJSInstance rjsInstance) {

		this.m_rjsInstance = rjsInstance;
	}

	/**
	 * This method is used to calculate the iso-region from rjs.
	 * 
	 * @param request
	 *            IsoRequest
	 * @return IsoResponse
	 * @throws RoutingException
	 *             if the request fails.
	 */
	public IsoResponse getBoundary(IsoRequest request) throws RoutingException {
		return m_rjsInstance.processIsoRequest(request);
	}

	/**
	 * This method is used to create iso-region request.
	 * 
	 * @param point
	 *            IPoint
	 * @param costs
	 *            Array of costs.
	 * @param linearUnit
	 *            LinearUnit
	 * @param timeUnit
	 *            TimeUnit
	 * @param preferences
	 *            IsoPreferences
	 * @param ambientSpeeds
	 *            Map ambient speeds
	 * @param destinationSrs
	 *            CoordSys
	 * @param routeCoordSys
	 *            CoordSys of route job server
	 * @param ambientSpeedUnit
	 *            VelocityUnit
	 * @param defaultAmbientSpeed
	 *            double default ambientSpeed
	 * @return IsoRequest
	 */
	public static IsoRequest createIsoRequest(IPoint point, int[] costs,
			LinearUnit linearUnit, TimeUnit timeUnit,
			IsoPreferences preferences, Map<RoadType, Double> ambientSpeeds,
			CoordSys destinationSrs, CoordSys routeCoordSys,
			VelocityUnit ambientSpeedUnit, double defaultAmbientSpeed) {

		// point must be non-null and carry a coordinate system.
		CoordSys srcCoordSys = point.getCoordSys();
		CoordTransform csTransform = null;
		if (!srcCoordSys.equivalent(routeCoordSys)) {
			csTransform = srcCoordSys.createCoordTransform(routeCoordSys);
		}
		double x = point.getX();
		double y = point.getY();
		DirectPosition transformedPoint = RoutingUtils.transformPoint(x, y, 0,
				csTransform);

		// The definition takes the transformed coordinates, so its longitude and latitude are in
		// the route job server's system.
		IsoDefinition definition = createIsoDefinition(transformedPoint.getX(),
				transformedPoint.getY(), costs, linearUnit, timeUnit);

		boolean getAmbientSpeedOptions = false;

		// Ambient speed options are requested only when the definition reports a time unit.
		if (definition.getTimeUnit() != null) {
			getAmbientSpeedOptions = true;
		}

		IsoRequest request = new IsoRequest(definition);
		IsoPreferences overriddenPreferences = null;
		// Any failure while building the overridden preferences is logged and rethrown unchecked
		// with the original as cause.
		try {
			overriddenPreferences = RoutingBeanConstants
					.getOverrideIsoPreferences(preferences,
							getAmbientSpeedOptions, ambientSpeeds,
							ambientSpeedUnit, defaultAmbientSpeed);

		} catch (Exception exception) {
			log.error(exception);
			throw new RuntimeException(exception);
		}

		request.setPreferences(overriddenPreferences);
		// The output system is set apart from the route system used for the input point, so the
		// response can come back in another system.
		request.setDestinationCoordSys(destinationSrs);
		return request;
	}

	/**
	 * This method is used to create iso definition for iso-region request.
	 * 
	 * @param longitude
	 *            double longitude of the point
	 * @param latitude
	 *            double latitude of the point
	 * @param costs
	 *            Array of costs.
	 * @param linearUnit
	 *            LinearUnit
	 * @param timeUnit
	 *            TimeUnit
	 * @return IsoDefinition object
	 */
	public static IsoDefinition createIsoDefinition(double longitude,
			double latitude, int[] costs, LinearUnit linearUnit,
			TimeUnit timeUnit) {

		IsoDefinition definition = new IsoDefinition();
		definition.setLongitude(longitude);
		definition.setLatitude(latitude);

		// Each cost becomes a band labelled with its decimal text, for example 600 gets the label
		// "600". Interning shares one label instance for repeated costs. An empty array adds no
		// bands.
		for (int cost : costs) {

			definition.addCost(cost, String.valueOf(cost).intern());
		}

		// The linear unit wins when both units are given. The time unit is used only when the
		// linear unit is null.
		if (linearUnit != null) {
			definition.setUnit(linearUnit);
		} else {
			definition.setUnit(timeUnit);
		}
		return definition;
	}

	/**
	 * This method is used to create iso preferences for iso-region request.
	 * 
	 * @param maxOffRoadDistance
	 *            double maximum off road distance
	 * @param maxOffRoadDistanceUnit
	 *            LinearUnit
	 * @param returnHoles
	 *            boolean true if we want to return Holes
	 * @param majorRoads
	 *            boolean true if only major roads are allowed
	 * @param returnIslands
	 *            boolean true if we want to return islands
	 * @param simplificationFactor
	 *            double simplification factor of the polygon
	 * @param bandingStyle
	 *            BandingStyle
	 * @param historicTrafficTimeBucket
	 *            HistoricSpeedBucket
	 * @param propagationFactor
	 *            double default propagation factor
	 * @param propagationFactorOverrides
	 *            Map propagation factor overrides by road type
	 * @param avoidTollRoad
	 *            true if we want to avoid toll road
	 * @return IsoPreferences object
	 */
	public static IsoPreferences createIsoPreferences(
			double maxOffRoadDistance, LinearUnit maxOffRoadDistanceUnit,
			boolean returnHoles, boolean majorRoads, boolean returnIslands,
			double simplificationFactor, BandingStyle bandingStyle,
			HistoricSpeedBucket historicTrafficTimeBucket,
			double propagationFactor,
			Map<RoadType, Double> propagationFactorOverrides,
			boolean avoidTollRoad) {

		IsoPreferences preferences = new IsoPreferences();

		// Without a unit, no maximum off-road distance is set and maxOffRoadDistance is ignored.
		if (maxOffRoadDistanceUnit != null) {

			Length distance = new Length(maxOffRoadDistance,
					maxOffRoadDistanceUnit);
			preferences.setMaxOffRoadDistance(distance);

		}
		preferences.setReturnHoles(returnHoles);

		preferences.setReturnIslands(returnIslands);

		preferences.setSimplificationFactor(simplificationFactor);

		preferences.setMajorRoadsOnly(majorRoads);

		// bandingStyle must be non-null. Its value is converted to the banding style
		// IsoPreferences uses.
		preferences.setBandingStyle(IsoPreferences.getBandingStyle(bandingStyle
				.getValue()));
		preferences.setHistoricSpeedBucket(historicTrafficTimeBucket);

		preferences.setDefaultPropagationFactor(propagationFactor);

		// A null or empty map adds no overrides. A null value in the map throws on doubleValue.
		if (MapUtils.isNotEmpty(propagationFactorOverrides)) {
			for (Map.Entry<RoadType, Double> entry : propagationFactorOverrides
					.entrySet()) {
				preferences.addPropagationFactorOverride(entry.getKey(),
						entry.getValue().doubleValue());
			}
		}
		preferences.setAvoidTollRoad(avoidTollRoad);

		return preferences;
	}

	/**
	 * Returns false only when a key starting with "AmbientSpeed." has a blank value. A null map
	 * and all other keys pass, and keys are matched case-sensitively.
	 */
	public static boolean isValidAmbientSpeed(Map<String, String> ambientSpeeds) {
		if (ambientSpeeds != null) {
			for (Map.Entry<String, String> entry : ambientSpeeds.entrySet()) {

				if (entry.getKey().startsWith(
						"AmbientSpeed.")) {
					if (StringUtils.isBlank(entry.getValue())) {
						return false;
					}
				}
			}
		}
		return true;
	}

}
