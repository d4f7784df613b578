package com.pb.routing.common.util;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.CoordSysConstants;
import com.mapinfo.midev.geometry.GeometryUtilities;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.MultiPoint;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.internal.route.IntermediatePoint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * Messages of the routing message bundle and small conversions shared by the service layer.
 * (Not to be confused with com.pb.routing.internal.service.util.RoutingUtils, the service layer's
 * own helpers.)
 */
public final class RoutingUtils {

	private RoutingUtils() {
	}

	/**
	 * Returns the message of a code from the routing message bundle, with its {0}, {1}, ...
	 * placeholders filled from the arguments (java.text.MessageFormat, English number format).
	 * Placeholders without an argument, for instance all of them when args is null, stay as they
	 * are.
	 *
	 * @param code the message code, for example 4140
	 * @param args the arguments, or null
	 * @return the message
	 */
	public static String getRoutingBundleMessage(final int code, final Object[] args) {
		final String pattern = RoutingBeanConstants.getBundle().getString(String.valueOf(code));
		return new MessageFormat(pattern, Locale.ENGLISH).format(args == null ? new Object[0] : args);
	}

	/**
	 * Turns the intermediate points of a route result, which are longitude/latitude positions in
	 * the route coordinate system (WGS 84), into one multipoint in the given coordinate system.
	 *
	 * @param intermediatePoints the points in visiting order
	 * @param coordSys the coordinate system of the result
	 * @return the multipoint
	 */
	public static IGeometry toMultiPoint(final IntermediatePoint[] intermediatePoints, final CoordSys coordSys) {
		final DirectPositionArray positions = new DirectPositionArray(intermediatePoints.length);
		for (IntermediatePoint intermediatePoint : intermediatePoints) {
			positions.add(intermediatePoint.getPoint());
		}
		final MultiPoint multiPoint = new MultiPoint(SpatialInfo.create(CoordSysConstants.longLatWGS84), positions);
		return GeometryUtilities.convertIfNecessary(multiPoint, coordSys);
	}

	/**
	 * Converts the speed of a stored update into the unit a client asked for, rounded to two
	 * decimals (half up), so that a speed written as 30 mph reads back as 30.0 mph.
	 *
	 * @param velocity the speed
	 * @param fromUnit the unit of the speed
	 * @param toUnit the unit asked for
	 * @return the converted speed
	 */
	public static float formatVelocityForUpdate(final double velocity, final VelocityUnit fromUnit, final VelocityUnit toUnit) {
		final double converted = VelocityUnit.convert(velocity, fromUnit, toUnit);
		return new BigDecimal(converted).setScale(2, RoundingMode.HALF_UP).floatValue();
	}
}
