/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project. The coordinate system itself is a proj4j CoordinateReferenceSystem.
 */
package com.mapinfo.midev.coordsys;

import com.mapinfo.midev.coordsys.transform.CoordTransform;

import org.locationtech.proj4j.CoordinateReferenceSystem;

/**
 * A coordinate system known by its SRS name, for example "epsg:4326". Instances come from
 * CoordSysFactory.
 */
public final class CoordSys {

	/** Canonical SRS name: lower-case authority, a colon, then the code, e.g. "epsg:3857". */
	private final String m_srsName;
	private final CoordinateReferenceSystem m_crs;

	public CoordSys(String srsName, CoordinateReferenceSystem crs) {
		m_srsName = srsName;
		m_crs = crs;
	}

	/**
	 * True when both name the same system, or when both resolve to the same projection parameters
	 * (for example epsg:3857 and epsg:900913).
	 */
	public boolean equivalent(CoordSys other) {
		if (other == null) {
			return false;
		}
		if (this == other || m_srsName.equals(other.m_srsName)) {
			return true;
		}
		return m_crs.getParameterString().equals(other.m_crs.getParameterString());
	}

	/**
	 * Creates a transform from this system to the target system.
	 */
	public CoordTransform createCoordTransform(CoordSys target) {
		return new CoordTransform(this, target);
	}

	/**
	 * @return the canonical SRS name, e.g. "epsg:4326"
	 */
	public String getName() {
		return m_srsName;
	}

	/**
	 * @return the proj4j system behind this one
	 */
	public CoordinateReferenceSystem getCRS() {
		return m_crs;
	}

	@Override
	public String toString() {
		return m_srsName;
	}
}
