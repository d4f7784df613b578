/*
 * Stand-in for the native routing engine's reachable-area options, written from the callers of
 * the engine in this project.
 */
package com.pb.routing.internal.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * How the area around the reached part of the network is drawn. Off the network the remaining
 * cost is spent at the ambient speed (time costs) or stretched by the propagation factor
 * (distance costs), per road type of the segment it leaves, never farther than the maximum
 * off-road distance (metres, 0 for no limit). The origin's own walk to the network is made at the
 * default ambient speed.
 */
public final class EngineIsoOptions {

	private double m_maxOffRoadDistance;
	private double m_defaultAmbientSpeed = 15;
	private final Map<String, Double> m_ambientSpeeds = new HashMap<String, Double>();
	private double m_defaultPropagationFactor = 0.16;
	private final Map<String, Double> m_propagationFactors = new HashMap<String, Double>();
	private boolean m_donut;

	public double getMaxOffRoadDistance() {
		return m_maxOffRoadDistance;
	}

	public void setMaxOffRoadDistance(double maxOffRoadDistance) {
		m_maxOffRoadDistance = maxOffRoadDistance;
	}

	/** In ENGINE_SPEED_UNIT. */
	public double getDefaultAmbientSpeed() {
		return m_defaultAmbientSpeed;
	}

	public void setDefaultAmbientSpeed(double defaultAmbientSpeed) {
		m_defaultAmbientSpeed = defaultAmbientSpeed;
	}

	/** Ambient speed per road type in ENGINE_SPEED_UNIT. */
	public Map<String, Double> getAmbientSpeeds() {
		return m_ambientSpeeds;
	}

	public double getDefaultPropagationFactor() {
		return m_defaultPropagationFactor;
	}

	public void setDefaultPropagationFactor(double defaultPropagationFactor) {
		m_defaultPropagationFactor = defaultPropagationFactor;
	}

	public Map<String, Double> getPropagationFactors() {
		return m_propagationFactors;
	}

	/** true: each band leaves out the area of the next smaller cost. */
	public boolean isDonut() {
		return m_donut;
	}

	public void setDonut(boolean donut) {
		m_donut = donut;
	}
}
