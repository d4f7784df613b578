package com.pb.routing.internal.service.soap;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.service.units.v1.Distance;
import com.mapinfo.midev.service.units.v1.DistanceUnit;
import com.mapinfo.midev.service.units.v1.Time;
import com.mapinfo.midev.service.units.v1.TimeUnit;
import com.mapinfo.routing.service.common.v1.HistoricTrafficTimeBucket;
import com.mapinfo.routing.service.common.v1.RoadTypesPrefEntry;
import com.mapinfo.routing.service.v1.Matrix;
import com.mapinfo.routing.service.v1.OptimizeBy;
import com.mapinfo.routing.service.v1.RouteCostMatrixRequest;
import com.mapinfo.routing.service.v1.RouteCostMatrixResponse;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.service.TransientUpdateAdaptor;
import com.pb.routing.internal.service.response.RouteMatrixIntermediateResponse;
import com.pb.routing.internal.service.response.RouteMatrixResponse;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.Update;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Provides methods to validate and format the get route cost matrix request 
 * and response from the Routing WEB Service.
 * Also provides methods to populate the Matrix Route Preferences from the get route cost matrix request.
 */


public final class RouteCostMatrix {
	private final RouteCostMatrixRequest m_request;
	private static final Log log = LogFactory.getLog(RouteCostMatrix.class);

	/**
	 * Constructor
	 * @param request get route cost matrix request from Routing Web Service 
	 */

	public RouteCostMatrix(final RouteCostMatrixRequest request) {
		// The request object is changed in place: validation runs first on the caller's values,
		// then simplifyRequest fills defaults into the same object, so the caller sees those
		// defaults afterwards.
		this.m_request = request;
		validateRequest();
		simplifyRequest();
	}


	/**
	 * Validates the get route cost matrix request received from the Routing Web Service.
	 */

