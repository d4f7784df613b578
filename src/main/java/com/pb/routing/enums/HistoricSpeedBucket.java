package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

/**
 * The time of day whose historic (measured) speeds a route uses instead of the normal speeds of
 * the data. NONE uses the normal speeds. The bucket names match the historicTrafficTimeBuckets of
 * the dataset metadata (amPeak, pmPeak, offPeak, nightTime).
 */
public enum HistoricSpeedBucket {

	NONE("None"), AM_PEAK("AMPeak"), PM_PEAK("PMPeak"), OFF_PEAK("OffPeak"), NIGHT_TIME("NightTime");

	private final String m_value;

	private HistoricSpeedBucket(final String value) {
		m_value = value;
	}

	/**
	 * @return the bucket name, for example "AMPeak"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Finds the bucket by its name ("None", "AMPeak", "PMPeak", "OffPeak", "NightTime") or its
	 * constant name ("AM_PEAK"), ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 4122) for any other value, null and blank included
	 */
	public static HistoricSpeedBucket toHistoricTrafficTimeBucket(final String input) {
		if (input != null) {
			final String trimmed = input.trim();
			for (HistoricSpeedBucket bucket : values()) {
				if (bucket.m_value.equalsIgnoreCase(trimmed) || bucket.name().equalsIgnoreCase(trimmed)) {
					return bucket;
				}
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4122, new Object[] { input }));
	}
}
