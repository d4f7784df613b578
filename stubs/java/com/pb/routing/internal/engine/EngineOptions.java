/*
 * Stand-in for the native routing engine's request options, written from the callers of the
 * engine in this project.
 */
package com.pb.routing.internal.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How a path is looked for: what it minimises, which segments may be used and which per-request
 * updates apply on top of the persistent ones. Vehicle sizes are in metres, the weight in metric
 * tonnes; 0 means not given.
 */
public final class EngineOptions {

	private boolean m_byTime = true;
	private boolean m_avoidTolls;
	private boolean m_majorRoadsOnly;
	private final Map<String, Double> m_roadTypeFactors = new HashMap<String, Double>();
	private String m_timeBucket;
	private final List<EngineUpdate> m_updates = new ArrayList<EngineUpdate>();
	private double m_vehicleHeight;
	private double m_vehicleWeight;
	private double m_vehicleLength;
	private double m_vehicleWidth;

	/** true: minimise travel time; false: minimise distance. */
	public boolean isByTime() {
		return m_byTime;
	}

	public void setByTime(boolean byTime) {
		m_byTime = byTime;
	}

	/** Toll segments are not used. */
	public boolean isAvoidTolls() {
		return m_avoidTolls;
	}

	public void setAvoidTolls(boolean avoidTolls) {
		m_avoidTolls = avoidTolls;
	}

	/** Only segments of the network's major road types are used, also for snapping. */
	public boolean isMajorRoadsOnly() {
		return m_majorRoadsOnly;
	}

	public void setMajorRoadsOnly(boolean majorRoadsOnly) {
		m_majorRoadsOnly = majorRoadsOnly;
	}

	/**
	 * Preference per road type: the cost of a segment of that type is divided by the factor, so
	 * 2 makes the type twice as attractive, 0.5 half as attractive. Factors must be positive.
	 * Reported times and distances stay the real ones.
	 */
	public Map<String, Double> getRoadTypeFactors() {
		return m_roadTypeFactors;
	}

	public void setRoadTypeFactor(String roadType, double factor) {
		m_roadTypeFactors.put(roadType, factor);
	}

	/** Historic speed bucket (a key of the segments' historicSpeeds), null for the base speeds. */
	public String getTimeBucket() {
		return m_timeBucket;
	}

	public void setTimeBucket(String timeBucket) {
		m_timeBucket = timeBucket;
	}

	/** Updates for this request only, applied after the persistent ones. */
	public List<EngineUpdate> getUpdates() {
		return m_updates;
	}

	public void addUpdate(EngineUpdate update) {
		m_updates.add(update);
	}

	public double getVehicleHeight() {
		return m_vehicleHeight;
	}

	public void setVehicleHeight(double vehicleHeight) {
		m_vehicleHeight = vehicleHeight;
	}

	public double getVehicleWeight() {
		return m_vehicleWeight;
	}

	public void setVehicleWeight(double vehicleWeight) {
		m_vehicleWeight = vehicleWeight;
	}

	public double getVehicleLength() {
		return m_vehicleLength;
	}

	public void setVehicleLength(double vehicleLength) {
		m_vehicleLength = vehicleLength;
	}

	public double getVehicleWidth() {
		return m_vehicleWidth;
	}

	public void setVehicleWidth(double vehicleWidth) {
		m_vehicleWidth = vehicleWidth;
	}
}
