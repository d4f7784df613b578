package com.pb.routing.common;

import com.pb.routing.common.util.RoutingUtils;

/**
 * The road classes of the routing data. Each has a name, used in requests, responses and the data
 * itself ("MajorRoad"), and a key, the number the engine and the persistent updates use for it.
 * LIMITED_ACCESS, MAJOR_ROAD and RAMP are the major roads (see the majorRoads option).
 */
public enum RoadType {

	/** Motorways and other roads without level crossings, toll roads among them. */
	LIMITED_ACCESS((byte) 1, "LimitedAccess"),
	/** Primary roads between and through towns. */
	MAJOR_ROAD((byte) 2, "MajorRoad"),
	/** Secondary roads that collect traffic from local streets. */
	MINOR_ROAD((byte) 3, "MinorRoad"),
	/** Residential and access streets. */
	LOCAL_ROAD((byte) 4, "LocalRoad"),
	/** Slip roads onto and off limited access roads. */
	RAMP((byte) 5, "Ramp"),
	/** Ferry connections. */
	FERRY((byte) 6, "Ferry");

	private final byte m_key;

	private final String m_name;

	private RoadType(final byte key, final String name) {
		m_key = key;
		m_name = name;
	}

	/**
	 * @return the number of the road type
	 */
	public byte getKey() {
		return m_key;
	}

	/**
	 * @return the name of the road type, for example "MajorRoad"
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @return the name of the road type, as getName()
	 */
	@Override
	public String toString() {
		return m_name;
	}

	/**
	 * Finds a road type by its name ("MajorRoad") or its constant name ("MAJOR_ROAD"), ignoring case.
	 *
	 * @throws IllegalArgumentException (message 3711) for any other value, null included
	 */
	public static RoadType getRoadType(final String name) {
		for (RoadType roadType : values()) {
			if (roadType.m_name.equalsIgnoreCase(name) || roadType.name().equalsIgnoreCase(name)) {
				return roadType;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3711, new Object[] { name }));
	}

	/**
	 * Finds a road type by its key.
	 *
	 * @throws IllegalArgumentException (message 3711) for an unknown key
	 */
	public static RoadType getRoadType(final byte key) {
		for (RoadType roadType : values()) {
			if (roadType.m_key == key) {
				return roadType;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3711, new Object[] { key }));
	}
}
