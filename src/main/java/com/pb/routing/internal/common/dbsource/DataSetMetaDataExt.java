package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The routing part of a dataset's metadata. Read from the dataset metadata JSON under "ext":
 * {"type": "...", "locale": "en", "crs": "epsg:4326", "id": "...", "cvr": true,
 * "historicTrafficTimeBuckets": {...}, "bbox": [minX, minY, maxX, maxY]}.
 */
public final class DataSetMetaDataExt {

	@JsonProperty("type")
	private String m_type;

	@JsonProperty("locale")
	private String m_locale;

	@JsonProperty("crs")
	private String m_crs;

	@JsonProperty("id")
	private String m_routingId;

	@JsonProperty("cvr")
	private boolean m_cvr;

	@JsonProperty("historicTrafficTimeBuckets")
	private HistoricTrafficTimeBuckets m_historicTrafficTimeBuckets;

	@JsonProperty("bbox")
	private List<Double> m_bbox;

	/**
	 * @return the kind of data, for example "Routing"
	 */
	public String getType() {
		return m_type;
	}

	/**
	 * @return the language of the data, for example "en"
	 */
	public String getLocale() {
		return m_locale;
	}

	/**
	 * @return the coordinate system of the data, for example "epsg:4326"
	 */
	public String getCrs() {
		return m_crs;
	}

	/**
	 * @return the id of the dataset in the routing engine
	 */
	public String getRoutingId() {
		return m_routingId;
	}

	/**
	 * @return true when the data holds commercial vehicle restrictions
	 */
	public boolean getCvr() {
		return m_cvr;
	}

	/**
	 * @return the historic traffic time buckets of the data, or null
	 */
	public HistoricTrafficTimeBuckets getHistoricTrafficTimeBuckets() {
		return m_historicTrafficTimeBuckets;
	}

	/**
	 * @return the extent of the data as minX, minY, maxX, maxY in its coordinate system, or null
	 */
	public List<Double> getBbox() {
		return m_bbox;
	}
}
