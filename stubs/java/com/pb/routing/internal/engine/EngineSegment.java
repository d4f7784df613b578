/*
 * Stand-in for the native routing engine's segment record, written from the callers of the
 * engine in this project.
 */
package com.pb.routing.internal.engine;

import java.util.List;

/**
 * A segment of the network as it is now, after the persistent updates: its names, road type,
 * length (metres), travel time (seconds) at its speed (ENGINE_SPEED_UNIT) and its points
 * (longitude, latitude) from its start node to its end node.
 */
public final class EngineSegment {

	/** Direction codes: both ways, only start to end, only end to start, not usable. */
	public static final int BOTH_WAYS = 1;
	public static final int FROM_TO = 2;
	public static final int TO_FROM = 3;
	public static final int NOT_TRAVERSABLE = 4;

	/** Junction codes at the segment's ends: a dead end or a bend, or a crossing of three or more segments. */
	public static final int JUNCTION_OTHER = 2;
	public static final int JUNCTION_SIMPLE = 3;

	private final String m_id;
	private final String m_name;
	private final List<String> m_altNames;
	private final String m_language;
	private final String m_roadType;
	private final double m_length;
	private final double m_time;
	private final double m_speed;
	private final int m_direction;
	private final boolean m_toll;
	private final boolean m_roundabout;
	private final List<double[]> m_points;
	private final double m_turnAngle;
	private final String m_compassDirection;
	private final int m_startJunction;
	private final int m_endJunction;

	EngineSegment(String id, String name, List<String> altNames, String language, String roadType,
			double length, double time, double speed, int direction, boolean toll, boolean roundabout,
			List<double[]> points, double turnAngle, String compassDirection, int startJunction,
			int endJunction) {
		m_id = id;
		m_name = name;
		m_altNames = altNames;
		m_language = language;
		m_roadType = roadType;
		m_length = length;
		m_time = time;
		m_speed = speed;
		m_direction = direction;
		m_toll = toll;
		m_roundabout = roundabout;
		m_points = points;
		m_turnAngle = turnAngle;
		m_compassDirection = compassDirection;
		m_startJunction = startJunction;
		m_endJunction = endJunction;
	}

	public String getId() {
		return m_id;
	}

	public String getName() {
		return m_name;
	}

	public List<String> getAltNames() {
		return m_altNames;
	}

	/** Language of the names, e.g. "en". */
	public String getLanguage() {
		return m_language;
	}

	public String getRoadType() {
		return m_roadType;
	}

	/** Length in metres. */
	public double getLength() {
		return m_length;
	}

	/** Travel time over the whole segment in seconds. */
	public double getTime() {
		return m_time;
	}

	/** Speed in ENGINE_SPEED_UNIT. */
	public double getSpeed() {
		return m_speed;
	}

	/** One of BOTH_WAYS, FROM_TO, TO_FROM, NOT_TRAVERSABLE. */
	public int getDirection() {
		return m_direction;
	}

	public boolean isToll() {
		return m_toll;
	}

	public boolean isRoundabout() {
		return m_roundabout;
	}

	/** Points as {longitude, latitude}, from the start node to the end node. */
	public List<double[]> getPoints() {
		return m_points;
	}

	/** Change of heading along the segment in degrees, positive to the right. */
	public double getTurnAngle() {
		return m_turnAngle;
	}

	/** Heading from start to end as N, NE, E, SE, S, SW, W or NW. */
	public String getCompassDirection() {
		return m_compassDirection;
	}

	public int getStartJunction() {
		return m_startJunction;
	}

	public int getEndJunction() {
		return m_endJunction;
	}
}
