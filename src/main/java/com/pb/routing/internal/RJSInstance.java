/*
 * Turns the service's route, multi-point, matrix, travel-boundary, segment-lookup and
 * persistent-update requests into calls on one Engine, and turns the engine's answers back into
 * result objects in the units the preferences ask for. The engine works in metres, seconds,
 * Engine.ENGINE_SPEED_UNIT speeds and longitude/latitude double pairs. Each public process method
 * follows the same path: it builds EngineOptions from the preferences, calls the engine, maps an
 * EngineException to a coded RoutingException through toRoutingException, and then wraps the
 * answer. Routes also pass through routeStreets and the nested Directions class, which writes one
 * English or French direction line per street. The engine, database name and coordinate system are
 * set once in the constructor, and destroy closes the engine.
 */
package com.pb.routing.internal;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.MultiPolygon;
import com.mapinfo.midev.geometry.impl.Polygon;
import com.mapinfo.midev.unit.AngularUnit;
import com.mapinfo.midev.unit.Length;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.Velocity;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.Time;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.constants.RoadTypeConstantsMapping;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.exceptions.RouteCalculationException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.engine.Engine;
import com.pb.routing.internal.engine.EngineCost;
import com.pb.routing.internal.engine.EngineException;
import com.pb.routing.internal.engine.EngineIsoBand;
import com.pb.routing.internal.engine.EngineIsoOptions;
import com.pb.routing.internal.engine.EngineOptions;
import com.pb.routing.internal.engine.EnginePath;
import com.pb.routing.internal.engine.EngineSegment;
import com.pb.routing.internal.engine.EngineUpdate;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.preferences.RoutingDataPreferences;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.request.IsoRequest;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.request.RouteRequest;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.MultiPointResult;
import com.pb.routing.internal.response.RouteResult;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.response.RoutingResult;
import com.pb.routing.internal.response.iso.IsoDefinition;
import com.pb.routing.internal.response.iso.IsoPolygonResult;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.iso.IsoResult;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.response.matrix.RouteCost;
import com.pb.routing.internal.route.IntermediatePoint;
import com.pb.routing.internal.route.RouteStreet;
import com.pb.routing.internal.update.PointExclude;
import com.pb.routing.internal.update.PointExcludeReset;
import com.pb.routing.internal.update.PointSpeedPercentageUpdate;
import com.pb.routing.internal.update.PointSpeedReset;
import com.pb.routing.internal.update.PointSpeedUpdate;
import com.pb.routing.internal.update.PointSpeedUpdateRelative;
import com.pb.routing.internal.update.RoadTypeSpeedPercentageUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedReset;
import com.pb.routing.internal.update.RoadTypeSpeedUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedUpdateRelative;
import com.pb.routing.internal.update.SegmentExclude;
import com.pb.routing.internal.update.SegmentExcludeReset;
import com.pb.routing.internal.update.SegmentRoadTypeReset;
import com.pb.routing.internal.update.SegmentRoadTypeUpdate;
import com.pb.routing.internal.update.SegmentSpeedPercentageUpdate;
import com.pb.routing.internal.update.SegmentSpeedReset;
import com.pb.routing.internal.update.SegmentSpeedUpdate;
import com.pb.routing.internal.update.SegmentSpeedUpdateRelative;
import com.pb.routing.internal.update.TransientUpdate;
import com.pb.routing.internal.update.Update;
import com.pb.routing.unit.WeightUnit;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The routing engine instance of one database. It turns the service's requests, preferences and
 * updates into calls on the engine and the engine's answers into the service's result classes.
 * Points are in the route coordinate system, longitude/latitude, which is the engine's own.
 */
public final class RJSInstance {

	private static final Log LOG = LogFactory.getLog(RJSInstance.class);

	/**
	 * How much more or less readily each road type preference makes a road taken: the cost of its
	 * segments is divided by the factor.
	 */
	private static final Map<Integer, Double> PREFERENCE_FACTORS = new HashMap<Integer, Double>();

	static {
		// Going by the division described above, AVOID makes a segment 100 times dearer (cost /
		// 0.01), LOW doubles it (cost / 0.5), MEDIUM leaves it as it is and HIGH halves it. A 60 s
		// segment on a LOW road therefore weighs 120 s in the search.
		PREFERENCE_FACTORS.put(Integer.valueOf(RoadTypeConstantsMapping.PREFERENCE_AVOID), Double.valueOf(0.01));
		PREFERENCE_FACTORS.put(Integer.valueOf(RoadTypeConstantsMapping.PREFERENCE_LOW), Double.valueOf(0.5));
		PREFERENCE_FACTORS.put(Integer.valueOf(RoadTypeConstantsMapping.PREFERENCE_MEDIUM), Double.valueOf(1));
		PREFERENCE_FACTORS.put(Integer.valueOf(RoadTypeConstantsMapping.PREFERENCE_HIGH), Double.valueOf(2));
	}

	/**
	 * Kept so destroy can name the database in its log line.
	 */
	private final String m_databaseName;
	private final Engine m_engine;
	/**
	 * Given to every polygon of a travel boundary result. The points themselves are never
	 * reprojected, because the engine already works in this system.
	 */
	private final CoordSys m_routeCoordSys;

	/**
	 * Opens the engine over the road networks of a database.
	 *
	 * @param databaseName the database name
	 * @param networkFiles the road network files of the database's datasets
	 * @param updateFolder the folder of the persistent update files
	 * @param routeCoordSys the coordinate system of the engine's points
	 * @throws RoutingException when a network or the update file cannot be read
	 */
	public RJSInstance(final String databaseName, final List<File> networkFiles, final File updateFolder,
			final CoordSys routeCoordSys) throws RoutingException {
		m_databaseName = databaseName;
		m_routeCoordSys = routeCoordSys;
		try {
			// m_engine is final and is assigned only here. A failure throws from the constructor,
			// so no instance exists without an open engine.
			m_engine = new Engine(databaseName, networkFiles, updateFolder);
		} catch (EngineException e) {
			// Code 5000 carries the database name as its message argument, while the engine's own
			// text is kept as the message.
			throw new RoutingException(e.getMessage(), 5000, new Object[] { databaseName });
		}
	}

	// ----------------------------------------------------------------- routes

