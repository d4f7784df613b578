/*
 * Stand-in for the native routing engine, written from the callers of the engine in this project
 * (RJSInstance and PersistentUpdateResponse). The native engine is not available; this class does
 * the same work on a small road network read from the JSON file of a sample database: snapping
 * points to segments, shortest paths (Dijkstra), costs between point sets, reachable areas,
 * segment lookups and network updates, the persistent ones kept in a file.
 */
package com.pb.routing.internal.engine;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mapinfo.midev.unit.VelocityUnit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

/**
 * The routing engine of one database. Coordinates are longitude/latitude in degrees, lengths in
 * metres, times in seconds and speeds in {@link #ENGINE_SPEED_UNIT}.
 */
public final class Engine {

	private static final Log LOG = LogFactory.getLog(Engine.class);

	/** The unit of every speed the engine takes and gives back. */
	public static final VelocityUnit ENGINE_SPEED_UNIT = VelocityUnit.KPH;

	private static final double EARTH_RADIUS = 6371008.8;
	private static final double MIN_SPEED = 1;
	/** Segments this much farther than the nearest one still count as nearest (metres). */
	private static final double SAME_DISTANCE = 0.5;
	private static final int MAX_PERMUTED_VIAS = 7;
	private static final Pattern SEGMENT_ID = Pattern.compile("[0-9A-Fa-f]+:[0-9A-Fa-f]+");
	private static final String[] COMPASS = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/** A node of the loaded network with the segments that meet there. */
	private static final class Node {
		final double lon;
		final double lat;
		final List<Seg> segments = new ArrayList<Seg>();

		Node(double lon, double lat) {
			this.lon = lon;
			this.lat = lat;
		}
	}

	/** A segment of the loaded network as read from the file. */
	private static final class Seg {
		int index;
		String id;
		int from;
		int to;
		String name;
		List<String> altNames;
		String roadType;
		double speed;
		boolean forward;
		boolean backward;
		boolean toll;
		boolean roundabout;
		double[][] points;
		/** length from the first point to each point */
		double[] along;
		double length;
		double maxHeight;
		double maxWeight;
		double maxLength;
		double maxWidth;
		Map<String, Double> historicSpeeds;
	}

	/** The network as one request sees it: speeds, road types and exclusions after the updates. */
	private final class State {
		final double[] speed;
		final String[] roadType;
		final boolean[] excluded;
		final EngineOptions options;

		State(EngineOptions options) {
			this.options = options;
			int n = m_segments.size();
			speed = new double[n];
			roadType = new String[n];
			excluded = new boolean[n];
		}

		boolean usable(Seg seg) {
			if (excluded[seg.index]) {
				return false;
			}
			if (options.isAvoidTolls() && seg.toll) {
				return false;
			}
			if (options.isMajorRoadsOnly() && !m_majorRoadTypes.contains(roadType[seg.index])) {
				return false;
			}
			return !tooSmall(seg.maxHeight, options.getVehicleHeight())
					&& !tooSmall(seg.maxWeight, options.getVehicleWeight())
					&& !tooSmall(seg.maxLength, options.getVehicleLength())
					&& !tooSmall(seg.maxWidth, options.getVehicleWidth());
		}

		/** Seconds to drive the whole segment. */
		double time(Seg seg) {
			return seg.length / (speed[seg.index] / 3.6);
		}

		/** What the search minimises over the whole segment. */
		double cost(Seg seg) {
			double cost = options.isByTime() ? time(seg) : seg.length;
			Double factor = options.getRoadTypeFactors().get(roadType[seg.index]);
			if (factor != null) {
				cost = cost / factor.doubleValue();
			}
			return cost;
		}
	}

	/** Where a point meets the network. */
	private static final class Snap {
		final Seg seg;
		/** fraction of the segment's length from its start node */
		final double fraction;
		final double[] position;
		/** off-road distance from the point to the position, metres */
		final double distance;

		Snap(Seg seg, double fraction, double[] position, double distance) {
			this.seg = seg;
			this.fraction = fraction;
			this.position = position;
			this.distance = distance;
		}
	}

	/** Labels of a one-to-all search from a snapped point. */
	private static final class Search {
		final Snap origin;
		final double[] cost;
		final double[] time;
		final double[] length;
		/** segment by which each node was reached, -1 for none */
		final int[] predSeg;
		/** whether that segment was travelled forward */
		final boolean[] predForward;
		/** whether the node was reached straight from the origin over part of its segment */
		final boolean[] seeded;

		Search(Snap origin, int nodes) {
			this.origin = origin;
			cost = new double[nodes];
			time = new double[nodes];
			length = new double[nodes];
			predSeg = new int[nodes];
			predForward = new boolean[nodes];
			seeded = new boolean[nodes];
			Arrays.fill(cost, Double.POSITIVE_INFINITY);
			Arrays.fill(predSeg, -1);
		}
	}

	/** The best way from a search's origin onto a target point. */
	private static final class Arrival {
		final double cost;
		final double time;
		final double length;
		/** 0 directly along the origin's segment, 1 over the target's start node, 2 over its end node */
		final int way;

		Arrival(double cost, double time, double length, int way) {
			this.cost = cost;
			this.time = time;
			this.length = length;
			this.way = way;
		}
	}

	/** A stretch of a segment between two fractions, in travel direction. */
	private static final class Stretch {
		final Seg seg;
		final double start;
		final double end;

		Stretch(Seg seg, double start, double end) {
			this.seg = seg;
			this.start = start;
			this.end = end;
		}
	}

	private final String m_name;
	private final String m_language;
	private final double m_maxSnapDistance;
	private final Set<String> m_majorRoadTypes = new HashSet<String>();
	private final List<Node> m_nodes = new ArrayList<Node>();
	private final List<Seg> m_segments = new ArrayList<Seg>();
	private final Map<String, Seg> m_segmentsById = new HashMap<String, Seg>();
	private final Map<String, Seg> m_pointSegments = new HashMap<String, Seg>();
	private final File m_updateFile;
	private final LinkedHashMap<String, EngineUpdate> m_persistentUpdates = new LinkedHashMap<String, EngineUpdate>();
	private volatile boolean m_closed;

