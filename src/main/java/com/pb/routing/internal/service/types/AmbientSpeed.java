/*
 * Holds ambient speed settings as plain strings: a default speed, its unit and a map of overrides.
 * It keeps the values exactly as they were set and does not check them.
 */
package com.pb.routing.internal.service.types;

import java.util.Map;

public class AmbientSpeed {

	private String m_defaultAmbientSpeed;

	private String m_ambientSpeedUnit;

	/**
	 * The setter stores the caller's map reference, and the getter returns that same reference, so
	 * later changes to the map show through here.
	 */
	private Map<String,String> m_ambientSpeedOverrides;

	public String getDefaultAmbientSpeed() {
		return m_defaultAmbientSpeed;
	}

	public void setDefaultAmbientSpeed(String defaultAmbientSpeed) {
		m_defaultAmbientSpeed = defaultAmbientSpeed;
	}

	public String getAmbientSpeedUnit() {
		return m_ambientSpeedUnit;
	}

	public void setAmbientSpeedUnit(String ambientSpeedUnit) {
		m_ambientSpeedUnit = ambientSpeedUnit;
	}

	public Map<String, String> getAmbientSpeedOverrides() {
		return m_ambientSpeedOverrides;
	}

	public void setAmbientSpeedOverrides(Map<String, String> ambientSpeedOverrides) {
		m_ambientSpeedOverrides = ambientSpeedOverrides;
	}	

}