	/**
	 * Calculates a point-to-point route.
	 *
	 * @throws RoutingException (5008) for a point off the network, (6002) when no route exists
	 */
	public RouteResult processRouteRequest(final RouteRequest request) throws RoutingException {
		// The same preferences drive both the engine options and the units of the result.
		final RoutingPreferences prefs = request.getRoutingPrefs();
		final List<double[]> points = new ArrayList<double[]>();
		// The start comes first and the end last. Since reorder is false, the engine routes the
		// list in this order.
		points.add(toPoint(request.getStartPoint()));
		points.add(toPoint(request.getEndPoint()));
		final EnginePath path = route(points, false, routingOptions(prefs, request.getVehicleAttributes()));

		final RouteResult result = new RouteResult();
		// Fills in the totals, the preferences and the streets.
		fillResult(result, path, prefs);
		return result;
	}

	/**
	 * Calculates a route through intermediate points, reordering them when the preferences allow.
	 *
	 * @throws RoutingException (5008) for a point off the network, (6002) when no route exists
	 */
	public MultiPointResult processMultiPointRequest(final MultiPointRequest request) throws RoutingException {
		final RoutingPreferences prefs = request.getMultiPointPrefs();
		// A null list is treated as empty, so the loops below and the visited array work and the
		// route runs straight from start to end.
		final IntermediatePoint[] intermediatePoints = request.getIntermediatePoints() == null
				? new IntermediatePoint[0]
				: request.getIntermediatePoints();
		final List<double[]> points = new ArrayList<double[]>();
		points.add(toPoint(request.getStartPoint()));
		for (IntermediatePoint intermediatePoint : intermediatePoints) {
			points.add(toPoint(intermediatePoint.getPoint()));
		}
		points.add(toPoint(request.getEndPoint()));
		// When the preferences allow it, the engine may reorder the via points. path.getViaOrder()
		// then reports the order it chose.
		final EnginePath path = route(points, prefs.getOptimizeIntermediatePoints(),
				routingOptions(prefs, request.getVehicleAttributes()));

		final MultiPointResult result = new MultiPointResult();
		fillResult(result, path, prefs);
		// viaOrder maps visit position to request index. Vias A, B, C with viaOrder {2, 0, 1} come
		// back as C, A, B. viaOrder must have at least as many entries as there are intermediate
		// points.
		final IntermediatePoint[] visited = new IntermediatePoint[intermediatePoints.length];
		for (int i = 0; i < visited.length; i++) {
			visited[i] = intermediatePoints[path.getViaOrder()[i]];
		}
		result.setIntermediatePoints(visited);
		return result;
	}

	private EnginePath route(final List<double[]> points, final boolean reorder, final EngineOptions options)
			throws RoutingException {
		try {
			// This is the one place where a route's EngineException becomes a coded
			// RoutingException.
			return m_engine.route(points, reorder, options);
		} catch (EngineException e) {
			throw toRoutingException(e);
		}
	}

	private void fillResult(final RoutingResult result, final EnginePath path, final RoutingPreferences prefs) {
		// The engine reports totals in seconds and metres; time and length convert them into the
		// preference units.
		result.setTime(time(path.getTime(), prefs.getTimeUnit()));
		result.setDistance(length(path.getDistance(), prefs.getDistanceUnit()));
		result.setPreferences(prefs);
		result.setRouteStreets(routeStreets(path, prefs));
	}

	/**
	 * One RouteStreet per street of the path, with its directions, and its time and distance when
	 * asked for. The street's points follow the segment geometry preference: every point, only the
	 * end points of each segment, or none.
	 */
	private RouteStreet[] routeStreets(final EnginePath path, final RoutingPreferences prefs) {
		// Built once per route because it reads the language, style, name and unit preferences up
		// front.
		final Directions directions = new Directions(prefs);
		final List<RouteStreet> streets = new ArrayList<RouteStreet>();
		for (EnginePath.Street street : path.getStreets()) {
			final RouteStreet routeStreet = new RouteStreet();
			routeStreet.setDirections(directions.text(street));
			if (prefs.getReturnTime()) {
				routeStreet.setStreetTime(time(street.getTime(), prefs.getTimeUnit()));
			}
			if (prefs.getReturnDistance()) {
				routeStreet.setStreetDistance(length(street.getDistance(), prefs.getDistanceUnit()));
			}
			final List<RouteSegment> segments = new ArrayList<RouteSegment>();
			final DirectPositionArray streetPoints = new DirectPositionArray();
			for (EnginePath.Part part : street.getParts()) {
				// The distance and time are those of the part of the segment the route covers, not
				// of the whole segment. The null velocity and angular units select the engine
				// speed unit and degrees.
				final RouteSegment segment = routeSegment(part.getSegment(), part.getDistance(), part.getTime(),
						prefs.getDistanceUnit(), prefs.getTimeUnit(), null, null);
				// Each segment always keeps all of its points, whatever the geometry preference.
				// Only the street's own points follow the preference.
				segment.setRoutePoints(positions(part.getPoints(), RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL));
				segments.add(segment);
				// appendNew drops the joint point two parts share. With END geometry, parts [a, b,
				// c] and [c, d] give a, c and c, d, so the street gets a, c, d.
				appendNew(streetPoints, positions(part.getPoints(), prefs.getReturnSegmentGeometry()));
			}
			routeStreet.setRouteSegments(segments.toArray(new RouteSegment[segments.size()]));
			routeStreet.setRoutePoints(streetPoints);
			streets.add(routeStreet);
		}
		return streets.toArray(new RouteStreet[streets.size()]);
	}

	/**
	 * The options of a route from its preferences and vehicle.
	 */
	private static EngineOptions routingOptions(final RoutingPreferences prefs, final VehicleAttributes vehicle) {
		// Split from commonOptions because travel boundaries use commonOptions without a vehicle,
		// transient updates or road type factors.
		final EngineOptions options = commonOptions(prefs.getOptimizeBy(), prefs.getAvoidTollRoad(),
				prefs.getMajorRoadsOnly(), prefs.getHistoricSpeedBucket(), prefs.getUpdates(), vehicle);
		roadTypeFactors(options, prefs.getRoadTypePreferences(), prefs.getLocalRoadsLoadFactor());
		return options;
	}