	/**
	 * Loads the network files of one database and the persistent updates kept for it.
	 *
	 * @param databaseName name of the database; names the update file
	 * @param networkFiles network files of the database's datasets, joined into one network
	 * @param updateFolder folder of the persistent update files
	 * @throws EngineException if a file cannot be read or names unknown nodes
	 */
	public Engine(String databaseName, List<File> networkFiles, File updateFolder) throws EngineException {
		m_name = databaseName;
		String language = null;
		double maxSnapDistance = 0;
		Map<String, Integer> nodeIndex = new HashMap<String, Integer>();
		for (File file : networkFiles) {
			RoadNetwork network;
			try {
				network = MAPPER.readValue(file, RoadNetwork.class);
			} catch (IOException e) {
				throw new EngineException("Cannot read road network " + file + ": " + e.getMessage(), e);
			}
			if (language == null) {
				language = network.language;
			}
			maxSnapDistance = Math.max(maxSnapDistance, network.maxSnapDistance);
			m_majorRoadTypes.addAll(network.majorRoadTypes);
			for (RoadNetwork.Node node : network.nodes) {
				nodeIndex.put(node.id, m_nodes.size());
				m_nodes.add(new Node(node.lon, node.lat));
			}
			for (RoadNetwork.Segment data : network.segments) {
				m_segments.add(createSegment(data, nodeIndex, file));
			}
		}
		m_language = language;
		m_maxSnapDistance = maxSnapDistance;
		m_updateFile = new File(updateFolder, "routing-updates-" + databaseName.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json");
		readUpdateFile();
		LOG.info("Routing engine for " + databaseName + ": " + m_nodes.size() + " nodes, " + m_segments.size()
				+ " segments, " + m_persistentUpdates.size() + " persistent updates");
	}

	private Seg createSegment(RoadNetwork.Segment data, Map<String, Integer> nodeIndex, File file) throws EngineException {
		Integer from = nodeIndex.get(data.from);
		Integer to = nodeIndex.get(data.to);
		if (from == null || to == null) {
			throw new EngineException(EngineException.Reason.OTHER, "Segment " + data.id + " in " + file + " names an unknown node");
		}
		Seg seg = new Seg();
		seg.index = m_segments.size();
		seg.id = canonicalSegmentId(data.id);
		seg.from = from.intValue();
		seg.to = to.intValue();
		seg.name = data.name;
		seg.altNames = data.altNames;
		seg.roadType = data.roadType;
		seg.speed = data.speed;
		seg.forward = !"backward".equalsIgnoreCase(data.oneWay);
		seg.backward = !"forward".equalsIgnoreCase(data.oneWay);
		seg.toll = data.toll;
		seg.roundabout = data.roundabout;
		seg.maxHeight = data.maxHeight;
		seg.maxWeight = data.maxWeight;
		seg.maxLength = data.maxLength;
		seg.maxWidth = data.maxWidth;
		seg.historicSpeeds = data.historicSpeeds;
		Node start = m_nodes.get(seg.from);
		Node end = m_nodes.get(seg.to);
		List<double[]> points = new ArrayList<double[]>();
		points.add(new double[] { start.lon, start.lat });
		points.addAll(data.shape);
		points.add(new double[] { end.lon, end.lat });
		seg.points = points.toArray(new double[points.size()][]);
		seg.along = new double[seg.points.length];
		for (int i = 1; i < seg.points.length; i++) {
			seg.along[i] = seg.along[i - 1] + distance(seg.points[i - 1], seg.points[i]);
		}
		seg.length = seg.along[seg.points.length - 1];
		start.segments.add(seg);
		if (seg.to != seg.from) {
			end.segments.add(seg);
		}
		m_segmentsById.put(seg.id, seg);
		return seg;
	}

	/**
	 * The form segment ids are compared in: for "mapKey:offset" ids both hexadecimal parts
	 * without leading zeros in upper case, e.g. "01:1a" gives "1:1A"; other ids as given.
	 */
	public static String canonicalSegmentId(String id) {
		if (id == null) {
			return null;
		}
		String trimmed = id.trim();
		if (!SEGMENT_ID.matcher(trimmed).matches()) {
			return trimmed;
		}
		String[] parts = trimmed.split(":");
		return Long.toHexString(Long.parseLong(parts[0], 16)).toUpperCase() + ":"
				+ Long.toHexString(Long.parseLong(parts[1], 16)).toUpperCase();
	}

	// ------------------------------------------------------------------ routes

	/**
	 * The best path from the first point over the middle points to the last one.
	 *
	 * @param points {longitude, latitude} of start, via points and end
	 * @param reorderVias visit the via points in the order that costs least
	 * @param options what to minimise and what to use
	 * @return the path
	 * @throws EngineException if a point is off the network or no path exists
	 */
	public EnginePath route(List<double[]> points, boolean reorderVias, EngineOptions options) throws EngineException {
		checkOpen();
		if (points.size() < 2) {
			throw new EngineException(EngineException.Reason.OTHER, "A route needs a start and an end point");
		}
		State state = state(options);
		List<Snap> snaps = new ArrayList<Snap>();
		for (double[] point : points) {
			snaps.add(snap(point[0], point[1], state, true));
		}
		int vias = points.size() - 2;
		int[] viaOrder = new int[vias];
		for (int i = 0; i < vias; i++) {
			viaOrder[i] = i;
		}
		if (reorderVias && vias > 1) {
			viaOrder = bestViaOrder(snaps, state);
		}
		List<Snap> ordered = new ArrayList<Snap>();
		ordered.add(snaps.get(0));
		for (int via : viaOrder) {
			ordered.add(snaps.get(via + 1));
		}
		ordered.add(snaps.get(snaps.size() - 1));

		List<List<Stretch>> legs = new ArrayList<List<Stretch>>();
		for (int i = 0; i + 1 < ordered.size(); i++) {
			Search search = search(ordered.get(i), state);
			Snap target = ordered.get(i + 1);
			Arrival arrival = arrive(search, target, state);
			if (arrival == null) {
				throw new EngineException(EngineException.Reason.NO_ROUTE, "No route found from " + format(ordered.get(i).position) + " to "
						+ format(target.position));
			}
			legs.add(stretches(search, target, arrival));
		}
		return buildPath(legs, viaOrder, state);
	}

	/** Tries every order of the via points (greedy nearest next above MAX_PERMUTED_VIAS). */
	private int[] bestViaOrder(List<Snap> snaps, State state) throws EngineException {
		int n = snaps.size();
		double[][] costs = new double[n][n];
		for (int i = 0; i < n - 1; i++) {
			Search search = search(snaps.get(i), state);
			for (int k = 1; k < n; k++) {
				Arrival arrival = k == i ? null : arrive(search, snaps.get(k), state);
				costs[i][k] = arrival == null ? Double.POSITIVE_INFINITY : arrival.cost;
			}
		}
		int vias = n - 2;
		int[] best = null;
		if (vias <= MAX_PERMUTED_VIAS) {
			int[] order = new int[vias];
			for (int i = 0; i < vias; i++) {
				order[i] = i;
			}
			double bestCost = Double.POSITIVE_INFINITY;
			do {
				double cost = orderCost(order, costs, n);
				if (cost < bestCost) {
					bestCost = cost;
					best = order.clone();
				}
			} while (nextPermutation(order));
		} else {
			best = new int[vias];
			boolean[] used = new boolean[vias];
			int current = 0;
			for (int step = 0; step < vias; step++) {
				int next = -1;
				for (int v = 0; v < vias; v++) {
					if (!used[v] && (next < 0 || costs[current][v + 1] < costs[current][next + 1])) {
						next = v;
					}
				}
				used[next] = true;
				best[step] = next;
				current = next + 1;
			}
		}
		if (best == null) {
			throw new EngineException(EngineException.Reason.NO_ROUTE, "No route found through the intermediate points");
		}
		return best;
	}

	private static double orderCost(int[] order, double[][] costs, int n) {
		double cost = 0;
		int current = 0;
		for (int via : order) {
			cost += costs[current][via + 1];
			current = via + 1;
		}
		return cost + costs[current][n - 1];
	}

	private static boolean nextPermutation(int[] a) {
		int i = a.length - 2;
		while (i >= 0 && a[i] >= a[i + 1]) {
			i--;
		}
		if (i < 0) {
			return false;
		}
		int j = a.length - 1;
		while (a[j] <= a[i]) {
			j--;
		}
		int t = a[i];
		a[i] = a[j];
		a[j] = t;
		for (int l = i + 1, r = a.length - 1; l < r; l++, r--) {
			t = a[l];
			a[l] = a[r];
			a[r] = t;
		}
		return true;
	}

	/** The stretches of segments from the search's origin to the target, in travel order. */
	private List<Stretch> stretches(Search search, Snap target, Arrival arrival) {
		List<Stretch> result = new ArrayList<Stretch>();
		Snap origin = search.origin;
		if (arrival.way == 0) {
			result.add(new Stretch(target.seg, origin.fraction, target.fraction));
			return result;
		}
		int node;
		if (arrival.way == 1) {
			result.add(new Stretch(target.seg, 0, target.fraction));
			node = target.seg.from;
		} else {
			result.add(new Stretch(target.seg, 1, target.fraction));
			node = target.seg.to;
		}
		while (true) {
			Seg seg = m_segments.get(search.predSeg[node]);
			boolean forward = search.predForward[node];
			if (search.seeded[node]) {
				result.add(new Stretch(seg, origin.fraction, forward ? 1 : 0));
				break;
			}
			result.add(new Stretch(seg, forward ? 0 : 1, forward ? 1 : 0));
			node = forward ? seg.from : seg.to;
		}
		Collections.reverse(result);
		return result;
	}

	// Lists the parts, groups them into streets and adds up the totals.
	private EnginePath buildPath(List<List<Stretch>> legs, int[] viaOrder, State state) {
		List<EnginePath.Street> streets = new ArrayList<EnginePath.Street>();
		double totalTime = 0;
		double totalDistance = 0;
		double lastHeading = Double.NaN;
		String name = null;
		List<EnginePath.Part> parts = null;
		String turn = null;
		for (List<Stretch> leg : legs) {
			boolean legStart = true;
			for (Stretch stretch : leg) {
				EnginePath.Part part = part(stretch, state);
				if (part == null) {
					continue;
				}
				totalTime += part.getTime();
				totalDistance += part.getDistance();
				boolean sameName = parts != null && equal(name, part.getSegment().getName());
				if (parts == null || legStart || !sameName) {
					if (parts != null) {
						streets.add(street(name, turn, parts));
					}
					if (Double.isNaN(lastHeading)) {
						turn = "depart";
					} else {
						turn = legStart ? "continue" : turnName(angle(lastHeading, heading(part.getPoints(), true)));
					}
					name = part.getSegment().getName();
					parts = new ArrayList<EnginePath.Part>();
				}
				parts.add(part);
				lastHeading = heading(part.getPoints(), false);
				legStart = false;
			}
		}
		if (parts != null) {
			streets.add(street(name, turn, parts));
		}
		return new EnginePath(totalTime, totalDistance, streets, viaOrder);
	}

	private EnginePath.Street street(String name, String turn, List<EnginePath.Part> parts) {
		double time = 0;
		double distance = 0;
		for (EnginePath.Part part : parts) {
			time += part.getTime();
			distance += part.getDistance();
		}
		String compass = compass(heading(parts.get(0).getPoints(), true));
		return new EnginePath.Street(name, turn, compass, distance, time, parts);
	}

	/** The part for a stretch, or null when it has no length. */
	private EnginePath.Part part(Stretch stretch, State state) {
		Seg seg = stretch.seg;
		double distance = Math.abs(stretch.end - stretch.start) * seg.length;
		if (distance < 0.01) {
			return null;
		}
		double time = distance / (state.speed[seg.index] / 3.6);
		return new EnginePath.Part(segment(seg, state), distance, time,
				pointsBetween(seg, stretch.start, stretch.end));
	}

	/** The points of a segment between two fractions of its length, in that order. */
	private static List<double[]> pointsBetween(Seg seg, double start, double end) {
		double low = Math.min(start, end) * seg.length;
		double high = Math.max(start, end) * seg.length;
		List<double[]> points = new ArrayList<double[]>();
		points.add(pointAt(seg, low));
		for (int i = 1; i < seg.points.length - 1; i++) {
			if (seg.along[i] > low && seg.along[i] < high) {
				points.add(seg.points[i]);
			}
		}
		points.add(pointAt(seg, high));
		if (start > end) {
			Collections.reverse(points);
		}
		return points;
	}

	/** The position at a distance from the segment's start. */
	private static double[] pointAt(Seg seg, double along) {
		for (int i = 1; i < seg.points.length; i++) {
			if (along <= seg.along[i] || i == seg.points.length - 1) {
				double piece = seg.along[i] - seg.along[i - 1];
				double t = piece <= 0 ? 0 : Math.max(0, Math.min(1, (along - seg.along[i - 1]) / piece));
				double[] a = seg.points[i - 1];
				double[] b = seg.points[i];
				return new double[] { a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]) };
			}
		}
		return seg.points[0].clone();
	}

	// ------------------------------------------------------------------ matrix

	/**
	 * The cost of the best path from every start to every end.
	 *
	 * @return costs[start][end]; a pair without a path, or with a point off the network, is not valid
	 * @throws EngineException if the engine is closed
	 */
	public EngineCost[][] matrix(List<double[]> starts, List<double[]> ends, EngineOptions options) throws EngineException {
		checkOpen();
		State state = state(options);
		Snap[] endSnaps = new Snap[ends.size()];
		String[] endErrors = new String[ends.size()];
		for (int k = 0; k < ends.size(); k++) {
			try {
				endSnaps[k] = snap(ends.get(k)[0], ends.get(k)[1], state, true);
			} catch (EngineException e) {
				endErrors[k] = e.getMessage();
			}
		}
		EngineCost[][] result = new EngineCost[starts.size()][ends.size()];
		for (int i = 0; i < starts.size(); i++) {
			Search search = null;
			String startError = null;
			try {
				search = search(snap(starts.get(i)[0], starts.get(i)[1], state, true), state);
			} catch (EngineException e) {
				startError = e.getMessage();
			}
			for (int k = 0; k < ends.size(); k++) {
				if (startError != null) {
					result[i][k] = new EngineCost(startError);
				} else if (endErrors[k] != null) {
					result[i][k] = new EngineCost(endErrors[k]);
				} else {
					Arrival arrival = arrive(search, endSnaps[k], state);
					result[i][k] = arrival == null
							? new EngineCost("No route found from " + format(starts.get(i)) + " to " + format(ends.get(k)))
							: new EngineCost(arrival.time, arrival.length);
				}
			}
		}
		return result;
	}

	// ------------------------------------------------------------------ reachable areas

	/**
	 * What can be reached from a point within each cost.
	 *
	 * @param lon longitude of the origin
	 * @param lat latitude of the origin
	 * @param costs seconds when options minimise time, otherwise metres
	 * @param options the network to use; isByTime says what the costs are
	 * @param isoOptions how the area off the network is drawn
	 * @return one band per cost, in the order of costs
	 * @throws EngineException if the origin is off the network
	 */
	public List<EngineIsoBand> reachable(double lon, double lat, double[] costs, EngineOptions options,
			EngineIsoOptions isoOptions) throws EngineException {
		checkOpen();
		State state = state(options);
		Snap origin = snap(lon, lat, state, true);
		boolean byTime = options.isByTime();
		double maxOffRoad = isoOptions.getMaxOffRoadDistance();
		boolean onNetwork = maxOffRoad <= 0 || origin.distance <= maxOffRoad;
		double startCost = byTime ? origin.distance / (isoOptions.getDefaultAmbientSpeed() / 3.6) : origin.distance;
		Search search = onNetwork ? search(origin, state) : null;

		double[] sorted = costs.clone();
		Arrays.sort(sorted);
		Map<Double, Geometry> areas = new HashMap<Double, Geometry>();
		Map<Double, List<double[]>> nodes = new HashMap<Double, List<double[]>>();
		GeometryFactory factory = new GeometryFactory();
		for (double cost : sorted) {
			List<Coordinate> coordinates = new ArrayList<Coordinate>();
			List<double[]> reachedNodes = new ArrayList<double[]>();
			spread(coordinates, new double[] { lon, lat }, spreadDistance(cost, null, byTime, isoOptions));
			if (search != null && startCost <= cost) {
				spread(coordinates, origin.position, spreadDistance(cost - startCost, origin.seg, byTime, isoOptions));
				Seg seg = origin.seg;
				if (seg.forward) {
					reachAlong(coordinates, seg, origin.fraction, 1, startCost, cost, state, byTime, isoOptions);
				}
				if (seg.backward) {
					reachAlong(coordinates, seg, origin.fraction, 0, startCost, cost, state, byTime, isoOptions);
				}
				for (int n = 0; n < m_nodes.size(); n++) {
					double nodeCost = startCost + search.cost[n];
					if (nodeCost > cost) {
						continue;
					}
					Node node = m_nodes.get(n);
					reachedNodes.add(new double[] { node.lon, node.lat });
					Seg via = search.predSeg[n] < 0 ? null : m_segments.get(search.predSeg[n]);
					spread(coordinates, new double[] { node.lon, node.lat },
							spreadDistance(cost - nodeCost, via, byTime, isoOptions));
					for (Seg next : node.segments) {
						if (!state.usable(next)) {
							continue;
						}
						if (next.from == n && next.forward) {
							reachAlong(coordinates, next, 0, 1, nodeCost, cost, state, byTime, isoOptions);
						}
						if (next.to == n && next.backward) {
							reachAlong(coordinates, next, 1, 0, nodeCost, cost, state, byTime, isoOptions);
						}
					}
				}
			}
			Geometry hull = factory.createMultiPointFromCoords(coordinates.toArray(new Coordinate[coordinates.size()]))
					.convexHull();
			if (!(hull instanceof Polygon)) {
				hull = hull.buffer(1e-6);
			}
			areas.put(cost, hull);
			nodes.put(cost, reachedNodes);
		}

		List<EngineIsoBand> bands = new ArrayList<EngineIsoBand>();
		for (double cost : costs) {
			Geometry area = areas.get(cost);
			if (isoOptions.isDonut()) {
				int index = Arrays.binarySearch(sorted, cost);
				while (index > 0 && sorted[index - 1] == cost) {
					index--;
				}
				if (index > 0) {
					area = area.difference(areas.get(sorted[index - 1]));
				}
			}
			bands.add(new EngineIsoBand(nodes.get(cost), polygons(area)));
		}
		return bands;
	}

	/** Adds the points of a segment reached from one end (fraction from) towards the other. */
	private void reachAlong(List<Coordinate> coordinates, Seg seg, double from, double to, double startCost,
			double cost, State state, boolean byTime, EngineIsoOptions isoOptions) {
		double whole = byTime ? state.time(seg) : seg.length;
		double span = Math.abs(to - from);
		if (whole <= 0 || span <= 0) {
			return;
		}
		double reach = Math.min(span, (cost - startCost) / whole);
		double end = from + Math.signum(to - from) * reach;
		for (double[] point : pointsBetween(seg, from, end)) {
			double fraction = alongOf(seg, point) / seg.length;
			double spent = startCost + Math.abs(fraction - from) * whole;
			spread(coordinates, point, spreadDistance(Math.max(0, cost - spent), seg, byTime, isoOptions));
		}
	}

	/** Distance of a point of the segment from the segment's start. */
	private static double alongOf(Seg seg, double[] point) {
		double best = 0;
		double bestDistance = Double.POSITIVE_INFINITY;
		for (int i = 1; i < seg.points.length; i++) {
			double[] p = project(seg.points[i - 1], seg.points[i], point);
			if (p[2] < bestDistance) {
				bestDistance = p[2];
				best = seg.along[i - 1] + p[3] * (seg.along[i] - seg.along[i - 1]);
			}
		}
		return best;
	}

	/** How far off the network the remaining cost goes, in metres. */
	private double spreadDistance(double remaining, Seg seg, boolean byTime, EngineIsoOptions isoOptions) {
		String roadType = seg == null ? null : seg.roadType;
		double distance;
		if (byTime) {
			Double speed = roadType == null ? null : isoOptions.getAmbientSpeeds().get(roadType);
			double ambient = speed == null ? isoOptions.getDefaultAmbientSpeed() : speed.doubleValue();
			distance = remaining * ambient / 3.6;
		} else {
			Double factor = roadType == null ? null : isoOptions.getPropagationFactors().get(roadType);
			distance = remaining * (factor == null ? isoOptions.getDefaultPropagationFactor() : factor.doubleValue());
		}
		if (isoOptions.getMaxOffRoadDistance() > 0) {
			distance = Math.min(distance, isoOptions.getMaxOffRoadDistance());
		}
		return distance;
	}

	/** Adds a point and, for a positive distance, eight points around it at that distance. */
	private static void spread(List<Coordinate> coordinates, double[] point, double distance) {
		coordinates.add(new Coordinate(point[0], point[1]));
		if (distance <= 0) {
			return;
		}
		double dLat = Math.toDegrees(distance / EARTH_RADIUS);
		double dLon = dLat / Math.cos(Math.toRadians(point[1]));
		for (int i = 0; i < 8; i++) {
			double a = i * Math.PI / 4;
			coordinates.add(new Coordinate(point[0] + dLon * Math.sin(a), point[1] + dLat * Math.cos(a)));
		}
	}

	private static List<EngineIsoBand.Polygon> polygons(Geometry area) {
		List<EngineIsoBand.Polygon> result = new ArrayList<EngineIsoBand.Polygon>();
		for (int i = 0; i < area.getNumGeometries(); i++) {
			Geometry part = area.getGeometryN(i);
			if (!(part instanceof Polygon) || part.isEmpty()) {
				continue;
			}
			Polygon polygon = (Polygon) part;
			List<List<double[]>> holes = new ArrayList<List<double[]>>();
			for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
				holes.add(ring(polygon.getInteriorRingN(h)));
			}
			result.add(new EngineIsoBand.Polygon(ring(polygon.getExteriorRing()), holes));
		}
		return result;
	}

	private static List<double[]> ring(LineString ring) {
		List<double[]> points = new ArrayList<double[]>();
		for (Coordinate c : ring.getCoordinates()) {
			points.add(new double[] { c.x, c.y });
		}
		return points;
	}

	// ------------------------------------------------------------------ segments

	/**
	 * A segment by id, as it is after the persistent updates and the options' updates.
	 *
	 * @throws EngineException if the network has no segment with this id
	 */
	public EngineSegment segment(String id, EngineOptions options) throws EngineException {
		checkOpen();
		Seg seg = m_segmentsById.get(canonicalSegmentId(id));
		if (seg == null) {
			throw new EngineException(EngineException.Reason.UNKNOWN_SEGMENT, "Segment not found: " + id);
		}
		return segment(seg, state(options));
	}

	/**
	 * The segments nearest to a point (several when they are equally near, e.g. at a crossing),
	 * excluded ones included.
	 *
	 * @throws EngineException if the point is off the network
	 */
	public List<EngineSegment> segmentsAt(double lon, double lat, EngineOptions options) throws EngineException {
		checkOpen();
		State state = state(options);
		Snap nearest = snap(lon, lat, state, false);
		List<EngineSegment> result = new ArrayList<EngineSegment>();
		for (Seg seg : m_segments) {
			Snap snap = snapTo(seg, lon, lat);
			if (snap.distance <= nearest.distance + SAME_DISTANCE) {
				result.add(segment(seg, state));
			}
		}
		return result;
	}

	private EngineSegment segment(Seg seg, State state) {
		int direction;
		if (state.excluded[seg.index]) {
			direction = EngineSegment.NOT_TRAVERSABLE;
		} else if (seg.forward && seg.backward) {
			direction = EngineSegment.BOTH_WAYS;
		} else if (seg.forward) {
			direction = EngineSegment.FROM_TO;
		} else {
			direction = EngineSegment.TO_FROM;
		}
		List<double[]> points = new ArrayList<double[]>();
		for (double[] point : seg.points) {
			points.add(point.clone());
		}
		double turn = seg.points.length > 2
				? angle(bearing(seg.points[0], seg.points[1]),
						bearing(seg.points[seg.points.length - 2], seg.points[seg.points.length - 1]))
				: 0;
		return new EngineSegment(seg.id, seg.name, seg.altNames, m_language, state.roadType[seg.index], seg.length,
				state.time(seg), state.speed[seg.index], direction, seg.toll, seg.roundabout, points, turn,
				compass(bearing(seg.points[0], seg.points[seg.points.length - 1])), junction(seg.from),
				junction(seg.to));
	}

	private int junction(int node) {
		return m_nodes.get(node).segments.size() >= 3 ? EngineSegment.JUNCTION_SIMPLE : EngineSegment.JUNCTION_OTHER;
	}

	// ------------------------------------------------------------------ updates

	/**
	 * Applies updates and resets and keeps them in the database's update file. A later change of
	 * the same kind for the same segment, point or road type replaces the earlier one; a reset
	 * removes it.
	 *
	 * @throws EngineException if an update names an unknown segment or a point off the network,
	 *             or the file cannot be written; then nothing is changed
	 */
	public synchronized void applyPersistentUpdates(List<EngineUpdate> updates) throws EngineException {
		checkOpen();
		for (EngineUpdate update : updates) {
			check(update);
		}
		LinkedHashMap<String, EngineUpdate> before = new LinkedHashMap<String, EngineUpdate>(m_persistentUpdates);
		for (EngineUpdate update : updates) {
			if (update.getAction().isReset()) {
				m_persistentUpdates.remove(update.key());
				if (update.getTarget() == EngineUpdate.Target.POINT) {
					removePointUpdates(update);
				}
			} else {
				m_persistentUpdates.remove(update.key());
				m_persistentUpdates.put(update.key(), update);
			}
		}
		try {
			writeUpdateFile();
		} catch (EngineException e) {
			m_persistentUpdates.clear();
			m_persistentUpdates.putAll(before);
			throw e;
		}
	}

	/** Removes the point updates of the reset's kind that apply to the same segment as the reset. */
	private void removePointUpdates(EngineUpdate reset) throws EngineException {
		Seg seg = pointSegment(reset.getLon(), reset.getLat());
		String aspect = reset.getAction().aspect();
		Iterator<EngineUpdate> it = m_persistentUpdates.values().iterator();
		while (it.hasNext()) {
			EngineUpdate update = it.next();
			if (update.getTarget() == EngineUpdate.Target.POINT && aspect.equals(update.getAction().aspect())
					&& pointSegment(update.getLon(), update.getLat()) == seg) {
				it.remove();
			}
		}
	}

	/** Removes every persistent update. */
	public synchronized void resetPersistentUpdates() throws EngineException {
		checkOpen();
		m_persistentUpdates.clear();
		writeUpdateFile();
	}

	/**
	 * The persistent updates of one kind.
	 *
	 * @param target SEGMENT, ROAD_TYPE or POINT; null for all
	 * @param filter segment ids or road types to keep; null or empty for every one of the kind
	 * @return the updates in the order they were made
	 * @throws EngineException if the engine is closed
	 */
	public synchronized List<EngineUpdate> readPersistentUpdates(EngineUpdate.Target target, Collection<String> filter)
			throws EngineException {
		checkOpen();
		Set<String> keep = new HashSet<String>();
		if (filter != null) {
			for (String value : filter) {
				keep.add(target == EngineUpdate.Target.SEGMENT ? canonicalSegmentId(value) : value);
			}
		}
		List<EngineUpdate> result = new ArrayList<EngineUpdate>();
		for (EngineUpdate update : m_persistentUpdates.values()) {
			if (target != null && update.getTarget() != target) {
				continue;
			}
			if (!keep.isEmpty()) {
				String value = update.getTarget() == EngineUpdate.Target.SEGMENT
						? canonicalSegmentId(update.getSegmentId())
						: update.getRoadType();
				if (!keep.contains(value)) {
					continue;
				}
			}
			result.add(update);
		}
		return result;
	}

	private void check(EngineUpdate update) throws EngineException {
		if (update.getTarget() == null || update.getAction() == null) {
			throw new EngineException(EngineException.Reason.OTHER, "Update without target or action");
		}
		switch (update.getTarget()) {
		case SEGMENT:
			if (!m_segmentsById.containsKey(canonicalSegmentId(update.getSegmentId()))) {
				throw new EngineException(EngineException.Reason.UNKNOWN_SEGMENT, "Segment not found: " + update.getSegmentId());
			}
			break;
		case POINT:
			pointSegment(update.getLon(), update.getLat());
			break;
		default:
			if (update.getRoadType() == null) {
				throw new EngineException(EngineException.Reason.OTHER, "Road type update without road type");
			}
			break;
		}
	}

	private void readUpdateFile() throws EngineException {
		if (!m_updateFile.isFile()) {
			return;
		}
		try {
			List<EngineUpdate> updates = MAPPER.readValue(m_updateFile, new TypeReference<List<EngineUpdate>>() {
			});
			for (EngineUpdate update : updates) {
				m_persistentUpdates.put(update.key(), update);
			}
		} catch (IOException e) {
			throw new EngineException("Cannot read persistent updates " + m_updateFile + ": " + e.getMessage(), e);
		}
	}

	private void writeUpdateFile() throws EngineException {
		try {
			File folder = m_updateFile.getParentFile();
			if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
				throw new IOException("cannot create " + folder);
			}
			MAPPER.writerWithDefaultPrettyPrinter().writeValue(m_updateFile,
					new ArrayList<EngineUpdate>(m_persistentUpdates.values()));
		} catch (IOException e) {
			throw new EngineException("Cannot write persistent updates " + m_updateFile + ": " + e.getMessage(), e);
		}
	}

	/** The segment a point update applies to: the nearest one, whatever its state. */
	private Seg pointSegment(double lon, double lat) throws EngineException {
		String key = lon + "," + lat;
		synchronized (m_pointSegments) {
			Seg seg = m_pointSegments.get(key);
			if (seg == null) {
				seg = nearest(lon, lat, null);
				if (seg == null || snapTo(seg, lon, lat).distance > m_maxSnapDistance) {
					throw outside(lon, lat);
				}
				m_pointSegments.put(key, seg);
			}
			return seg;
		}
	}

	/** The network after the persistent updates and then the options' updates. */
	private State state(EngineOptions options) {
		State state = new State(options);
		List<EngineUpdate> updates;
		synchronized (this) {
			updates = new ArrayList<EngineUpdate>(m_persistentUpdates.values());
		}
		updates.addAll(options.getUpdates());
		for (Seg seg : m_segments) {
			Double historic = options.getTimeBucket() == null ? null : seg.historicSpeeds.get(options.getTimeBucket());
			state.speed[seg.index] = historic == null ? seg.speed : historic.doubleValue();
			state.roadType[seg.index] = seg.roadType;
		}
		// road type changes first, so that road type speed changes meet the new types
		for (EngineUpdate update : updates) {
			if (update.getTarget() == EngineUpdate.Target.SEGMENT && "roadType".equals(update.getAction().aspect())) {
				Seg seg = m_segmentsById.get(canonicalSegmentId(update.getSegmentId()));
				if (seg != null) {
					state.roadType[seg.index] = update.getAction().isReset() ? seg.roadType : update.getRoadType();
				}
			}
		}
		double[] base = state.speed.clone();
		for (EngineUpdate update : updates) {
			if (update.getTarget() != EngineUpdate.Target.ROAD_TYPE) {
				continue;
			}
			for (Seg seg : m_segments) {
				if (update.getRoadType().equals(state.roadType[seg.index])) {
					state.speed[seg.index] = update.getAction() == EngineUpdate.Action.RESET_SPEED ? base[seg.index]
							: changedSpeed(state.speed[seg.index], update);
				}
			}
		}
		double[] typeSpeed = state.speed.clone();
		for (EngineUpdate update : updates) {
			Seg seg;
			if (update.getTarget() == EngineUpdate.Target.SEGMENT) {
				seg = m_segmentsById.get(canonicalSegmentId(update.getSegmentId()));
			} else if (update.getTarget() == EngineUpdate.Target.POINT) {
				try {
					seg = pointSegment(update.getLon(), update.getLat());
				} catch (EngineException e) {
					LOG.warn("Update at a point off the network ignored: " + e.getMessage());
					seg = null;
				}
			} else {
				continue;
			}
			if (seg == null) {
				continue;
			}
			switch (update.getAction()) {
			case EXCLUDE:
				state.excluded[seg.index] = true;
				break;
			case RESET_EXCLUDE:
				state.excluded[seg.index] = false;
				break;
			case RESET_SPEED:
				state.speed[seg.index] = typeSpeed[seg.index];
				break;
			case SPEED:
			case SPEED_PERCENTAGE:
			case SPEED_RELATIVE:
				state.speed[seg.index] = changedSpeed(state.speed[seg.index], update);
				break;
			default:
				break;
			}
		}
		return state;
	}

	private static double changedSpeed(double speed, EngineUpdate update) {
		double result;
		switch (update.getAction()) {
		case SPEED:
			result = update.getValue();
			break;
		case SPEED_PERCENTAGE:
			result = speed * (1 + update.getValue() / 100);
			break;
		case SPEED_RELATIVE:
			result = speed + update.getValue();
			break;
		default:
			result = speed;
			break;
		}
		return Math.max(MIN_SPEED, result);
	}

	// ------------------------------------------------------------------ search

	/** Dijkstra from a snapped point over the usable segments. */
	private Search search(Snap origin, State state) {
		Search search = new Search(origin, m_nodes.size());
		PriorityQueue<double[]> queue = new PriorityQueue<double[]>((a, b) -> Double.compare(a[0], b[0]));
		Seg seg = origin.seg;
		double cost = state.cost(seg);
		double time = state.time(seg);
		if (seg.forward) {
			double f = 1 - origin.fraction;
			label(search, queue, seg.to, f * cost, f * time, f * seg.length, seg, true);
			search.seeded[seg.to] = true;
		}
		if (seg.backward && origin.fraction * cost < search.cost[seg.from]) {
			double f = origin.fraction;
			label(search, queue, seg.from, f * cost, f * time, f * seg.length, seg, false);
			search.seeded[seg.from] = true;
		}
		boolean[] done = new boolean[m_nodes.size()];
		while (!queue.isEmpty()) {
			int node = (int) queue.poll()[1];
			if (done[node]) {
				continue;
			}
			done[node] = true;
			for (Seg next : m_nodes.get(node).segments) {
				if (!state.usable(next)) {
					continue;
				}
				double nextCost = state.cost(next);
				double nextTime = state.time(next);
				if (next.from == node && next.forward) {
					relax(search, queue, node, next.to, nextCost, nextTime, next, true);
				}
				if (next.to == node && next.backward) {
					relax(search, queue, node, next.from, nextCost, nextTime, next, false);
				}
			}
		}
		return search;
	}

	private static void relax(Search search, PriorityQueue<double[]> queue, int node, int other, double cost,
			double time, Seg seg, boolean forward) {
		double total = search.cost[node] + cost;
		if (total < search.cost[other]) {
			search.seeded[other] = false;
			label(search, queue, other, total, search.time[node] + time, search.length[node] + seg.length, seg, forward);
		}
	}

	private static void label(Search search, PriorityQueue<double[]> queue, int node, double cost, double time,
			double length, Seg seg, boolean forward) {
		search.cost[node] = cost;
		search.time[node] = time;
		search.length[node] = length;
		search.predSeg[node] = seg.index;
		search.predForward[node] = forward;
		queue.add(new double[] { cost, node });
	}

	/** The cheapest way from the search's origin onto the target, or null when there is none. */
	private static Arrival arrive(Search search, Snap target, State state) {
		Seg seg = target.seg;
		double cost = state.cost(seg);
		double time = state.time(seg);
		double q = target.fraction;
		Arrival best = null;
		Snap origin = search.origin;
		if (origin.seg == seg) {
			double d = q - origin.fraction;
			if ((d >= 0 && seg.forward) || (d < 0 && seg.backward)) {
				double f = Math.abs(d);
				best = new Arrival(f * cost, f * time, f * seg.length, 0);
			}
		}
		if (seg.forward && search.cost[seg.from] < Double.POSITIVE_INFINITY) {
			double c = search.cost[seg.from] + q * cost;
			if (best == null || c < best.cost) {
				best = new Arrival(c, search.time[seg.from] + q * time, search.length[seg.from] + q * seg.length, 1);
			}
		}
		if (seg.backward && search.cost[seg.to] < Double.POSITIVE_INFINITY) {
			double f = 1 - q;
			double c = search.cost[seg.to] + f * cost;
			if (best == null || c < best.cost) {
				best = new Arrival(c, search.time[seg.to] + f * time, search.length[seg.to] + f * seg.length, 2);
			}
		}
		return best;
	}

	// ------------------------------------------------------------------ snapping

	/**
	 * The nearest point on a segment the request may use (usableOnly) or on any segment.
	 *
	 * @throws EngineException when it is farther than the network's snap distance
	 */
	private Snap snap(double lon, double lat, State state, boolean usableOnly) throws EngineException {
		Seg seg = nearest(lon, lat, usableOnly ? state : null);
		if (seg == null) {
			throw outside(lon, lat);
		}
		Snap snap = snapTo(seg, lon, lat);
		if (snap.distance > m_maxSnapDistance) {
			throw outside(lon, lat);
		}
		return snap;
	}

	private Seg nearest(double lon, double lat, State state) {
		Seg best = null;
		double bestDistance = Double.POSITIVE_INFINITY;
		for (Seg seg : m_segments) {
			if (state != null && !state.usable(seg)) {
				continue;
			}
			double distance = snapTo(seg, lon, lat).distance;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = seg;
			}
		}
		return best;
	}

	private static Snap snapTo(Seg seg, double lon, double lat) {
		double[] point = { lon, lat };
		double bestDistance = Double.POSITIVE_INFINITY;
		double bestAlong = 0;
		double[] bestPosition = null;
		for (int i = 1; i < seg.points.length; i++) {
			double[] p = project(seg.points[i - 1], seg.points[i], point);
			if (p[2] < bestDistance) {
				bestDistance = p[2];
				bestAlong = seg.along[i - 1] + p[3] * (seg.along[i] - seg.along[i - 1]);
				bestPosition = new double[] { p[0], p[1] };
			}
		}
		double fraction = seg.length <= 0 ? 0 : bestAlong / seg.length;
		return new Snap(seg, fraction, bestPosition, distance(point, bestPosition));
	}

	/**
	 * Projects a point onto the piece a-b in a local plane around the point.
	 *
	 * @return {lon, lat, distance in metres, fraction along the piece}
	 */
	private static double[] project(double[] a, double[] b, double[] p) {
		double scale = Math.cos(Math.toRadians(p[1]));
		double ax = (a[0] - p[0]) * scale;
		double ay = a[1] - p[1];
		double bx = (b[0] - p[0]) * scale;
		double by = b[1] - p[1];
		double dx = bx - ax;
		double dy = by - ay;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
		double[] position = { a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]) };
		return new double[] { position[0], position[1], distance(p, position), t };
	}

	private static EngineException outside(double lon, double lat) {
		return new EngineException(EngineException.Reason.OUTSIDE_NETWORK, "Point outside boundaries: " + lon + ", " + lat);
	}

	// ------------------------------------------------------------------ geometry helpers

	/** Great circle distance in metres (haversine). */
	static double distance(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[1]);
		double lat2 = Math.toRadians(b[1]);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(b[0] - a[0]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** Initial bearing from a to b in degrees clockwise from north, 0 to 360. */
	private static double bearing(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[1]);
		double lat2 = Math.toRadians(b[1]);
		double dLon = Math.toRadians(b[0] - a[0]);
		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
		return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}

	/** Heading at the start (first) or end of a list of points. */
	private static double heading(List<double[]> points, boolean first) {
		if (first) {
			for (int i = 1; i < points.size(); i++) {
				if (!Arrays.equals(points.get(0), points.get(i))) {
					return bearing(points.get(0), points.get(i));
				}
			}
		} else {
			double[] last = points.get(points.size() - 1);
			for (int i = points.size() - 2; i >= 0; i--) {
				if (!Arrays.equals(points.get(i), last)) {
					return bearing(points.get(i), last);
				}
			}
		}
		return 0;
	}

	/** Turn from one heading to another, -180 to 180, positive to the right. */
	private static double angle(double from, double to) {
		double a = (to - from) % 360;
		if (a > 180) {
			a -= 360;
		} else if (a <= -180) {
			a += 360;
		}
		return a;
	}

	private static String turnName(double angle) {
		double a = Math.abs(angle);
		String side = angle > 0 ? "right" : "left";
		if (a < 20) {
			return "straight";
		} else if (a < 45) {
			return "slight " + side;
		} else if (a < 135) {
			return side;
		} else if (a < 170) {
			return "sharp " + side;
		}
		return "u-turn";
	}

	private static String compass(double bearing) {
		return COMPASS[(int) Math.round(bearing / 45) % 8];
	}

	private static boolean tooSmall(double limit, double vehicle) {
		return limit > 0 && vehicle > 0 && vehicle > limit;
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static String format(double[] point) {
		return point[0] + ", " + point[1];
	}

	// ------------------------------------------------------------------ life cycle

	/** Releases the engine; later calls fail. Persistent updates are already on disk. */
	public void close() {
		m_closed = true;
	}

	private void checkOpen() throws EngineException {
		if (m_closed) {
			throw new EngineException(EngineException.Reason.OTHER, "The routing engine of " + m_name + " is closed");
		}
	}
}
