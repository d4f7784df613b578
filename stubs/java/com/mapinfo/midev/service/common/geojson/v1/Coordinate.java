/*
 * Stand-in for the outside MapInfo MIDEV service types (GeoJSON, v1), written from their callers
 * in this project. Plain beans that Jackson binds to GeoJSON.
 */
package com.mapinfo.midev.service.common.geojson.v1;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A GeoJSON position, written and read as the array [x, y] (longitude first in geographic
 * systems).
 */
@JsonFormat(shape = JsonFormat.Shape.ARRAY)
@JsonPropertyOrder({"x", "y"})
public class Coordinate {

	private double x;
	private double y;

	public Coordinate() {
	}

	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}