	private static EngineOptions commonOptions(final OptimizeBy optimizeBy, final boolean avoidTolls,
			final boolean majorRoadsOnly, final HistoricSpeedBucket bucket, final List<TransientUpdate> updates,
			final VehicleAttributes vehicle) {
		final EngineOptions options = new EngineOptions();
		// Any value but DISTANCE, null included, optimizes by time.
		options.setByTime(optimizeBy != OptimizeBy.DISTANCE);
		options.setAvoidTolls(avoidTolls);
		options.setMajorRoadsOnly(majorRoadsOnly);
		options.setTimeBucket(timeBucket(bucket));
		// The request's transient updates go into this call's options only, never into the stored
		// updates. The list must not be null.
		for (TransientUpdate update : updates) {
			options.addUpdate(toEngineUpdate(update));
		}
		// The vehicle is null for travel boundaries. Any dimension left null keeps the engine's
		// default for it.
		if (vehicle != null) {
			if (vehicle.getHeight() != null) {
				options.setVehicleHeight(meters(vehicle.getHeight()));
			}
			if (vehicle.getLength() != null) {
				options.setVehicleLength(meters(vehicle.getLength()));
			}
			if (vehicle.getWidth() != null) {
				options.setVehicleWidth(meters(vehicle.getWidth()));
			}
			if (vehicle.getWeight() != null) {
				// The weight is converted from its own unit to metric tonnes.
				options.setVehicleWeight(vehicle.getWeight().getUnit().convert(vehicle.getWeight().getValue(),
						WeightUnit.METRIC_TONNES));
			}
		}
		return options;
	}

	/**
	 * Road type preferences become cost factors; a local roads load factor above 1 makes local
	 * roads that many times dearer.
	 */
	private static void roadTypeFactors(final EngineOptions options, final Map<RoadType, Integer> preferences,
			final int localRoadsLoadFactor) {
		// The road type name is the key in the options. The preference value is looked up in
		// PREFERENCE_FACTORS.
		for (Map.Entry<RoadType, Integer> entry : preferences.entrySet()) {
			options.setRoadTypeFactor(entry.getKey().getName(), PREFERENCE_FACTORS.get(entry.getValue()).doubleValue());
		}
		// This runs after the preferences, so the two combine. A LOW local road (0.5) with load
		// factor 4 gets 0.5 / 4 = 0.125, eight times the base cost. Without a preference it starts
		// from 1, so factor 3 gives 1/3. A factor of 1 or less changes nothing.
		if (localRoadsLoadFactor > 1) {
			final String local = RoadType.LOCAL_ROAD.getName();
			final Double factor = options.getRoadTypeFactors().get(local);
			options.setRoadTypeFactor(local, (factor == null ? 1 : factor.doubleValue()) / localRoadsLoadFactor);
		}
	}

	/** The key of a historic speed bucket in the network data, null for the normal speeds. */
	private static String timeBucket(final HistoricSpeedBucket bucket) {
		// Null and NONE both give null, which selects the normal speeds. The other names are the
		// bucket keys of the network data.
		if (bucket == null) {
			return null;
		}
		switch (bucket) {
		case AM_PEAK:
			return "amPeak";
		case PM_PEAK:
			return "pmPeak";
		case OFF_PEAK:
			return "offPeak";
		case NIGHT_TIME:
			return "nightTime";
		default:
			return null;
		}
	}

	// ----------------------------------------------------------------- matrix

	/**
	 * Calculates the cost from every start point to every end point. A pair without a route gets
	 * a cost that carries the reason.
	 */
	public MatrixRouteResponse processMatrixRouteRequest(final MatrixRouteRequest request) throws RoutingException {
		final MatrixRoutePreferences prefs = request.getPreferences();
		// A matrix uses the same options as a single route, vehicle and transient updates
		// included.
		final EngineOptions options = routingOptions(prefs, request.getVehicleAttributes());

		final EngineCost[][] costs;
		try {
			// costs[i][k] is the cost from start point i to end point k, in the order of the
			// request's points.
			costs = m_engine.matrix(toPoints(request.getStartPoints()), toPoints(request.getEndPoints()), options);
		} catch (EngineException e) {
			throw toRoutingException(e);
		}
		final RouteCost[][] routeCosts = new RouteCost[costs.length][];
		for (int i = 0; i < costs.length; i++) {
			routeCosts[i] = new RouteCost[costs[i].length];
			for (int k = 0; k < costs[i].length; k++) {
				final EngineCost cost = costs[i][k];
				// A valid pair is converted to the preference units. An invalid pair keeps the
				// engine's error in its RouteCost, so one unreachable pair does not fail the
				// matrix. Only an exception from the matrix call itself does.
				routeCosts[i][k] = cost.isValid()
						? new RouteCost(time(cost.getTime(), prefs.getTimeUnit()), length(cost.getDistance(), prefs.getDistanceUnit()))
						: new RouteCost(cost.getError());
			}
		}
		// The error list is always empty here, since per-pair failures sit in the costs.
		return new MatrixRouteResponse(routeCosts, new ArrayList<ErrorInfo>());
	}

	// ----------------------------------------------------------------- travel boundaries

