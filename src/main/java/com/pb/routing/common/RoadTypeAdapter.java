package com.pb.routing.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapts the ambient speed names of travel boundary requests to road types. An ambient speed is
 * the speed of travel off the network next to a road of one type; a request names it
 * "AmbientSpeed." followed by the road type name, for example "AmbientSpeed.LocalRoad".
 */
public final class RoadTypeAdapter {

	/** Prefix of every ambient speed name. */
	private static final String AMBIENT_SPEED_PREFIX = "AmbientSpeed.";

	private static final Map<String, Byte> AMBIENT_SPEED_TYPE_MAP;

	static {
		final Map<String, Byte> map = new LinkedHashMap<String, Byte>();
		for (RoadType roadType : RoadType.values()) {
			map.put(AMBIENT_SPEED_PREFIX + roadType.getName(), Byte.valueOf(roadType.getKey()));
		}
		AMBIENT_SPEED_TYPE_MAP = Collections.unmodifiableMap(map);
	}

	private RoadTypeAdapter() {
	}

	/**
	 * @return each ambient speed name ("AmbientSpeed.LocalRoad") mapped to the key of its road
	 *         type; names are matched exactly, and the map cannot be changed
	 */
	public static Map<String, Byte> getAmbientSpeedTypeMap() {
		return AMBIENT_SPEED_TYPE_MAP;
	}
}
