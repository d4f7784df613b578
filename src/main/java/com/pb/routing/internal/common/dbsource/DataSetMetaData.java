package com.pb.routing.internal.common.dbsource;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a dataset of a routing database holds, as the describe datasets operation shows it. Read
 * from the dataset metadata JSON: {"component": "...", "description": "...", "name": "...",
 * "product": "...", "vintage": "...", "qualifier": "...", "ext": {...}}.
 */
public final class DataSetMetaData {

	@JsonProperty("component")
	private String m_component;

	@JsonProperty("description")
	private String m_description;

	@JsonProperty("name")
	private String m_name;

	@JsonProperty("product")
	private String m_product;

	@JsonProperty("vintage")
	private String m_vintage;

	@JsonProperty("qualifier")
	private String m_qualifier;

	@JsonProperty("ext")
	private DataSetMetaDataExt m_ext;

	/**
	 * @return the component the dataset belongs to, for example "Routing"
	 */
	public String getComponent() {
		return m_component;
	}

	public String getDescription() {
		return m_description;
	}

	/**
	 * @return the name the dataset is described under
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @return the data product the dataset comes from
	 */
	public String getProduct() {
		return m_product;
	}

	/**
	 * @return the release of the data, for example "2024.01"
	 */
	public String getVintage() {
		return m_vintage;
	}

	/**
	 * @return what further distinguishes the dataset, for example the region it covers
	 */
	public String getQualifier() {
		return m_qualifier;
	}

	/**
	 * @return the routing part of the metadata
	 */
	public DataSetMetaDataExt getExt() {
		return m_ext;
	}
}