	public void validateRequest() {
		/* Validate start points */
		if (m_request.getStartPoints() == null || CollectionUtils.isEmpty(m_request.getStartPoints().getPoint())) {
			throw new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3402)),
					null);
		}
		/* Validate end points */
		if (m_request.getEndPoints() == null || CollectionUtils.isEmpty(m_request.getEndPoints().getPoint())) {
			throw new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3403)), null);
		}

		/* Validate Return distance and time */
		if ((m_request.isReturnDistance() != null && !m_request.isReturnDistance()) 
				&& (m_request.isReturnTime() != null && !m_request.isReturnTime())) {
			throw new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3401)),
					null);
		}

	}

	/**
	 * Populates the default values for the  optional parameters
	 * OptimizeBy = Time, DistanceUnit = Meter, TimeUnit = Min, MajorRoads = false,
	 * HistoricTrafficTimeBucket = None.
	 */

	public void simplifyRequest() {
		if (m_request.getOptimizeBy() == null) {
			m_request.setOptimizeBy(OptimizeBy.TIME);
		}
		if (m_request.getDistanceUnit() == null) {
			m_request.setDistanceUnit(DistanceUnit.METER);
		}
		if (m_request.getTimeUnit() == null) {
			m_request.setTimeUnit(TimeUnit.MINUTE);
		}
		if (m_request.isMajorRoads() == null) {
			m_request.setMajorRoads(false);
		}
		if (m_request.getHistoricTrafficTimeBucket() == null) {
			m_request.setHistoricTrafficTimeBucket(HistoricTrafficTimeBucket.NONE);
		}
	}

	/**
	 * Returns a map having the required options for the Matrix Route Response.
	 * @return Map<String, String> having the following keys taken from the request:
	 * "CoordinateFormat" (always "Decimal"), "CoordinateSystem", "ReturnOptimalRoutesOnly",
	 * "OptimizeBy", "DistanceUnits", "TimeUnits", "MajorRoads", "ReturnDistance",
	 * "ReturnTime", "HistoricTrafficTimeBucket"
	 */
	public Map<String, String> getOptionsMap() {
		Map<String, String> optionsMap = new HashMap<String, String>();
		optionsMap.put("CoordinateFormat", "Decimal");
		optionsMap.put("CoordinateSystem", m_request.getDestinationSrs());
		// ReturnOptimalRoutesOnly, ReturnDistance and ReturnTime are not defaulted by
		// simplifyRequest, so they reach parseBooleanValue exactly as the request has them,
		// possibly null.
		optionsMap.put("ReturnOptimalRoutesOnly", RoutingUtils.parseBooleanValue(m_request.isReturnOptimalRoutesOnly()));
		// The value() calls on OptimizeBy, DistanceUnit, TimeUnit and HistoricTrafficTimeBucket
		// rely on simplifyRequest having set them in the constructor. Without that step a missing
		// option would throw here.
		optionsMap.put("OptimizeBy", m_request.getOptimizeBy().value());
		optionsMap.put("DistanceUnits", m_request.getDistanceUnit().value());
		optionsMap.put("TimeUnits", m_request.getTimeUnit().value());
		optionsMap.put("MajorRoads", RoutingUtils.parseBooleanValue(m_request.isMajorRoads()));
		optionsMap.put("ReturnDistance", RoutingUtils.parseBooleanValue(m_request.isReturnDistance()));
		optionsMap.put("ReturnTime", RoutingUtils.parseBooleanValue(m_request.isReturnTime()));
		optionsMap.put("HistoricTrafficTimeBucket", m_request.getHistoricTrafficTimeBucket().value());
		return optionsMap;
	}

	/**
	 * Returns the list of source points for route calculation.
	 * @return List<IPoint> list of source points for route calculation.
	 */
	public List<IPoint> getStartPointList() {
		return getPoints(m_request.getStartPoints().getPoint(), m_request.getStartPoints().getSrsName());
	}

	/**
	 *Returns the destination points.
	 * @return List<IPoint> list of destination points for route calculation.
	 */
	public List<IPoint> getEndPointList() {
		return getPoints(m_request.getEndPoints().getPoint(), m_request.getEndPoints().getSrsName());
	}

	/**
	 * Converts the points received in the request to IPoints in the
	 * coordinate system named by the given SRS.
	 * @param points list of points received in the request.
	 * @param srsName is the source projection name.
	 * @return List<IPoint> list of points in the source projection.
	 */
	private List<IPoint> getPoints(List<Point> points, String srsName) {
		// A blank SRS fails the whole list before any point is converted. Start and end lists are
		// checked separately and may name different systems.
		if (StringUtils.isBlank(srsName)) {
			throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4109, null));
		}
		// The result keeps the input order and size, one IPoint per request Point, because later
		// formatting pairs results with these lists by position.
		List<IPoint> pointList = new ArrayList<IPoint>(points.size());
		for (Point basepoint : points) {
			Pos position = basepoint.getPos();
			// Every point of one list is interpreted in the single SRS named on the list, not per
			// point.
			CoordSys coordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(srsName);
			IPoint point = RoutingUtils.toIPoint(position.getX(), position.getY(), coordSys);
			pointList.add(point);
		}
		return pointList;
	}

	/**
	 * Return the RoadTypesPrefs map for each RoadTypesPrefEntry received in the request.
	 * @return Map<String, String> map with Key as the RoadTypes and value as RoadTypesPref
	 */
	private Map<String, String> getRoadTypesPrefsMap() {
		// With no preferences, or no entry list, this returns null. An empty entry list gives an
		// empty map instead.
		if ((m_request.getRoadTypePreferences() != null)
				&& (m_request.getRoadTypePreferences().getRoadTypesPrefEntry() != null)) {
			List<RoadTypesPrefEntry> roadTypeEntries = m_request.getRoadTypePreferences().getRoadTypesPrefEntry();
			Map<String, String> map = new HashMap<String, String>();
			try {
				for (RoadTypesPrefEntry entry : roadTypeEntries) {
					// A later entry for the same road type overwrites an earlier one. A null road
					// type or preference makes value() throw, which the catch below turns into
					// message 3711.
					map.put(entry.getRoadTypes().value(), entry.getRoadTypesPref().value());
				}
				return map;
			} catch (Exception exception) {
				throw new RoutingRuntimeException(3000,
						RoutingBeanConstants.getBundle().getString(String.valueOf(3711)),
						null);
			}
		}
		return null;
	}

	/**
	 * Returns the matrix route preferences populated from the request.
	 * Uses RoutingBeanConstants.setOverrideMatrixRoutingPreferences and
	 * RoutingBeanConstants.isAvoidRoads to populate the preferences.
	 * @return MatrixRoutePreferences the matrix route request preferences  for the request.
	 */
	public MatrixRoutePreferences populateMatrixPreferences() {

		// The units passed here must match those put in getOptionsMap and in buildMatrixResponse,
		// since all three read the same defaulted request fields.
		MatrixRoutePreferences routeMatrixPref = RoutingBeanConstants
				.setOverrideMatrixRoutingPreferences(m_request.getOptimizeBy().value(), m_request.getDistanceUnit().value(),
						m_request.getTimeUnit().value(), null, getRoadTypesPrefsMap(),
						RoutingUtils.parseBooleanValue(m_request.isMajorRoads()),
						m_request.getHistoricTrafficTimeBucket().value(), false);

		
		Integer localRoadsLoadFactorInteger = m_request.getLocalRoadsLoadFactor();
		if (localRoadsLoadFactorInteger != null) {
			int localRoadsLoadFactor = localRoadsLoadFactorInteger.intValue();
			try {
				// The accepted range is 1 to 3 inclusive. For example, 0 or 4 is rejected with
				// message 3408 carrying the value. Null leaves the preference as populated above.
				if (localRoadsLoadFactor < 1 || localRoadsLoadFactor > 3) {
					throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3408,
							new Object[] { Integer.valueOf(localRoadsLoadFactor) }));
				}
			} catch (NumberFormatException ex) {
				throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(3408,
						new Object[] { Integer.valueOf(localRoadsLoadFactor) }));
			}
			
			routeMatrixPref.setLocalRoadsLoadFactor(localRoadsLoadFactor);
		}
		
		// Set the value in the Route Preference
		RoutingBeanConstants.isAvoidRoads(m_request.getAvoid(), routeMatrixPref);
		return routeMatrixPref;
	}

	/**
	 * Formats the response to return back in the response of SOAP web service.
	 * @param results the response of Route Cost Matrix Service.
	 * @return RouteCostMatrixResponse the response of the SOAP web service.
	 * @throws ParseException if the response Coordinate Point List Distance and Time is not parsable.
	 */
	public RouteCostMatrixResponse buildMatrixResponse(RouteMatrixResponse results) throws ParseException {
		RouteCostMatrixResponse matrixResponse = new RouteCostMatrixResponse();
		List<Matrix> matrixResp = new ArrayList<Matrix>();

		// One Matrix node is produced per intermediate entry, in the same order.
		List<RouteMatrixIntermediateResponse> intermediateResponse = RouteMatrixResponse.toIntermediateMatrixResponse(results);

		for (RouteMatrixIntermediateResponse response : intermediateResponse) {
			Matrix matrixNode = new Matrix();

			matrixNode.setStartPoint(getPoint(response.getStartPoint()));
			matrixNode.setEndPoint(getPoint(response.getEndPoint()));
			// A null flag means include, matching validateRequest, so at least one of distance or
			// time is always present.
			if ((m_request.isReturnDistance() == null) || (m_request.isReturnDistance().booleanValue())) {
				Distance distance = new Distance();
				// The unit comes from the request, defaulting to METER, and is the same unit sent
				// as "DistanceUnits" when the response was formatted.
				distance.setUom(m_request.getDistanceUnit());
				distance.setValue(response.getDistance());
				matrixNode.setDistance(distance);
			}
			if ((m_request.isReturnTime() == null) || (m_request.isReturnTime().booleanValue())) {
				Time time = new Time();
				// The unit is the request's, defaulting to MINUTE, matching "TimeUnits" in the
				// options map.
				time.setUom(m_request.getTimeUnit());
				time.setValue(response.getTime());
				matrixNode.setTime(time);
			}
			matrixResp.add(matrixNode);
		}

		matrixResponse.getMatrix().addAll(matrixResp);
		return matrixResponse;
	}

	/**
	 * Returns the Point for iPoint. 
	 * This is used for formatting the response before sending back in the response of SOAP web service.
	 * @param pointObj the iPoint to be transformed.
	 * @return Point
	 */
	private static Point getPoint(IPoint pointObj) {
		return RoutingUtils.toPoint(pointObj.getX(), pointObj.getY(), pointObj.getCoordSys());
	}

	/**
	 * returns the list of update form the SOAP web service request.
	 * The request in transformed in List<TransientUpdate> of routing service impl and passed on 
	 * the Transient Update Adaptor which adapts it to List<Update> for the Transient Update used
	 * by core layer.
	 * @param routeCoordSys the coordinate system of the routing data
	 */
	public List<Update> getTransientUpdates(CoordSys routeCoordSys) {
		final List<TransientUpdate> transientUpdateList = SoapTransientUpdateAdapter.getUpdates(m_request.getTransientUpdates());
		// A null or empty adapter result gives a new empty list, so callers never receive null.
		if (!CollectionUtils.isEmpty(transientUpdateList)) {
			return TransientUpdateAdaptor.convertTransientUpdates(transientUpdateList, routeCoordSys);
		}
		return new ArrayList<Update>();
	}

}
