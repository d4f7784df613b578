package com.pb.routing.internal.preferences;

import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.internal.update.TransientUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The preferences of a route cost matrix: what each start-to-end route optimizes, the units of
 * the returned costs, road restrictions and the transient updates of this one request.
 */
public final class MatrixRoutePreferences {

	private OptimizeBy m_optimizeBy;
	private LinearUnit m_distanceUnit;
	private TimeUnit m_timeUnit;
	private boolean m_majorRoadsOnly;
	private HistoricSpeedBucket m_historicSpeedBucket;
	private final Map<RoadType, Integer> m_roadTypePreferences = new HashMap<RoadType, Integer>();
	private boolean m_avoidTollRoad;
	private int m_localRoadsLoadFactor;
	private final List<TransientUpdate> m_updates = new ArrayList<TransientUpdate>();

	public OptimizeBy getOptimizeBy() {
		return m_optimizeBy;
	}

	public void setOptimizeBy(OptimizeBy optimizeBy) {
		m_optimizeBy = optimizeBy;
	}

	/**
	 * @return the unit of every distance cost in the result
	 */
	public LinearUnit getDistanceUnit() {
		return m_distanceUnit;
	}

	public void setDistanceUnit(LinearUnit distanceUnit) {
		m_distanceUnit = distanceUnit;
	}

	/**
	 * @return the unit of every time cost in the result
	 */
	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}

	public void setTimeUnit(TimeUnit timeUnit) {
		m_timeUnit = timeUnit;
	}

	public boolean getMajorRoadsOnly() {
		return m_majorRoadsOnly;
	}

	public void setMajorRoadsOnly(boolean majorRoadsOnly) {
		m_majorRoadsOnly = majorRoadsOnly;
	}

	public HistoricSpeedBucket getHistoricSpeedBucket() {
		return m_historicSpeedBucket;
	}

	public void setHistoricSpeedBucket(HistoricSpeedBucket historicSpeedBucket) {
		m_historicSpeedBucket = historicSpeedBucket;
	}

	/**
	 * @return the priority given to each road type, keyed by road type
	 */
	public Map<RoadType, Integer> getRoadTypePreferences() {
		return m_roadTypePreferences;
	}

	/**
	 * Sets the priority of one road type; a later call for the same road type replaces it.
	 */
	public void setRoadTypePreference(RoadType roadType, int preference) {
		m_roadTypePreferences.put(roadType, Integer.valueOf(preference));
	}

	public boolean getAvoidTollRoad() {
		return m_avoidTollRoad;
	}

	public void setAvoidTollRoad(boolean avoidTollRoad) {
		m_avoidTollRoad = avoidTollRoad;
	}

	/**
	 * @return how strongly local roads are avoided (1 to 3)
	 */
	public int getLocalRoadsLoadFactor() {
		return m_localRoadsLoadFactor;
	}

	public void setLocalRoadsLoadFactor(int localRoadsLoadFactor) {
		m_localRoadsLoadFactor = localRoadsLoadFactor;
	}

	/**
	 * @return the transient updates of this request, in the order they were added
	 */
	public List<TransientUpdate> getUpdates() {
		return m_updates;
	}

	public void addUpdate(TransientUpdate update) {
		m_updates.add(update);
	}
}
