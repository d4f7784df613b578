/*
 * Stand-in for the outside MapInfo MIDEV service types (GeoJSON, v1), written from their callers
 * in this project. Plain beans that Jackson binds to GeoJSON.
 */
package com.mapinfo.midev.service.common.geojson.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON multipoint: {"type": "MultiPoint", "crs": {...}, "coordinates": [[x, y], ...]}.
 */
public class MultiPoint {

	private String type = "MultiPoint";
	private Crs crs;
	private List<Coordinate> coordinates = new ArrayList<Coordinate>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the CRS, or null when the JSON had none (GeoJSON then means epsg:4326)
	 */
	public Crs getCrs() {
		return crs;
	}

	public void setCrs(Crs crs) {
		this.crs = crs;
	}

	public List<Coordinate> getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(List<Coordinate> coordinates) {
		this.coordinates = coordinates;
	}
}
