package com.pb.routing.constants;

import com.pb.routing.common.RoadType;

import java.util.Collections;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * The names a request may use in its road type priorities (roadTypesPriority, a map from road
 * type name to preference name), with what they stand for. Both maps match names ignoring case
 * and cannot be changed.
 */
public final class RoadTypeConstantsMapping {

	/** The road is avoided wherever another road can be taken. */
	public static final int PREFERENCE_AVOID = 0;
	/** The road is taken less readily than normal. */
	public static final int PREFERENCE_LOW = 1;
	/** The road is taken as readily as its data says; a road type without a preference is this. */
	public static final int PREFERENCE_MEDIUM = 2;
	/** The road is taken more readily than normal. */
	public static final int PREFERENCE_HIGH = 3;

	/**
	 * Road type name ("MajorRoad") to road type.
	 */
	public static final Map<String, RoadType> roadTypeMap;

	/**
	 * Preference name ("High", "Medium", "Low", "Avoid") to its PREFERENCE_ value.
	 */
	public static final Map<String, Integer> roadTypePrefMap;

	static {
		final Map<String, RoadType> roadTypes = new CaseInsensitiveMap<String, RoadType>();
		for (RoadType roadType : RoadType.values()) {
			roadTypes.put(roadType.getName(), roadType);
		}
		roadTypeMap = Collections.unmodifiableMap(roadTypes);

		final Map<String, Integer> preferences = new CaseInsensitiveMap<String, Integer>();
		preferences.put("High", Integer.valueOf(PREFERENCE_HIGH));
		preferences.put("Medium", Integer.valueOf(PREFERENCE_MEDIUM));
		preferences.put("Low", Integer.valueOf(PREFERENCE_LOW));
		preferences.put("Avoid", Integer.valueOf(PREFERENCE_AVOID));
		roadTypePrefMap = Collections.unmodifiableMap(preferences);
	}

	private RoadTypeConstantsMapping() {
	}
}
