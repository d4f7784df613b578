/*
 * Stand-in for the native routing engine's route record, written from the callers of the engine
 * in this project.
 */
package com.pb.routing.internal.engine;

import java.util.List;

/**
 * The best path through the given points. Times are in seconds, distances in metres, points are
 * {longitude, latitude} in travel order. The path is split into streets (consecutive stretches
 * with the same name, a new one at each via point), each made of the parts of the segments it
 * runs over.
 */
public final class EnginePath {

	/** The stretch of one segment the path runs over. */
	public static final class Part {
		private final EngineSegment m_segment;
		private final double m_distance;
		private final double m_time;
		private final List<double[]> m_points;

		Part(EngineSegment segment, double distance, double time, List<double[]> points) {
			m_segment = segment;
			m_distance = distance;
			m_time = time;
			m_points = points;
		}

		/** The whole segment as it is for this request. */
		public EngineSegment getSegment() {
			return m_segment;
		}

		public double getDistance() {
			return m_distance;
		}

		public double getTime() {
			return m_time;
		}

		public List<double[]> getPoints() {
			return m_points;
		}
	}

	/** Consecutive parts with the same street name, entered with one manoeuvre. */
	public static final class Street {
		private final String m_name;
		private final String m_turn;
		private final String m_compassDirection;
		private final double m_distance;
		private final double m_time;
		private final List<Part> m_parts;

		Street(String name, String turn, String compassDirection, double distance, double time, List<Part> parts) {
			m_name = name;
			m_turn = turn;
			m_compassDirection = compassDirection;
			m_distance = distance;
			m_time = time;
			m_parts = parts;
		}

		public String getName() {
			return m_name;
		}

		/**
		 * The manoeuvre onto this street: "depart" for the first street of the path, "continue"
		 * after a via point, otherwise "straight", "slight right", "right", "sharp right",
		 * "slight left", "left", "sharp left" or "u-turn".
		 */
		public String getTurn() {
			return m_turn;
		}

		/** Heading at the start of the street: N, NE, E, SE, S, SW, W or NW. */
		public String getCompassDirection() {
			return m_compassDirection;
		}

		public double getDistance() {
			return m_distance;
		}

		public double getTime() {
			return m_time;
		}

		public List<Part> getParts() {
			return m_parts;
		}
	}

	private final double m_time;
	private final double m_distance;
	private final List<Street> m_streets;
	private final int[] m_viaOrder;

	EnginePath(double time, double distance, List<Street> streets, int[] viaOrder) {
		m_time = time;
		m_distance = distance;
		m_streets = streets;
		m_viaOrder = viaOrder;
	}

	public double getTime() {
		return m_time;
	}

	public double getDistance() {
		return m_distance;
	}

	public List<Street> getStreets() {
		return m_streets;
	}

	/** Indexes of the via points as given, in the order they are visited. */
	public int[] getViaOrder() {
		return m_viaOrder;
	}
}