	/**
	 * Calculates the area reachable within each cost of each definition, as one polygon result per
	 * cost. A result is tagged with its cost in feet (distance costs) or milliseconds (time
	 * costs), the units the travel boundary response converts from.
	 *
	 * @throws RoutingException (5008) for an origin off the network
	 */
	public IsoResponse processIsoRequest(final IsoRequest request) throws RoutingException {
		final IsoPreferences prefs = request.getPreferences();
		final List<IsoResult> results = new ArrayList<IsoResult>();
		for (IsoDefinition definition : request.getIsoDefinitions()) {
			// A definition with a time unit is time based; otherwise its linear unit is used.
			final boolean byTime = definition.getTimeUnit() != null;
			// Options are built per definition, with no transient updates, no vehicle and no road
			// type factors.
			final EngineOptions options = commonOptions(byTime ? OptimizeBy.TIME : OptimizeBy.DISTANCE,
					prefs.getAvoidTollRoad(), prefs.getMajorRoadsOnly(), prefs.getHistoricSpeedBucket(),
					new ArrayList<TransientUpdate>(), null);
			final int[] costs = definition.getCosts();
			final double[] engineCosts = new double[costs.length];
			final String[] tags = new String[costs.length];
			// The engine gets seconds or metres, while the tag is milliseconds or feet. 5 minutes
			// gives an engine cost of 300 and a tag of 300000; 1 kilometre gives an engine cost of
			// 1000 and a tag of about 3280.84.
			for (int i = 0; i < costs.length; i++) {
				if (byTime) {
					engineCosts[i] = TimeUnit.convert(costs[i], definition.getTimeUnit(), TimeUnit.SECOND);
					tags[i] = String.valueOf(TimeUnit.convert(costs[i], definition.getTimeUnit(), TimeUnit.MILLISECOND));
				} else {
					engineCosts[i] = LinearUnit.convert(costs[i], definition.getLinearUnit(), LinearUnit.METER);
					tags[i] = String.valueOf(LinearUnit.convert(costs[i], definition.getLinearUnit(), LinearUnit.FT));
				}
			}
			final List<EngineIsoBand> bands;
			try {
				// One band comes back per cost, in cost order, so tags[i] labels bands.get(i).
				bands = m_engine.reachable(definition.getLongitude(), definition.getLatitude(), engineCosts, options,
						isoOptions(prefs));
			} catch (EngineException e) {
				throw toRoutingException(e);
			}
			for (int i = 0; i < bands.size(); i++) {
				// Results of all definitions go into one list, definition after definition.
				results.add(new IsoPolygonResult(tags[i], multiPolygon(bands.get(i))));
			}
		}
		// The message list is always empty here.
		return new IsoResponse(results.toArray(new IsoResult[results.size()]), new ArrayList<String>());
	}

	private static EngineIsoOptions isoOptions(final IsoPreferences prefs) {
		// Lengths go to metres and speeds to Engine.ENGINE_SPEED_UNIT. Overrides are keyed by road
		// type name, like the road type factors of routes.
		final EngineIsoOptions options = new EngineIsoOptions();
		if (prefs.getMaxOffRoadDistance() != null) {
			options.setMaxOffRoadDistance(meters(prefs.getMaxOffRoadDistance()));
		}
		if (prefs.getDefaultAmbientSpeed() != null) {
			options.setDefaultAmbientSpeed(engineSpeed(prefs.getDefaultAmbientSpeed()));
		}
		for (Map.Entry<RoadType, Velocity> entry : prefs.getAmbientSpeedOverrides().entrySet()) {
			options.getAmbientSpeeds().put(entry.getKey().getName(), Double.valueOf(engineSpeed(entry.getValue())));
		}
		options.setDefaultPropagationFactor(prefs.getDefaultPropagationFactor());
		for (Map.Entry<RoadType, Double> entry : prefs.getPropagationFactorOverrides().entrySet()) {
			options.getPropagationFactors().put(entry.getKey().getName(), entry.getValue());
		}
		// Only the DONUT constant gives donut bands; any other banding style gives encompassing
		// ones.
		options.setDonut(prefs.getBandingStyle() == IsoPreferences.BANDING_STYLE_DONUT);
		return options;
	}

	private MultiPolygon multiPolygon(final EngineIsoBand band) {
		// One SpatialInfo is shared by every polygon of the band.
		final SpatialInfo spatialInfo = SpatialInfo.create(m_routeCoordSys);
		final List<IPolygon> polygons = new ArrayList<IPolygon>();
		for (EngineIsoBand.Polygon polygon : band.getPolygons()) {
			final List<IDirectPositionList> holes = new ArrayList<IDirectPositionList>();
			for (List<double[]> hole : polygon.getHoles()) {
				// Exteriors and holes always keep every point, since a ring cut to its end points
				// would lose its shape.
				holes.add(positions(hole, RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL));
			}
			polygons.add(new Polygon(spatialInfo,
					positions(polygon.getExterior(), RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL), holes));
		}
		return new MultiPolygon(spatialInfo, polygons);
	}

	// ----------------------------------------------------------------- segment data

	/**
	 * Looks up segments by id (the requested object is a String) or the segments nearest to a
	 * point (a DirectPosition in the route coordinate system).
	 *
	 * @throws RoutingException (5006) for an unknown id, (5008) for a point off the network
	 */
	public RoutingDataResult processRoutingDataRequest(final RoutingDataRequest request) throws RoutingException {
		final RoutingDataPreferences prefs = request.getPreferences();
		final List<EngineSegment> found = new ArrayList<EngineSegment>();
		try {
			// The class of the requested object decides the lookup: a DirectPosition asks for the
			// segments nearest that point, and anything else must be a String segment id.
			if (request.getRequestedObject() instanceof DirectPosition) {
				final DirectPosition point = (DirectPosition) request.getRequestedObject();
				// Fresh default options, so no transient updates or vehicle limits affect the
				// lookup.
				found.addAll(m_engine.segmentsAt(point.getX(), point.getY(), new EngineOptions()));
			} else {
				found.add(m_engine.segment((String) request.getRequestedObject(), new EngineOptions()));
			}
		} catch (EngineException e) {
			throw toRoutingException(e);
		}
		final RouteSegment[] segments = new RouteSegment[found.size()];
		for (int i = 0; i < segments.length; i++) {
			final EngineSegment segment = found.get(i);
			// Unlike route segments, these report the whole segment's length and time, with the
			// speed and angle in the preference units.
			segments[i] = routeSegment(segment, segment.getLength(), segment.getTime(), prefs.getDistanceUnit(),
					prefs.getTimeUnit(), prefs.getVelocityUnit(), prefs.getAngularUnit());
			// Here the geometry follows the preference, whereas route segments always carry every
			// point.
			segments[i].setRoutePoints(positions(segment.getPoints(), prefs.getReturnSegmentGeometry()));
		}
		return new RoutingDataResult(segments, prefs);
	}

