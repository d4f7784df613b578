/*
 * Stand-in for the outside MapInfo MIDEV service types (GeoJSON, v1), written from their callers
 * in this project. Plain beans that Jackson binds to GeoJSON.
 */
package com.mapinfo.midev.service.common.geojson.v1;

/**
 * A GeoJSON point: {"type": "Point", "crs": {...}, "coordinates": [x, y]}.
 */
public class Point {

	private String type = "Point";
	private Crs crs;
	private Coordinate coordinates;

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

	public Coordinate getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(Coordinate coordinates) {
		this.coordinates = coordinates;
	}
}
