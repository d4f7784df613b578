/*
 * Builds a routing-data request for either a point or a segment id and sends it to the route job
 * server instance held by the bean. The static builder collects unit and geometry options into a
 * map that becomes the request preferences, and moves a point into the server's coordinate system
 * first. getSegmentData then forwards the built request.
 */
package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.SegmentGeometryStyle;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.request.RoutingDataRequest;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This bean implements the service method to calculate segment Data.
 */
public final class GetSegmentData {

	/**
	 * Route job server instance, set once by the constructor; getSegmentData is the only member
	 * here that reads it.
	 */
	private RJSInstance m_rjsInstance;
	private static final Log log = LogFactory.getLog(GetSegmentData.class);

	public GetSegmentData(RJSInstance rjsInstance) {
		this.m_rjsInstance = rjsInstance;
	}

	/**
	 * This method is used to create routing data request.
	 * 
	 * @param point
	 *            IPoint point.
	 * @param segmentId
	 *            routing data segment id.
	 * @param routeCoordSys
	 *            CoordSys of the route job server.
	 * @param distanceUnit
	 *            distance unit.
	 * @param timeUnit
	 *            time unit.
	 * @param velocityUnit
	 *            velocity unit.
	 * @param angularUnit
	 *            angular unit.
	 * @param segmentGeometryStyle
	 *            segment geometry style.
	 * @return routing data request.
	 */
	public static RoutingDataRequest createRoutingDataRequest(IPoint point,
			String segmentId, CoordSys routeCoordSys, String distanceUnit,
			String timeUnit, String velocityUnit, String angularUnit,
			String segmentGeometryStyle) {
		// Exactly one of point and segmentId must be supplied: neither fails here, and both fail
		// at the next check.
		if (point == null && StringUtils.isBlank(segmentId)) {
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
					.getString(
							String.valueOf(3902)));
		}
		if (point != null && StringUtils.isNotBlank(segmentId)) {
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
					.getString(
							String.valueOf(3903)));
		}
		// Option names are keys for getOverrideRoutingDataPreferences; unit values go in as given,
		// so null or unrecognised units are not rejected here.
		Map<String, String> options = new HashMap<String, String>();
		options.put("DistanceUnits", distanceUnit);
		options.put("TimeUnits", timeUnit);
		options.put("VelocityUnits", velocityUnit);
		options.put("AngularUnits", angularUnit);

		// The incoming style string is mapped to the enum and back to that enum's value before it
		// is stored.
		String geometryStyle = SegmentGeometryStyle.toSegmentGeometryStyle(
				segmentGeometryStyle).getValue();
		options.put("ReturnSegmentGeometry", geometryStyle);
		options.put("CoordinateFormat", "Decimal");

		RoutingDataRequest request = new RoutingDataRequest();

		if (point != null) {
			CoordSys srcCoordSys = point.getCoordSys();
			// Stays null when the point's coordinate system is already equivalent to the server's,
			// so RoutingUtils.transformPoint receives a null transform in that case.
			CoordTransform csTransform = null;
			if (!srcCoordSys.equivalent(routeCoordSys)) {
				csTransform = srcCoordSys.createCoordTransform(routeCoordSys);
			}
			double longitude = point.getX();
			double latitude = point.getY();
			DirectPosition routePointLoc = RoutingUtils.transformPoint(
					longitude, latitude, 0, csTransform);
			request.setRequestedObject(routePointLoc);

		} else if (StringUtils.isNotBlank(segmentId)) {
			request.setRequestedObject(segmentId);
		} else {
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
					.getString(
							String.valueOf(3905)));
		}
		request.setPreferences(RoutingBeanConstants
				.getOverrideRoutingDataPreferences(options));

		return request;

	}


	public RoutingDataResult getSegmentData(RoutingDataRequest request) {
		try {
			return m_rjsInstance
					.processRoutingDataRequest(request);
		} catch (Exception e) {
			// Any failure is logged and rethrown unchecked, with the original exception kept as
			// its cause.
			log.error(e);
			throw new RuntimeException(e);
		}
	}

}