	/**
	 * A RouteSegment for a segment, or for the stretch of it a route runs over (metres, seconds).
	 * Without a velocity or angular unit the speed is in Engine.ENGINE_SPEED_UNIT and the turn
	 * angle in degrees.
	 */
	private static RouteSegment routeSegment(final EngineSegment segment, final double meters, final double seconds,
			final LinearUnit distanceUnit, final TimeUnit timeUnit, final VelocityUnit velocityUnit,
			final AngularUnit angularUnit) {
		final RouteSegment routeSegment = new RouteSegment();
		routeSegment.setSegmentId(segment.getId());
		routeSegment.setPrimaryName(segment.getName());
		routeSegment.setPrimaryNameLanguage(segment.getLanguage());
		// The engine gives one language per segment, so every alternate name is tagged with the
		// primary name's language.
		final String[] altNames = segment.getAltNames().toArray(new String[segment.getAltNames().size()]);
		final String[] altNameLanguages = new String[altNames.length];
		for (int i = 0; i < altNameLanguages.length; i++) {
			altNameLanguages[i] = segment.getLanguage();
		}
		routeSegment.setAltNames(altNames);
		routeSegment.setAltNameLanguages(altNameLanguages);
		routeSegment.setSegmentDistance(length(meters, distanceUnit));
		routeSegment.setSegmentTime(time(seconds, timeUnit));
		// The engine's turn angle is in degrees, which is also the default unit.
		final AngularUnit angle = angularUnit == null ? AngularUnit.DEGREE : angularUnit;
		routeSegment.setSegmentTurnAngle(new RouteSegment.TurnAngle(
				AngularUnit.convert(segment.getTurnAngle(), AngularUnit.DEGREE, angle), angle));
		routeSegment.setCompassDirectionString(segment.getCompassDirection());
		// Without a velocity unit, the conversion runs from the engine unit to itself.
		final VelocityUnit velocity = velocityUnit == null ? Engine.ENGINE_SPEED_UNIT : velocityUnit;
		routeSegment.setSegmentVelocity(new Velocity(
				VelocityUnit.convert(segment.getSpeed(), Engine.ENGINE_SPEED_UNIT, velocity), velocity));
		// The engine's road type key is mapped to the service's RoadType.
		routeSegment.setRoadType(RoadType.getRoadType(segment.getRoadType()));
		routeSegment.setOneway(segment.getDirection());
		routeSegment.setStartJunctionType(segment.getStartJunction());
		routeSegment.setEndJunctionType(segment.getEndJunction());
		routeSegment.setIsRoundabout(segment.isRoundabout());
		routeSegment.setIsTollRoad(segment.isToll());
		return routeSegment;
	}

	// ----------------------------------------------------------------- persistent updates

	/**
	 * Stores or resets persistent updates, or removes them all when the request restores the
	 * defaults. They are kept in the database's update file and apply to every later request.
	 *
	 * @return the message 3719 when updates were stored, 3740 when only resets were done
	 */
	public PersistentUpdatesResponse processPersistentUpdatesRequest(final PersistentUpdatesRequest request)
			throws RoutingException {
		// Records whether any update other than a reset was written; it chooses the message.
		boolean written = false;
		try {
			// The restore runs first, so updates in the same request are written onto an empty
			// store rather than removed with the rest.
			if (request.getRestoreDefaults()) {
				m_engine.resetPersistentUpdates();
			}
			if (request.getUpdates() != null) {
				final List<EngineUpdate> updates = new ArrayList<EngineUpdate>();
				for (Update update : request.getUpdates()) {
					final EngineUpdate engineUpdate = toEngineUpdate(update);
					// One reset plus one speed update gives true and message 3719. Only resets, or
					// a restore with no updates, gives 3740.
					written = written || !engineUpdate.getAction().isReset();
					updates.add(engineUpdate);
				}
				// The whole list goes to the engine in one call.
				m_engine.applyPersistentUpdates(updates);
			}
		} catch (EngineException e) {
			throw toRoutingException(e);
		}
		return new PersistentUpdatesResponse(RoutingUtils.getRoutingBundleMessage(written ? 3719 : 3740, null));
	}

	/**
	 * Reads the stored updates: all of them (read type "ALL"), those of segments ("Segment",
	 * limited to the segments of the request's map keys and offsets when given) or those of road
	 * types ("roadType", limited to the request's road type keys when given). Speeds are in
	 * Engine.ENGINE_SPEED_UNIT.
	 */
	public ArrayList<Update> readPersistentUpdates(final PersistentUpdatesRequest request) throws RoutingException {
		final String type = request.getReadUpdateType();
		EngineUpdate.Target target = null;
		final List<String> filter = new ArrayList<String>();
		// Any other read type, ALL and null included, leaves the target null and the filter empty:
		// the read of type ALL.
		if ("Segment".equalsIgnoreCase(type)) {
			target = EngineUpdate.Target.SEGMENT;
			if (request.getMapKey() != null) {
				for (int i = 0; i < request.getMapKey().length; i++) {
					// A segment filter entry is the hex map key, a colon and the hex offset; map
					// key 255 with offset 16 gives "ff:10". Index i pairs the two arrays, so the
					// offsets must be at least as long as the map keys.
					filter.add(Integer.toHexString(request.getMapKey()[i]) + ":" + Integer.toHexString(request.getOffSet()[i]));
				}
			}
		} else if ("roadType".equalsIgnoreCase(type)) {
			target = EngineUpdate.Target.ROAD_TYPE;
			if (request.getRoadTypes() != null) {
				for (Integer key : request.getRoadTypes()) {
					// Each key is narrowed to a byte to find its RoadType, and the filter holds
					// the type's name.
					filter.add(RoadType.getRoadType(key.byteValue()).getName());
				}
			}
		}
		final List<EngineUpdate> stored;
		try {
			stored = m_engine.readPersistentUpdates(target, filter);
		} catch (EngineException e) {
			throw toRoutingException(e);
		}
		final ArrayList<Update> updates = new ArrayList<Update>();
		for (EngineUpdate update : stored) {
			// Each stored update is rebuilt as a service Update with toUpdate.
			updates.add(toUpdate(update));
		}
		return updates;
	}

