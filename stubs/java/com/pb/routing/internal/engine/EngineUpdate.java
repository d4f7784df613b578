/*
 * Stand-in for the native routing engine's update record, written from the callers of the engine
 * in this project. Persistent updates are stored in this form in the update file.
 */
package com.pb.routing.internal.engine;

/**
 * One change to the network: what it applies to (a segment, the segment nearest to a point, or
 * every segment of a road type) and what it does. Speeds are in {@link Engine#ENGINE_SPEED_UNIT}.
 */
public final class EngineUpdate {

	/** What an update applies to. */
	public enum Target {
		SEGMENT, POINT, ROAD_TYPE
	}

	/** What an update does. The RESET_ actions remove the matching kind of change again. */
	public enum Action {
		/** speed set to value */
		SPEED,
		/** speed changed by value percent (negative slows down) */
		SPEED_PERCENTAGE,
		/** speed changed by value (negative slows down) */
		SPEED_RELATIVE,
		/** segment no longer usable */
		EXCLUDE,
		/** segment gets road type roadType (segments only) */
		ROAD_TYPE,
		RESET_SPEED,
		RESET_EXCLUDE,
		RESET_ROAD_TYPE;

		/** The aspect of a segment the action changes: speed, exclude or roadType. */
		public String aspect() {
			switch (this) {
			case EXCLUDE:
			case RESET_EXCLUDE:
				return "exclude";
			case ROAD_TYPE:
			case RESET_ROAD_TYPE:
				return "roadType";
			default:
				return "speed";
			}
		}

		public boolean isReset() {
			return this == RESET_SPEED || this == RESET_EXCLUDE || this == RESET_ROAD_TYPE;
		}
	}

	private Target m_target;
	private Action m_action;
	private String m_segmentId;
	private double m_lon;
	private double m_lat;
	private String m_roadType;
	private double m_value;

	/** For Jackson. */
	public EngineUpdate() {
	}

	public static EngineUpdate forSegment(String segmentId, Action action, double value, String roadType) {
		EngineUpdate update = new EngineUpdate();
		update.m_target = Target.SEGMENT;
		update.m_action = action;
		update.m_segmentId = segmentId;
		update.m_value = value;
		update.m_roadType = roadType;
		return update;
	}

	public static EngineUpdate forPoint(double lon, double lat, Action action, double value) {
		EngineUpdate update = new EngineUpdate();
		update.m_target = Target.POINT;
		update.m_action = action;
		update.m_lon = lon;
		update.m_lat = lat;
		update.m_value = value;
		return update;
	}

	public static EngineUpdate forRoadType(String roadType, Action action, double value) {
		EngineUpdate update = new EngineUpdate();
		update.m_target = Target.ROAD_TYPE;
		update.m_action = action;
		update.m_roadType = roadType;
		update.m_value = value;
		return update;
	}

	public Target getTarget() {
		return m_target;
	}

	public void setTarget(Target target) {
		m_target = target;
	}

	public Action getAction() {
		return m_action;
	}

	public void setAction(Action action) {
		m_action = action;
	}

	public String getSegmentId() {
		return m_segmentId;
	}

	public void setSegmentId(String segmentId) {
		m_segmentId = segmentId;
	}

	public double getLon() {
		return m_lon;
	}

	public void setLon(double lon) {
		m_lon = lon;
	}

	public double getLat() {
		return m_lat;
	}

	public void setLat(double lat) {
		m_lat = lat;
	}

	/** For ROAD_TYPE targets the road type updated; for the ROAD_TYPE action the new road type. */
	public String getRoadType() {
		return m_roadType;
	}

	public void setRoadType(String roadType) {
		m_roadType = roadType;
	}

	/** Speed (SPEED, SPEED_RELATIVE, in ENGINE_SPEED_UNIT) or percent (SPEED_PERCENTAGE). */
	public double getValue() {
		return m_value;
	}

	public void setValue(double value) {
		m_value = value;
	}

	/**
	 * The key under which the update is kept: one change per target and aspect, so a later
	 * speed change of a segment replaces the earlier one and a reset removes it.
	 */
	String key() {
		String target;
		switch (m_target) {
		case SEGMENT:
			target = "segment:" + Engine.canonicalSegmentId(m_segmentId);
			break;
		case POINT:
			target = "point:" + m_lon + "," + m_lat;
			break;
		default:
			target = "roadType:" + m_roadType;
			break;
		}
		return target + "|" + m_action.aspect();
	}
}
