/*
 * Stand-in for the native routing engine's reachable-area record, written from the callers of
 * the engine in this project.
 */
package com.pb.routing.internal.engine;

import java.util.List;

/**
 * What is reachable from the origin within one cost: the network nodes reached and the area
 * around everything reached, as polygons of {longitude, latitude} rings.
 */
public final class EngineIsoBand {

	/** One polygon: an outer ring and its holes; each ring is closed (last point = first). */
	public static final class Polygon {
		private final List<double[]> m_exterior;
		private final List<List<double[]>> m_holes;

		Polygon(List<double[]> exterior, List<List<double[]>> holes) {
			m_exterior = exterior;
			m_holes = holes;
		}

		public List<double[]> getExterior() {
			return m_exterior;
		}

		public List<List<double[]>> getHoles() {
			return m_holes;
		}
	}

	private final List<double[]> m_nodes;
	private final List<Polygon> m_polygons;

	EngineIsoBand(List<double[]> nodes, List<Polygon> polygons) {
		m_nodes = nodes;
		m_polygons = polygons;
	}

	/** Positions of the network nodes reached within the cost. */
	public List<double[]> getNodes() {
		return m_nodes;
	}

	public List<Polygon> getPolygons() {
		return m_polygons;
	}
}