	/**
	 * The engine form of an update; speeds are converted into Engine.ENGINE_SPEED_UNIT.
	 */
	private static EngineUpdate toEngineUpdate(final Update update) {
		// Each update becomes a target (segment id, point or road type), an action and a value.
		// Speeds are converted to the engine unit and percentages pass as they are. Excludes,
		// resets and road type changes pass 0, the road type change giving the new type's name as
		// its fourth argument.
		switch (update.getType()) {
		case Update.SEGMENT_SPEED_UPDATE:
			final SegmentSpeedUpdate segmentSpeed = (SegmentSpeedUpdate) update;
			return EngineUpdate.forSegment(segmentSpeed.getSegmentID(), EngineUpdate.Action.SPEED,
					engineSpeed(segmentSpeed.getVelocity()), null);
		case Update.SEGMENT_SPEED_UPDATE_RELATIVE:
			final SegmentSpeedUpdateRelative segmentRelative = (SegmentSpeedUpdateRelative) update;
			return EngineUpdate.forSegment(segmentRelative.getSegmentID(), EngineUpdate.Action.SPEED_RELATIVE,
					engineSpeed(segmentRelative.getVelocity()), null);
		case Update.SEGMENT_SPEED_PERCENTAGE_UPDATE:
			final SegmentSpeedPercentageUpdate segmentPercentage = (SegmentSpeedPercentageUpdate) update;
			return EngineUpdate.forSegment(segmentPercentage.getSegmentID(), EngineUpdate.Action.SPEED_PERCENTAGE,
					segmentPercentage.getPercentage(), null);
		case Update.POINT_SPEED_UPDATE:
			final PointSpeedUpdate pointSpeed = (PointSpeedUpdate) update;
			return forPoint(pointSpeed.getPoint(), EngineUpdate.Action.SPEED, engineSpeed(pointSpeed.getVelocity()));
		case Update.POINT_SPEED_UPDATE_RELATIVE:
			final PointSpeedUpdateRelative pointRelative = (PointSpeedUpdateRelative) update;
			return forPoint(pointRelative.getPoint(), EngineUpdate.Action.SPEED_RELATIVE,
					engineSpeed(pointRelative.getVelocity()));
		case Update.POINT_SPEED_PERCENTAGE_UPDATE:
			final PointSpeedPercentageUpdate pointPercentage = (PointSpeedPercentageUpdate) update;
			return forPoint(pointPercentage.getPoint(), EngineUpdate.Action.SPEED_PERCENTAGE,
					pointPercentage.getPercentage());
		case Update.ROAD_TYPE_SPEED_UPDATE:
			final RoadTypeSpeedUpdate roadTypeSpeed = (RoadTypeSpeedUpdate) update;
			return EngineUpdate.forRoadType(roadTypeSpeed.getRoadType().getName(), EngineUpdate.Action.SPEED,
					engineSpeed(roadTypeSpeed.getVelocity()));
		case Update.ROAD_TYPE_SPEED_UPDATE_RELATIVE:
			final RoadTypeSpeedUpdateRelative roadTypeRelative = (RoadTypeSpeedUpdateRelative) update;
			return EngineUpdate.forRoadType(roadTypeRelative.getRoadType().getName(),
					EngineUpdate.Action.SPEED_RELATIVE, engineSpeed(roadTypeRelative.getVelocity()));
		case Update.ROAD_TYPE_SPEED_PERCENTAGE_UPDATE:
			final RoadTypeSpeedPercentageUpdate roadTypePercentage = (RoadTypeSpeedPercentageUpdate) update;
			return EngineUpdate.forRoadType(roadTypePercentage.getRoadType().getName(),
					EngineUpdate.Action.SPEED_PERCENTAGE, roadTypePercentage.getPercentage());
		case Update.SEGMENT_ROAD_TYPE_UPDATE:
			final SegmentRoadTypeUpdate segmentRoadType = (SegmentRoadTypeUpdate) update;
			return EngineUpdate.forSegment(segmentRoadType.getSegmentID(), EngineUpdate.Action.ROAD_TYPE, 0,
					segmentRoadType.getRoadType().getName());
		case Update.SEGMENT_EXCLUDE:
			return EngineUpdate.forSegment(((SegmentExclude) update).getSegmentID(), EngineUpdate.Action.EXCLUDE, 0, null);
		case Update.POINT_EXCLUDE:
			return forPoint(((PointExclude) update).getPoint(), EngineUpdate.Action.EXCLUDE, 0);
		case Update.SEGMENT_SPEED_RESET:
			return EngineUpdate.forSegment(((SegmentSpeedReset) update).getSegmentID(), EngineUpdate.Action.RESET_SPEED,
					0, null);
		case Update.POINT_SPEED_RESET:
			return forPoint(((PointSpeedReset) update).getPoint(), EngineUpdate.Action.RESET_SPEED, 0);
		case Update.ROAD_TYPE_SPEED_RESET:
			return EngineUpdate.forRoadType(((RoadTypeSpeedReset) update).getRoadType().getName(),
					EngineUpdate.Action.RESET_SPEED, 0);
		case Update.SEGMENT_EXCLUDE_RESET:
			return EngineUpdate.forSegment(((SegmentExcludeReset) update).getSegmentID(),
					EngineUpdate.Action.RESET_EXCLUDE, 0, null);
		case Update.POINT_EXCLUDE_RESET:
			return forPoint(((PointExcludeReset) update).getPoint(), EngineUpdate.Action.RESET_EXCLUDE, 0);
		case Update.SEGMENT_ROAD_TYPE_RESET:
			return EngineUpdate.forSegment(((SegmentRoadTypeReset) update).getSegmentID(),
					EngineUpdate.Action.RESET_ROAD_TYPE, 0, null);
		default:
			// This is an IllegalArgumentException, not an EngineException, so the catch blocks of
			// the callers do not turn it into a RoutingException.
			throw new IllegalArgumentException("Unknown update type " + update.getType());
		}
	}

	private static EngineUpdate forPoint(final DirectPosition point, final EngineUpdate.Action action, final double value) {
		// X is the longitude and Y the latitude, in the engine's own system.
		return EngineUpdate.forPoint(point.getX(), point.getY(), action, value);
	}

