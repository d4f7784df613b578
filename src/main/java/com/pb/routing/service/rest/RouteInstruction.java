package com.pb.routing.service.rest;

import com.mapinfo.midev.geometry.IGeometry;

/**
 * REST PODT for route instructions.
 *
 */
public final class RouteInstruction {
    /**
     * Time and distance are held as Number, so any numeric type fits. Each value has its own unit
     * string, and nothing here ties a value to its unit.
     */
    private Number m_time;
    private String m_timeUnit;
    private Number m_distance;
    private String m_distanceUnit;
    private String m_instruction;
    /**
     * Every field starts null and no setter checks its argument, so any field may still be null
     * when the instruction is serialized.
     */
    private IGeometry m_directionGeometry;

	
	/**
	 * @return the time taken
	 */
	public Number getTime() {
		return m_time;
	}
	/**
	 * @param time the time taken to set
	 */
	public void setTime(Number time) {
		this.m_time = time;
	}
	/**
	 * @return the time units
	 */
	public String getTimeUnit() {
		return m_timeUnit;
	}
	/**
	 * @param timeUnit the time units to set
	 */
	public void setTimeUnit(String timeUnit) {
		this.m_timeUnit = timeUnit;
	}
	/**
	 * @return the distance
	 */
	public Number getDistance() {
		return m_distance;
	}
	/**
	 * @param distance the distance to set
	 */
	public void setDistance(Number distance) {
		this.m_distance = distance;
	}
	/**
	 * @return the distance units
	 */
	public String getDistanceUnit() {
		return m_distanceUnit;
	}
	/**
	 * @param distanceUnit the distance units to set
	 */
	public void setDistanceUnit(String distanceUnit) {
		this.m_distanceUnit = distanceUnit;
	}
	/**
	 * @return the instruction
	 */
	public String getInstruction() {
		return m_instruction;
	}
	/**
	 * @param instruction the instruction to set
	 */
	public void setInstruction(String instruction) {
		this.m_instruction = instruction;			
	}
	/**
	 * @return the m_directionGeometry
	 */
	public IGeometry getDirectionGeometry() {
	    return m_directionGeometry;
    }
	/**
	 * @param directionGeometry the m_directionGeometry to set
	 */
	public void setDirectionGeometry(IGeometry directionGeometry) {
	    m_directionGeometry = directionGeometry;
    }

}
