package com.pb.routing.internal.preferences;

import com.mapinfo.midev.unit.Length;
import com.mapinfo.midev.unit.Velocity;
import com.pb.routing.common.RoadType;
import com.pb.routing.enums.HistoricSpeedBucket;

import java.util.HashMap;
import java.util.Map;

/**
 * The preferences of a travel boundary (iso region): how the boundary polygons are shaped and
 * banded, how far off the network travel may go, and the ambient speeds and propagation factors
 * used off the network.
 */
public final class IsoPreferences {

	/** Each band holds only the area between its cost and the next smaller cost. */
	public static final byte BANDING_STYLE_DONUT = 0;
	/** Each band holds the whole area reachable within its cost. */
	public static final byte BANDING_STYLE_ENCOMPASSING = 1;

	private Length m_maxOffRoadDistance;
	private boolean m_returnHoles;
	private boolean m_returnIslands;
	private double m_simplificationFactor;
	private boolean m_majorRoadsOnly;
	private byte m_bandingStyle = BANDING_STYLE_DONUT;
	private HistoricSpeedBucket m_historicSpeedBucket;
	private double m_defaultPropagationFactor;
	private final Map<RoadType, Double> m_propagationFactorOverrides = new HashMap<RoadType, Double>();
	private boolean m_avoidTollRoad;
	private Velocity m_defaultAmbientSpeed;
	private final Map<RoadType, Velocity> m_ambientSpeedOverrides = new HashMap<RoadType, Velocity>();

	/**
	 * Turns a banding style name into its code. The name is matched ignoring case.
	 *
	 * @param bandingStyle "Donut" or "Encompassing"
	 * @return BANDING_STYLE_DONUT or BANDING_STYLE_ENCOMPASSING
	 * @throws IllegalArgumentException for any other name, null included
	 */
	public static byte getBandingStyle(String bandingStyle) {
		if ("Donut".equalsIgnoreCase(bandingStyle)) {
			return BANDING_STYLE_DONUT;
		}
		if ("Encompassing".equalsIgnoreCase(bandingStyle)) {
			return BANDING_STYLE_ENCOMPASSING;
		}
		throw new IllegalArgumentException("Invalid banding style: " + bandingStyle);
	}

	/**
	 * @return how far from the network a boundary may reach; null when not limited
	 */
	public Length getMaxOffRoadDistance() {
		return m_maxOffRoadDistance;
	}

	public void setMaxOffRoadDistance(Length maxOffRoadDistance) {
		m_maxOffRoadDistance = maxOffRoadDistance;
	}

	public boolean getReturnHoles() {
		return m_returnHoles;
	}

	public void setReturnHoles(boolean returnHoles) {
		m_returnHoles = returnHoles;
	}

	public boolean getReturnIslands() {
		return m_returnIslands;
	}

	public void setReturnIslands(boolean returnIslands) {
		m_returnIslands = returnIslands;
	}

	/**
	 * @return the share (0 to 1) of polygon vertices to drop when simplifying
	 */
	public double getSimplificationFactor() {
		return m_simplificationFactor;
	}

	public void setSimplificationFactor(double simplificationFactor) {
		m_simplificationFactor = simplificationFactor;
	}

	public boolean getMajorRoadsOnly() {
		return m_majorRoadsOnly;
	}

	public void setMajorRoadsOnly(boolean majorRoadsOnly) {
		m_majorRoadsOnly = majorRoadsOnly;
	}

	/**
	 * @return BANDING_STYLE_DONUT or BANDING_STYLE_ENCOMPASSING
	 */
	public byte getBandingStyle() {
		return m_bandingStyle;
	}

	public void setBandingStyle(byte bandingStyle) {
		m_bandingStyle = bandingStyle;
	}

	public HistoricSpeedBucket getHistoricSpeedBucket() {
		return m_historicSpeedBucket;
	}

	public void setHistoricSpeedBucket(HistoricSpeedBucket historicSpeedBucket) {
		m_historicSpeedBucket = historicSpeedBucket;
	}

	/**
	 * @return the share of the remaining cost that is spent travelling off the network
	 */
	public double getDefaultPropagationFactor() {
		return m_defaultPropagationFactor;
	}

	public void setDefaultPropagationFactor(double defaultPropagationFactor) {
		m_defaultPropagationFactor = defaultPropagationFactor;
	}

	/**
	 * @return the propagation factors that replace the default for single road types
	 */
	public Map<RoadType, Double> getPropagationFactorOverrides() {
		return m_propagationFactorOverrides;
	}

	public void addPropagationFactorOverride(RoadType roadType, double propagationFactor) {
		m_propagationFactorOverrides.put(roadType, Double.valueOf(propagationFactor));
	}

	public boolean getAvoidTollRoad() {
		return m_avoidTollRoad;
	}

	public void setAvoidTollRoad(boolean avoidTollRoad) {
		m_avoidTollRoad = avoidTollRoad;
	}

	/**
	 * @return the speed of off-network travel; null when none was given
	 */
	public Velocity getDefaultAmbientSpeed() {
		return m_defaultAmbientSpeed;
	}

	public void setDefaultAmbientSpeed(Velocity defaultAmbientSpeed) {
		m_defaultAmbientSpeed = defaultAmbientSpeed;
	}

	/**
	 * @return the ambient speeds that replace the default next to single road types
	 */
	public Map<RoadType, Velocity> getAmbientSpeedOverrides() {
		return m_ambientSpeedOverrides;
	}

	public void addAmbientSpeedOverride(RoadType roadType, Velocity ambientSpeed) {
		m_ambientSpeedOverrides.put(roadType, ambientSpeed);
	}
}