	/**
	 * The service form of a stored update; speeds stay in Engine.ENGINE_SPEED_UNIT.
	 */
	private static Update toUpdate(final EngineUpdate update) {
		// Both readings of the value are made up front, and each case uses the one it needs. A
		// stored 12.6 becomes 13 percent.
		final int percentage = (int) Math.round(update.getValue());
		final Velocity velocity = new Velocity(update.getValue(), Engine.ENGINE_SPEED_UNIT);
		switch (update.getTarget()) {
		case SEGMENT:
			// Engine.canonicalSegmentId sets the form of the returned segment id.
			final String id = Engine.canonicalSegmentId(update.getSegmentId());
			switch (update.getAction()) {
			case SPEED:
				return new SegmentSpeedUpdate(id, velocity);
			case SPEED_RELATIVE:
				return new SegmentSpeedUpdateRelative(id, velocity);
			case SPEED_PERCENTAGE:
				return new SegmentSpeedPercentageUpdate(id, percentage);
			case EXCLUDE:
				return new SegmentExclude(id);
			// Any segment action other than the four above comes back as a road type update.
			default:
				return new SegmentRoadTypeUpdate(id, RoadType.getRoadType(update.getRoadType()));
			}
		case POINT:
			final DirectPosition point = new DirectPosition(update.getLon(), update.getLat());
			switch (update.getAction()) {
			case SPEED:
				return new PointSpeedUpdate(point, velocity);
			case SPEED_RELATIVE:
				return new PointSpeedUpdateRelative(point, velocity);
			case SPEED_PERCENTAGE:
				return new PointSpeedPercentageUpdate(point, percentage);
			// Any point action other than the three speed actions comes back as an exclude.
			default:
				return new PointExclude(point);
			}
		default:
			// Any target other than SEGMENT and POINT is read as a road type. Any action other
			// than SPEED and SPEED_RELATIVE is read as a percentage.
			final RoadType roadType = RoadType.getRoadType(update.getRoadType());
			switch (update.getAction()) {
			case SPEED:
				return new RoadTypeSpeedUpdate(roadType, velocity);
			case SPEED_RELATIVE:
				return new RoadTypeSpeedUpdateRelative(roadType, velocity);
			default:
				return new RoadTypeSpeedPercentageUpdate(roadType, percentage);
			}
		}
	}

	// ----------------------------------------------------------------- life cycle

	/**
	 * Closes the engine; later requests fail.
	 */
	public void destroy() {
		LOG.info("Closing the routing engine of " + m_databaseName);
		// Later calls go to a closed engine.
		m_engine.close();
	}

	// ----------------------------------------------------------------- helpers

	private static RoutingException toRoutingException(final EngineException e) {
		// A point off the network (5008) and no route (6002) become RouteCalculationException. An
		// unknown segment gives 5006 and every other reason 5000. The engine's message is kept in
		// each case.
		switch (e.getReason()) {
		case OUTSIDE_NETWORK:
			return new RouteCalculationException(e.getMessage(), 5008);
		case NO_ROUTE:
			return new RouteCalculationException(e.getMessage(), 6002);
		case UNKNOWN_SEGMENT:
			return new RoutingException(e.getMessage(), 5006);
		default:
			return new RoutingException(e.getMessage(), 5000);
		}
	}

	private static double[] toPoint(final DirectPosition position) {
		// Copies the coordinates into a new array as they are, with no reprojection.
		return new double[] { position.getX(), position.getY() };
	}

	private static List<double[]> toPoints(final DirectPositionArray positions) {
		final List<double[]> points = new ArrayList<double[]>();
		// Points are taken in the array's order, which keeps the matrix rows and columns in
		// request order.
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		while (iterator.hasNext()) {
			points.add(toPoint(iterator.nextDirectPosition(new DirectPosition())));
		}
		return points;
	}

	/**
	 * The points as positions: all of them (RETURN_SEGMENT_GEOMETRY_ALL), the first and the last
	 * (RETURN_SEGMENT_GEOMETRY_END) or none.
	 */
	private static DirectPositionArray positions(final List<double[]> points, final short geometry) {
		final DirectPositionArray positions = new DirectPositionArray();
		for (int i = 0; i < points.size(); i++) {
			// With END, four points keep indexes 0 and 3, and a single point is kept once. NONE,
			// or any other code, keeps nothing.
			final boolean end = i == 0 || i == points.size() - 1;
			if (geometry == RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL
					|| (geometry == RoutingPreferences.RETURN_SEGMENT_GEOMETRY_END && end)) {
				positions.add(new DirectPosition(points.get(i)[0], points.get(i)[1]));
			}
		}
		return positions;
	}

	/**
	 * Appends the positions, leaving out a first position equal to the last one already there (the
	 * joint of two segments).
	 */
	private static void appendNew(final DirectPositionArray to, final DirectPositionArray positions) {
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		while (iterator.hasNext()) {
			final DirectPosition position = iterator.nextDirectPosition(new DirectPosition());
			// Only the last position already there is compared, using exact double equality, so
			// equal points further back are kept.
			if (to.size() > 0) {
				final DirectPosition last = to.getDirectPosition(to.size() - 1, new DirectPosition());
				if (last.getX() == position.getX() && last.getY() == position.getY()) {
					continue;
				}
			}
			to.add(position);
		}
	}

	private static Time time(final double seconds, final TimeUnit unit) {
		// Engine seconds go into the preference unit; 90 s in minutes gives 1.5.
		return new Time(TimeUnit.convert(seconds, TimeUnit.SECOND, unit), unit);
	}

	private static Length length(final double meters, final LinearUnit unit) {
		// Engine metres go into the preference unit; 1500 m in kilometres gives 1.5.
		return new Length(LinearUnit.convert(meters, LinearUnit.METER, unit), unit);
	}

	private static double meters(final Length length) {
		// Vehicle dimensions and off-road distances go to the engine in metres.
		return LinearUnit.convert(length.getValue(), length.getUnit(), LinearUnit.METER);
	}

	private static double engineSpeed(final Velocity velocity) {
		// Every speed sent to the engine goes through here, whatever unit the request used.
		return VelocityUnit.convert(velocity.getValue(), velocity.getUnit(), Engine.ENGINE_SPEED_UNIT);
	}

	/**
	 * The direction text of the streets of a route in the language and style of the preferences:
	 * English or French, normal ("Turn left onto Main Street and go 0.2 km.") or terse ("Left on
	 * Main Street"). Street names carry their alternate names unless only primary names are asked
	 * for.
	 */
	private static final class Directions {

