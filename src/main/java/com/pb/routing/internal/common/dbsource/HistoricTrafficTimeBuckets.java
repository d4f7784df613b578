package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The historic traffic time buckets a dataset has speeds for (see HistoricSpeedBucket), each with
 * its hours; a bucket the dataset lacks is null. Read from the dataset metadata JSON as
 * {"amPeak": {...}, "pmPeak": {...}, "nightTime": {...}, "offPeak": {...}}.
 */
public final class HistoricTrafficTimeBuckets {

	@JsonProperty("amPeak")
	private HistoricSpeedBounds m_amPeak;

	@JsonProperty("pmPeak")
	private HistoricSpeedBounds m_pmPeak;

	@JsonProperty("nightTime")
	private HistoricSpeedBounds m_nightTime;

	@JsonProperty("offPeak")
	private HistoricSpeedBounds m_offPeak;

	public HistoricSpeedBounds getAmPeak() {
		return m_amPeak;
	}

	public HistoricSpeedBounds getPmPeak() {
		return m_pmPeak;
	}

	public HistoricSpeedBounds getNightTime() {
		return m_nightTime;
	}

	public HistoricSpeedBounds getOffPeak() {
		return m_offPeak;
	}
}
