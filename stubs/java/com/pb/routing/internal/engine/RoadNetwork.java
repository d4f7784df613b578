/*
 * Stand-in for the native routing engine's data format, written from the callers of the engine in
 * this project: the road network file of a sample database, read with Jackson.
 */
package com.pb.routing.internal.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The content of a network file: nodes at longitude/latitude and the segments between them.
 * Speeds are in km/h, vehicle limits in metres and metric tonnes (0 = none).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class RoadNetwork {

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class Node {
		public String id;
		public double lon;
		public double lat;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static final class Segment {
		/** "mapKey:offset", both hexadecimal */
		public String id;
		public String from;
		public String to;
		public String name;
		public List<String> altNames = new ArrayList<String>();
		public String roadType;
		public double speed;
		/** "none", "forward" (from to to only) or "backward" (to to from only) */
		public String oneWay = "none";
		public boolean toll;
		public boolean roundabout;
		/** shape points between the end nodes, as [lon, lat] */
		public List<double[]> shape = new ArrayList<double[]>();
		public double maxHeight;
		public double maxWeight;
		public double maxLength;
		public double maxWidth;
		/** speed per historic time bucket, e.g. "amPeak" */
		public Map<String, Double> historicSpeeds = new HashMap<String, Double>();
	}

	public String name;
	/** language of the street names */
	public String language = "en";
	/** points farther than this (metres) from every segment are outside the network */
	public double maxSnapDistance = 1000;
	/** road types that count as major roads */
	public List<String> majorRoadTypes = new ArrayList<String>();
	public List<Node> nodes = new ArrayList<Node>();
	public List<Segment> segments = new ArrayList<Segment>();
}
