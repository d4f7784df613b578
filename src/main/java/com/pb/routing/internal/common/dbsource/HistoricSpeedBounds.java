package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The hours of one historic traffic time bucket of a dataset: the bucket starts at lowerBound and
 * ends at upperBound, both hours of the day (0 to 24). Read from the dataset metadata JSON as
 * {"lowerBound": 7, "upperBound": 10}.
 */
public final class HistoricSpeedBounds {

	@JsonProperty("lowerBound")
	private int m_lowerBound;

	@JsonProperty("upperBound")
	private int m_upperBound;

	public int getLowerBound() {
		return m_lowerBound;
	}

	public int getUpperBound() {
		return m_upperBound;
	}
}
