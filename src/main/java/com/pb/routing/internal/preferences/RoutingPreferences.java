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
import java.util.Locale;
import java.util.Map;

/**
 * The preferences of a point-to-point route: what to optimize, the units of the returned time and
 * distance, which geometry and directions to return, road restrictions and the transient updates
 * that apply to this one request. The routing engine reads them from the request, and the result
 * hands the same object back so the response can be formatted from it.
 */
public class RoutingPreferences {

	/** No route or segment geometry is returned. */
	public static final short RETURN_SEGMENT_GEOMETRY_NONE = 0;
	/** Only the end points of each segment are returned. */
	public static final short RETURN_SEGMENT_GEOMETRY_END = 1;
	/** Every point of each segment is returned. */
	public static final short RETURN_SEGMENT_GEOMETRY_ALL = 2;

	private boolean m_optimizeIntermediatePoints;
	private OptimizeBy m_optimizeBy;
	private boolean m_returnDistance;
	private LinearUnit m_distanceUnit;
	private boolean m_returnTime;
	private TimeUnit m_timeUnit;
	private short m_returnSegmentGeometry = RETURN_SEGMENT_GEOMETRY_NONE;
	private final DirectionsPreferences m_directionsPreferences = new DirectionsPreferences();
	private boolean m_returnPrimaryNameOnly;
	private boolean m_majorRoadsOnly;
	private HistoricSpeedBucket m_historicSpeedBucket;
	private Locale m_userLocale;
	private final Map<RoadType, Integer> m_roadTypePreferences = new HashMap<RoadType, Integer>();
	private boolean m_avoidTollRoad;
	private int m_localRoadsLoadFactor;
	private final List<TransientUpdate> m_updates = new ArrayList<TransientUpdate>();

	/**
	 * @return true when the order of the intermediate points may be changed for a shorter route
	 */
	public boolean getOptimizeIntermediatePoints() {
		return m_optimizeIntermediatePoints;
	}

	public void setOptimizeIntermediatePoints(boolean optimizeIntermediatePoints) {
		m_optimizeIntermediatePoints = optimizeIntermediatePoints;
	}

	/**
	 * @return whether the route is the fastest or the shortest
	 */
	public OptimizeBy getOptimizeBy() {
		return m_optimizeBy;
	}

	public void setOptimizeBy(OptimizeBy optimizeBy) {
		m_optimizeBy = optimizeBy;
	}

	public boolean getReturnDistance() {
		return m_returnDistance;
	}

	public void setReturnDistance(boolean returnDistance) {
		m_returnDistance = returnDistance;
	}

	/**
	 * @return the unit of every distance in the result
	 */
	public LinearUnit getDistanceUnit() {
		return m_distanceUnit;
	}

	public void setDistanceUnit(LinearUnit distanceUnit) {
		m_distanceUnit = distanceUnit;
	}

	public boolean getReturnTime() {
		return m_returnTime;
	}

	public void setReturnTime(boolean returnTime) {
		m_returnTime = returnTime;
	}

	/**
	 * @return the unit of every time in the result
	 */
	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}

	public void setTimeUnit(TimeUnit timeUnit) {
		m_timeUnit = timeUnit;
	}

	/**
	 * @return one of the RETURN_SEGMENT_GEOMETRY_ codes; 1 and 2 both return the route geometry
	 */
	public short getReturnSegmentGeometry() {
		return m_returnSegmentGeometry;
	}

	public void setReturnSegmentGeometry(short returnSegmentGeometry) {
		m_returnSegmentGeometry = returnSegmentGeometry;
	}

	/**
	 * @return the directions settings; the same object is returned on every call, so it is changed
	 *         in place
	 */
	public DirectionsPreferences getDirectionsPreferences() {
		return m_directionsPreferences;
	}

	public boolean getReturnPrimaryNameOnly() {
		return m_returnPrimaryNameOnly;
	}

	public void setReturnPrimaryNameOnly(boolean returnPrimaryNameOnly) {
		m_returnPrimaryNameOnly = returnPrimaryNameOnly;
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
	 * @return the language of street names and directions
	 */
	public Locale getUserLocale() {
		return m_userLocale;
	}

	public void setUserLocale(Locale userLocale) {
		m_userLocale = userLocale;
	}

	/**
	 * @return the priority given to each road type, keyed by road type; a road type without an
	 *         entry keeps its normal priority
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