		private final boolean m_french;
		private final boolean m_terse;
		private final boolean m_primaryNameOnly;
		private final LinearUnit m_distanceUnit;
		private final NumberFormat m_format;

		Directions(final RoutingPreferences prefs) {
			final Locale locale = prefs.getUserLocale();
			// French applies only when the user locale's language is "fr". A null locale, or any
			// other language, gives English.
			m_french = locale != null && "fr".equals(locale.getLanguage());
			// Directions style 1 is terse; any other value gives normal directions.
			m_terse = prefs.getDirectionsPreferences().getDirectionsStyle() == 1;
			m_primaryNameOnly = prefs.getReturnPrimaryNameOnly();
			m_distanceUnit = prefs.getDistanceUnit();
			// The locale sets the decimal mark, so 1.25 reads "1,25" in French. At most two
			// fraction digits are kept, so 0.1234 reads "0.12".
			m_format = NumberFormat.getNumberInstance(m_french ? Locale.FRENCH : Locale.ENGLISH);
			m_format.setMaximumFractionDigits(2);
		}

		String text(final EnginePath.Street street) {
			String name = street.getName();
			// Alternate names are taken from the first part's segment; for example "Main Street
			// (Route 9, Old Road)".
			if (!m_primaryNameOnly && !street.getParts().isEmpty()
					&& !street.getParts().get(0).getSegment().getAltNames().isEmpty()) {
				name = name + " (" + String.join(", ", street.getParts().get(0).getSegment().getAltNames()) + ")";
			}
			final String turn = street.getTurn();
			final String direction = compass(street.getCompassDirection());
			if (m_terse) {
				// Terse lines are the turn phrase and the name, with no distance.
				return (m_french ? terseFrench(turn, direction) : terseEnglish(turn, direction)) + " " + name;
			}
			// The street's metres are converted to the preference unit and followed by that unit's
			// MapInfo code.
			final String distance = m_format.format(LinearUnit.convert(street.getDistance(), LinearUnit.METER, m_distanceUnit))
					+ " " + m_distanceUnit.getMapInfoCode();
			return m_french ? normalFrench(turn, direction, name, distance) : normalEnglish(turn, direction, name, distance);
		}

		private String compass(final String compass) {
			// The three arrays are parallel, and a code picks the word at the same index. An
			// unknown code is returned unchanged.
			final String[] codes = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
			final String[] english = { "north", "northeast", "east", "southeast", "south", "southwest", "west",
					"northwest" };
			final String[] french = { "le nord", "le nord-est", "l'est", "le sud-est", "le sud", "le sud-ouest", "l'ouest",
					"le nord-ouest" };
			for (int i = 0; i < codes.length; i++) {
				if (codes[i].equals(compass)) {
					return m_french ? french[i] : english[i];
				}
			}
			return compass;
		}

		private static String normalEnglish(final String turn, final String direction, final String name,
				final String distance) {
			final String go = " and go " + distance + ".";
			// depart, continue, straight and u-turn have their own wording. Every other turn is a
			// side, taken as left when it ends with "left" and right otherwise, with an optional
			// slight or sharp prefix.
			switch (turn) {
			case "depart":
				return "Head " + direction + " on " + name + go;
			case "continue":
				return "Continue " + direction + " on " + name + go;
			case "straight":
				return "Continue straight onto " + name + go;
			case "u-turn":
				return "Make a U-turn onto " + name + go;
			default:
				final String side = turn.endsWith("left") ? "left" : "right";
				// A slight turn reads "Bear left", a sharp one "Turn sharp left", and any other
				// "Turn left".
				if (turn.startsWith("slight")) {
					return "Bear " + side + " onto " + name + go;
				}
				if (turn.startsWith("sharp")) {
					return "Turn sharp " + side + " onto " + name + go;
				}
				return "Turn " + side + " onto " + name + go;
			}
		}

		private static String terseEnglish(final String turn, final String direction) {
			switch (turn) {
			case "depart":
				return "Head " + direction + " on";
			case "continue":
				return "Continue on";
			case "straight":
				return "Straight on";
			case "u-turn":
				return "U-turn on";
			default:
				// Capitalised for a plain "Left on" and lower-cased after "Bear" or "Sharp".
				final String side = turn.endsWith("left") ? "Left" : "Right";
				if (turn.startsWith("slight")) {
					return "Bear " + side.toLowerCase(Locale.ENGLISH) + " on";
				}
				if (turn.startsWith("sharp")) {
					return "Sharp " + side.toLowerCase(Locale.ENGLISH) + " on";
				}
				return side + " on";
			}
		}

		private static String normalFrench(final String turn, final String direction, final String name,
				final String distance) {
			final String go = " et rouler sur " + distance + ".";
			switch (turn) {
			case "depart":
				// A French departure names the street before the compass direction.
				return "Prendre " + name + " vers " + direction + go;
			case "continue":
				return "Continuer vers " + direction + " sur " + name + go;
			case "straight":
				return "Continuer tout droit sur " + name + go;
			case "u-turn":
				return "Faire demi-tour sur " + name + go;
			default:
				// As in English, only a turn ending with "left" gives gauche; every other turn
				// gives droite.
				final String side = turn.endsWith("left") ? "gauche" : "droite";
				if (turn.startsWith("slight")) {
					return "Prendre légèrement à " + side + " sur " + name + go;
				}
				if (turn.startsWith("sharp")) {
					return "Tourner franchement à " + side + " sur " + name + go;
				}
				return "Tourner à " + side + " sur " + name + go;
			}
		}

		private static String terseFrench(final String turn, final String direction) {
			switch (turn) {
			case "depart":
				// The terse French departure keeps the direction but drops the verb.
				return "Vers " + direction + " sur";
			case "continue":
				return "Continuer sur";
			case "straight":
				return "Tout droit sur";
			case "u-turn":
				return "Demi-tour sur";
			default:
				// A turn ending with "left" gives gauche and any other gives droite; the prefixes
				// pick légèrement or franchement as in the normal form.
				final String side = turn.endsWith("left") ? "gauche" : "droite";
				if (turn.startsWith("slight")) {
					return "Légèrement à " + side + " sur";
				}
				if (turn.startsWith("sharp")) {
					return "Franchement à " + side + " sur";
				}
				return "À " + side + " sur";
			}
		}
	}
}
