package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.factory.CoordSysFactory;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.enums.OptimizeBy;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;
import com.pb.routing.internal.request.MatrixRouteRequest;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.service.util.MapUnitsUtil;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.TransientUpdate;
import com.pb.routing.internal.update.Update;
import com.pb.routing.service.rest.request.GetRouteCostMatrixRequest;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Builds matrix route requests in the route job server's coordinate system and passes them to an
 * RJSInstance. The static helpers need no instance.
 */
public final class GetRouteCostMatrix {
	public static final String ROUTE_COST_MATRIX_OBJECT = "Object";

	private static CoordSysFactory csFactory = null;

	static {
		// The factory is fetched once, when the class loads, and every getCoordSys call shares it.
		csFactory = CoordSysFactory.getDefaultCoordSysFactory();
	}

	private RJSInstance rjsInstance;

	/**
	 * This constructor leaves rjsInstance null, so getMatrix needs an instance made with the other
	 * constructor.
	 */
	public GetRouteCostMatrix() {
		super();
	}

	public GetRouteCostMatrix(RJSInstance rjsInstance) {
		this.rjsInstance = rjsInstance;
	}

	/**
	 * This method is used to get the route cost matrix from route job server.
	 * 
	 * @param matrixRequest
	 *            the MatrixRouteRequest.
	 * @return the MatrixRouteResponse
	 * @throws RoutingException
	 *             if cannot get the route matrix
	 */
	public MatrixRouteResponse getMatrix(MatrixRouteRequest matrixRequest)
			throws RoutingException {
		return this.rjsInstance
				.processMatrixRouteRequest(matrixRequest);
	}

	/**
	 * Creates the matrix route request.
	 * 
	 * @param startPoints
	 *            the start points
	 * @param endPoints
	 *            the end points
	 * @param matrixPreferences
	 *            the matrix route preferences
	 * @param routeCoordSys
	 *            CoordSys of the route job server
	 * @param destinationCoordSys
	 *            CoordSys of the response
	 * @param vehicleAttr
	 *            the vehicle attr
	 * @param updates
	 *            transient updates added to the preferences
	 * @return MatrixRouteRequest
	 */
	public static MatrixRouteRequest getMatrixRequest(
			List<IPoint> startPoints, List<IPoint> endPoints,
			MatrixRoutePreferences matrixPreferences, CoordSys routeCoordSys,
			CoordSys destinationCoordSys, VehicleAttributes vehicleAttr,
			List<Update> updates) {

		// Start and end points are transformed separately and keep their order, so index i in the
		// request matches index i in the caller's list.
		DirectPositionArray startRoutePoints = transformPoints(startPoints,
				routeCoordSys);
		DirectPositionArray endRoutePoints = transformPoints(endPoints,
				routeCoordSys);

		MatrixRouteRequest matrixRequest = new MatrixRouteRequest(
				startRoutePoints, endRoutePoints);

		matrixRequest.setDestinationCoordSys(destinationCoordSys);

		matrixRequest.setVehicleAttributes(vehicleAttr);

		// A null or empty list leaves the preferences as they are. Every element must be a
		// TransientUpdate or the cast throws ClassCastException. Updates go onto the passed
		// preferences object itself.
		if (CollectionUtils.isNotEmpty(updates)) {
			for (Update update : updates) {
				matrixPreferences.addUpdate((TransientUpdate) update);
			}
		}
		matrixRequest.setPreferences(matrixPreferences);

		return matrixRequest;
	}

	/**
	 * This method is used to convert MapInfo point to route job server point.
	 * 
	 * @param points
	 *            List of MapInfo IPoint
	 * @param routeCoordSys
	 *            CoordSpace of the route job server
	 * @return DirectPositionArray list of DirectPosition specifying from and to
	 *         points.
	 */
	public static DirectPositionArray transformPoints(List<IPoint> points,
			CoordSys routeCoordSys) {

		// The result is sized to the input so slot i holds the transform of points.get(i). An
		// empty list gives an empty array.
		DirectPositionArray transformedPoints = new DirectPositionArray(
				points.size());
		CoordTransform csTransform = null;
		int counter = 0;
		while (counter < points.size()) {
			IPoint point = points.get(counter);
			try {
				DirectPosition routePoint = new DirectPosition(point.getX(),
						point.getY(), 0.0);
				CoordSys pointCoordSys = point.getCoordSys();
				// The transform is reset for each point because points may carry different
				// coordinate systems. A transform left over from the previous point would be
				// applied to the wrong point.
				csTransform = null;
				if (!pointCoordSys.equivalent(routeCoordSys)) {

					csTransform = pointCoordSys
							.createCoordTransform(routeCoordSys);
				}

				transformedPoints.add(counter,
						getRoutePoint(routePoint, csTransform));
				// counter only advances after a successful add. Any failure leaves the loop
				// through the throw.
				counter++;

			} catch (Exception e) {
				// Every failure here, including a RouteException from getRoutePoint, becomes an
				// unchecked exception. Its message is the bundle text followed by the cause's
				// message, and the cause itself is not attached.
				throw new RuntimeException(RoutingBeanConstants.getBundle()
						.getString(String.valueOf(4123))
						+ e.getMessage());
			}
		}
		return transformedPoints;
	}

