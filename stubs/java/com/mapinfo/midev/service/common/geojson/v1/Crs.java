/*
 * Stand-in for the outside MapInfo MIDEV service types (GeoJSON, v1), written from their callers
 * in this project. Plain beans that Jackson binds to GeoJSON.
 */
package com.mapinfo.midev.service.common.geojson.v1;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GeoJSON named CRS: {"type": "name", "properties": {"name": "epsg:4326"}}.
 */
public class Crs {

	private String type = "name";
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the live property map; "name" holds the SRS name
	 */
	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	/**
	 * @return the SRS name held in the "name" property, e.g. "epsg:4326", or null
	 */
	@JsonIgnore
	public String getSrsName() {
		return properties == null ? null : properties.get("name");
	}
}
