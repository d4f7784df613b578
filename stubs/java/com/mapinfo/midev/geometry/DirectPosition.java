/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A mutable position: x, y, z (0 unless given) and an optional measure value (null unless given).
 */
public final class DirectPosition {

	private double m_x;
	private double m_y;
	private double m_z;
	private MValue m_m;

	public DirectPosition() {
	}

	public DirectPosition(double x, double y) {
		m_x = x;
		m_y = y;
	}

	public DirectPosition(double x, double y, double z) {
		this(x, y);
		m_z = z;
	}

	public DirectPosition(double x, double y, double z, MValue m) {
		this(x, y, z);
		m_m = m;
	}

	/**
	 * Copies x, y, z and the measure value of the given position.
	 */
	public DirectPosition(DirectPosition other) {
		this(other.m_x, other.m_y, other.m_z, other.m_m);
	}

	public double getX() {
		return m_x;
	}

	public void setX(double x) {
		m_x = x;
	}

	public double getY() {
		return m_y;
	}

	public void setY(double y) {
		m_y = y;
	}

	public double getZ() {
		return m_z;
	}

	public void setZ(double z) {
		m_z = z;
	}

	/**
	 * @return the measure value, or null when there is none
	 */
	public MValue getM() {
		return m_m;
	}

	public void setM(MValue m) {
		m_m = m;
	}

	@Override
	public String toString() {
		return m_x + "," + m_y;
	}
}
