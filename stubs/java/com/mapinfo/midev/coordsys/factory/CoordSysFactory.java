/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project. Names are resolved by proj4j (with the proj4j-epsg tables).
 */
package com.mapinfo.midev.coordsys.factory;

import com.mapinfo.midev.coordsys.CoordSys;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.Proj4jException;

/**
 * Makes CoordSys objects from SRS names of the form "authority:code", e.g. "epsg:4326" or
 * "EPSG:3857"; the authority is matched ignoring case. Systems are cached by their canonical name.
 */
public final class CoordSysFactory {

	private static final CoordSysFactory DEFAULT_FACTORY = new CoordSysFactory();

	private final CRSFactory m_crsFactory = new CRSFactory();
	private final Map<String, CoordSys> m_cache = new ConcurrentHashMap<String, CoordSys>();

	private CoordSysFactory() {
	}

	/**
	 * @return the shared factory
	 */
	public static CoordSysFactory getDefaultCoordSysFactory() {
		return DEFAULT_FACTORY;
	}

	/**
	 * Returns the coordinate system with the given SRS name.
	 *
	 * @param srsName e.g. "epsg:4326"
	 * @return the coordinate system, never null
	 * @throws IllegalArgumentException if the name is null, malformed or unknown
	 */
	public CoordSys getCoordSys(String srsName) {
		if (srsName == null) {
			throw new IllegalArgumentException("Coordinate system name is null");
		}
		final String trimmed = srsName.trim();
		final int colon = trimmed.indexOf(':');
		if (colon <= 0 || colon == trimmed.length() - 1) {
			throw new IllegalArgumentException("Invalid coordinate system name: " + srsName);
		}
		final String authority = trimmed.substring(0, colon).trim();
		final String code = trimmed.substring(colon + 1).trim();
		final String canonicalName = authority.toLowerCase(Locale.ENGLISH) + ":" + code;

		CoordSys coordSys = m_cache.get(canonicalName);
		if (coordSys == null) {
			final CoordinateReferenceSystem crs;
			try {
				crs = m_crsFactory.createFromName(authority.toUpperCase(Locale.ENGLISH) + ":" + code);
			} catch (Proj4jException e) {
				throw new IllegalArgumentException("Unknown coordinate system: " + srsName, e);
			}
			if (crs == null) {
				throw new IllegalArgumentException("Unknown coordinate system: " + srsName);
			}
			coordSys = new CoordSys(canonicalName, crs);
			m_cache.put(canonicalName, coordSys);
		}
		return coordSys;
	}
}