	/**
	 * This method is used to get the converted route point.
	 * 
	 * @param point
	 *            DirectPosition point
	 * @param csTransform
	 *            CoordTransform
	 * @return converted DirectPosition point
	 * @throws RouteException
	 *             route exception if cannot transform the point
	 */
	private static DirectPosition getRoutePoint(DirectPosition point,
			CoordTransform csTransform) throws RouteException {

		try {
			// A null transform means the point is already in the route system, so the coordinates
			// pass through unchanged with z set to 0.
			if (csTransform == null) {
				return new DirectPosition(point.getX(), point.getY(), 0.0);
			}

			// The transform works in two dimensions. The result is rebuilt with z 0, so every
			// route point has the same shape.
			DirectPosition sdp = new DirectPosition(point.getX(), point.getY());
			DirectPosition ddp = new DirectPosition();
			ddp = csTransform.transform(sdp, ddp);
			return new DirectPosition(ddp.getX(), ddp.getY(), 0.0);
		} catch (Throwable e) {
			throw new RouteException(e.getMessage() != null ? e.getMessage()
					: RoutingBeanConstants.getBundle().getString(
							String.valueOf(4110)));
		}
	}

	/**
	 * This method is used to create a coordinate space.
	 * 
	 * @param coordsys
	 *            a String specifying coordinate space.
	 * @return CoordSys
	 * @throws Exception
	 *             if cannot set the coordinate space.
	 */
	public static CoordSys getCoordSys(String coordsys) throws Exception {

		// Both a null name and a name the factory does not resolve throw, so callers never receive
		// null.
		if (coordsys == null) {
			throw new RuntimeException(RoutingBeanConstants.getBundle()
					.getString(
							String.valueOf(4109)));
		}
		CoordSys cs = csFactory.getCoordSys(coordsys);

		if (cs == null) {
			throw new RuntimeException(
					RoutingBeanConstants.getBundle().getString(
							String.valueOf(4110)));
		}
		return cs;
	}

	/**
	 * Turns typed arguments into the string values the preference builder takes. Returning actual
	 * preferences is always off. optimizeBy, the units and the time bucket must be non-null.
	 */
	public static MatrixRoutePreferences createMatrixPreferences(
			OptimizeBy optimizeBy, LinearUnit distanceUnit, TimeUnit timeUnit,
			boolean majorRoads, HistoricSpeedBucket historicTrafficTimeBucket,
			final Map<String, String> roadTypePreferences,
			boolean avoidTollRoad) {

		String optimizeByVal = optimizeBy.getValue();
		String distanceUnitVal = distanceUnit.getDisplayName();
		String timeUnitVal = timeUnit.getDisplayName();
		String returnActualPreferences = RoutingUtils.parseBooleanValue(false);
		String majorRoadsVal = RoutingUtils.parseBooleanValue(majorRoads);
		String historicTrafficTimeBucketVal = historicTrafficTimeBucket
				.getValue();

		return RoutingBeanConstants
				.setOverrideMatrixRoutingPreferences(optimizeByVal,
						distanceUnitVal, timeUnitVal, returnActualPreferences,
						roadTypePreferences, majorRoadsVal,
						historicTrafficTimeBucketVal, avoidTollRoad);
	}	

	/**
	 * Builds preferences from the REST request. Here return-actual-preferences is passed as null
	 * and toll avoidance as false.
	 */
	public static MatrixRoutePreferences populateMatrixPreferences(
			GetRouteCostMatrixRequest costMatrixRequest) {
		
		MatrixRoutePreferences matrixPreferences = RoutingBeanConstants
				.setOverrideMatrixRoutingPreferences(
						OptimizeBy.toOptimizeBy(costMatrixRequest.getOptimizeBy())
						.getValue(), RoutingUtils
						.getLinearUnitFromCode(costMatrixRequest.getDistanceUnit()),
						MapUnitsUtil.getTimeUnitValue(costMatrixRequest
								.getTimeUnit()), null, costMatrixRequest.getRoadType(),
						RoutingUtils.parseBooleanValue(costMatrixRequest
								.getMajorRoads()), costMatrixRequest
								.getHistoricTrafficTimeBucket(), false);
		
		// Runs after the builder so the avoid settings land on the finished preferences object.
		RoutingBeanConstants.isAvoidRoads(costMatrixRequest.getAvoid(),
				matrixPreferences);
		return matrixPreferences;
	}
}
