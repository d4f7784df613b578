/*
 * Turns a list of TransientUpdate requests into internal Update objects, checking every field on
 * the way and throwing IllegalArgumentException, after logging the same bundle message, at the
 * first invalid value. convertTransientUpdates checks each request for a single target (segment
 * ID, road type or point) and a non-empty inner update list. It then hands the request to the
 * builder for that target. Each builder checks speed, speed adjustment and percentage for every
 * inner update, then lets UpdatesAdaptor build the Update objects. Every method is static, and the
 * only shared state is the logger.
 */
package com.pb.routing.internal.service;

import com.mapinfo.geometry.geojson.v1.GeoJsonGeometryUnmarshaller;
import com.mapinfo.geometry.jaxb.GeometryUnmarshaller;
import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.update.Update;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is for adapting the TransientUpdate object to internal Updates objects. It basically performs validations for each field
 * of a TransientUpdate item and throws an exception if the value is not valid.
 * 
 *
 */
public final class TransientUpdateAdaptor {

	private static final Log log = LogFactory.getLog(TransientUpdateAdaptor.class);

	/**
	 * The private constructor keeps the class from being instantiated, since all its work is done
	 * through static methods.
	 */
	private TransientUpdateAdaptor() {
	}

	/**
	 * This method is responsible for converting TransientUpdate items to Internal updates set. It will iterate over a list of
	 * transient update items and based on the field of each update item it will create the corresponding internal update item
	 * 
	 * @param transientUpdates contains a list of TransientUpdate items
	 * @param routeCoordSys coordinate system in which the update is specified
	 * @return Returns the internal update list.
	 */ 
	public static List<Update> convertTransientUpdates(List<TransientUpdate> transientUpdates, CoordSys routeCoordSys) {

		// An empty request list fails with message 3600, the same message used for a request that
		// sets nothing at all.
		if (transientUpdates.isEmpty()) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3600)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
			    String.valueOf(3600)));
		}

		// Results build up in this local list and are returned only at the end, so an exception on
		// any item leaves the caller with no partial result.
		List<Update> updateList = new ArrayList<Update>();

		for (TransientUpdate tranUpdate : transientUpdates) {

			// This rejects a request with more than one target, so at most one of the three
			// branches below runs for each item; a request with no target but some inner updates
			// passes and adds nothing.
			validateTransientUpdate(tranUpdate);

			if (StringUtils.isNotBlank(tranUpdate.getSegmentID())) {

				validateUpdateList(tranUpdate.getUpdates());

				updateList.addAll(createSegmentUpdates(tranUpdate));
			}

			if (StringUtils.isNotBlank(tranUpdate.getRoadType())) {

				validateUpdateList(tranUpdate.getUpdates());

				updateList.addAll(createRoadTypeUpdates(tranUpdate));
			}

			if (tranUpdate.getPoint() != null) {

				validateUpdateList(tranUpdate.getUpdates());

				updateList.addAll(createPointUpdate(tranUpdate, routeCoordSys));
			}
		}
		return updateList;
	}

	/**
	 * Unlike the segment and point builders, this one needs each inner update to carry a speed, a
	 * speed adjustment or a non-zero percentage, failing with 3604 otherwise.
	 */
	private static Collection<? extends Update> createRoadTypeUpdates(TransientUpdate tranUpdate) {
		List<Update> updateList = new ArrayList<Update>();
		for (com.pb.routing.internal.service.types.Update tuUpdate : tranUpdate.getUpdates()) {
			if (tuUpdate.getSpeed() == null && tuUpdate.getPercentage() == 0 && tuUpdate.getSpeedAdjustment() == null) {
				log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3604)));
				throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
				    String.valueOf(3604)));
			}

			// Zero and null mean "not given" when passed on to UpdatesAdaptor.
			float velocity = 0;
			float velocityAdjustment = 0;
			String velocityUnit = null;
			if (tuUpdate.getSpeed() != null) {
				velocity = tuUpdate.getSpeed().getVelocity();
				velocityUnit = tuUpdate.getSpeed().getVelocityUnit();
				validateSpeed(velocity, velocityUnit);
			}
			if (tuUpdate.getSpeedAdjustment() != null) {
				velocityAdjustment = tuUpdate.getSpeedAdjustment().getVelocity();
				// When both speed and adjustment are present, the adjustment's unit replaces the
				// speed's, so speed 50 "MPH" with adjustment 10 "KPH" reaches UpdatesAdaptor as
				// 50, 10, "KPH".
				velocityUnit = tuUpdate.getSpeedAdjustment().getVelocityUnit();
				validateSpeedForValueAndUnit(velocityAdjustment, velocityUnit);
			}
			validatePercentage(tuUpdate.getPercentage());
			updateList.addAll(UpdatesAdaptor.createRoadTypeUpdate(tranUpdate.getRoadType(), tuUpdate.getPercentage(), velocity,
			    velocityAdjustment, velocityUnit));
		}
		return updateList;
	}

	/**
	 * Each inner update here also passes its exclude value and its own road type, so a segment
	 * update may be limited to a road type.
	 */
	private static Collection<? extends Update> createSegmentUpdates(TransientUpdate tranUpdate) {
		List<Update> updateList = new ArrayList<Update>();

		for (com.pb.routing.internal.service.types.Update tuUpdate : tranUpdate.getUpdates()) {
			float velocity = 0;
			float velocityAdjustment = 0;
			String velocityUnit = null;

			if (tuUpdate.getSpeed() != null) {
				velocity = tuUpdate.getSpeed().getVelocity();
				velocityUnit = tuUpdate.getSpeed().getVelocityUnit();
				validateSpeed(velocity, velocityUnit);
			}

			if (tuUpdate.getSpeedAdjustment() != null) {
				velocityAdjustment = tuUpdate.getSpeedAdjustment().getVelocity();
				velocityUnit = tuUpdate.getSpeedAdjustment().getVelocityUnit();
				validateSpeedForValueAndUnit(velocityAdjustment, velocityUnit);
			}

			validatePercentage(tuUpdate.getPercentage());
			updateList.addAll(UpdatesAdaptor.createSegmentUpdate(tranUpdate.getSegmentID(), tuUpdate.getExclude(),
			    tuUpdate.getPercentage(), velocity, velocityAdjustment, velocityUnit, tuUpdate.getRoadType()));
		}
		return updateList;
	}

	/**
	 * Point updates accept no inner road type (3605), and validateUpdate lets each inner update
	 * set at most one field.
	 */
	private static Collection<? extends Update> createPointUpdate(TransientUpdate tranUpdate, CoordSys routeCoordSys) {

		// process the point updates
		List<Update> updateList = new ArrayList<Update>();
		for (com.pb.routing.internal.service.types.Update tuUpdate : tranUpdate.getUpdates()) {

			if (StringUtils.isNotBlank(tuUpdate.getRoadType())) {
				log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3605)));
				throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
				    String.valueOf(3605)));
			}

			validateUpdate(tuUpdate);

			// The GeoJSON point is parsed again on each pass; a geometry that is not an IPoint
			// fails the cast with ClassCastException.
			Geometry geometry = GeoJsonGeometryUnmarshaller.unmarshal(tranUpdate.getPoint());
			IPoint pointObj = (IPoint) GeometryUnmarshaller.unmarshal(geometry);

			float velocity = 0;
			float velocityAdjustment = 0;
			String velocityUnit = null;

			if (tuUpdate.getSpeed() != null) {
				velocity = tuUpdate.getSpeed().getVelocity();
				velocityUnit = tuUpdate.getSpeed().getVelocityUnit();
				validateSpeed(velocity, velocityUnit);
			}

			if (tuUpdate.getSpeedAdjustment() != null) {
				velocityAdjustment = tuUpdate.getSpeedAdjustment().getVelocity();
				velocityUnit = tuUpdate.getSpeedAdjustment().getVelocityUnit();
				validateSpeedForValueAndUnit(velocityAdjustment, velocityUnit);
			}

			validatePercentage(tuUpdate.getPercentage());
			updateList.addAll(UpdatesAdaptor.createPointUpdate(pointObj, tuUpdate.getExclude(), tuUpdate.getPercentage(), velocity,
			    velocityAdjustment, velocityUnit, routeCoordSys));
		}
		return updateList;

	}

	/**
	 * Counts the fields that are set, treating a percentage of 0 as unset; for example, a speed
	 * plus percentage 20 counts 2 and fails with 3603.
	 */
	private static void validateUpdate(com.pb.routing.internal.service.types.Update tuUpdate) {
		int noOfUpdates = (StringUtils.isNotBlank(tuUpdate.getRoadType()) ? 1 : 0) + (StringUtils.isNotBlank(tuUpdate.getExclude()) ? 1 : 0)
		    + (tuUpdate.getSpeed() != null ? 1 : 0) + (tuUpdate.getSpeedAdjustment() != null ? 1 : 0) + (tuUpdate.getPercentage() != 0 ? 1 : 0);

		if (noOfUpdates > 1) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3603)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3603)));
		}
	}

	private static void validateTransientUpdate(TransientUpdate tranUpdate) {
		// Fails with 3600 only when there is no target and also no inner updates; any one of these
		// is enough to pass this check.
		if (StringUtils.isBlank(tranUpdate.getRoadType()) && StringUtils.isBlank(tranUpdate.getSegmentID()) && tranUpdate.getPoint() == null
		    && tranUpdate.getUpdates().isEmpty()) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3600)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
			    .getString(String.valueOf(3600)));
		}

		// Counts the targets; a segment ID and a point together count 2 and fail with 3601.
		int noOfUpdates = (tranUpdate.getPoint() != null ? 1 : 0) + (StringUtils.isNotBlank(tranUpdate.getSegmentID()) ? 1 : 0)
		    + (StringUtils.isNotBlank(tranUpdate.getRoadType()) ? 1 : 0);

		if (noOfUpdates > 1) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3601)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3601)));
		}
	}

	/**
	 * A null or empty inner list fails with 3602; the caller repeats this check in each target
	 * branch before building anything.
	 */
	private static void validateUpdateList(List<com.pb.routing.internal.service.types.Update> updates) {
		if (updates == null || updates.isEmpty()) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3602)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3602)));
		}
	}

	private static void validatePercentage(int percentage) {
		// The bounds are inclusive, so -100 and 100 pass while 101 fails.
		if (percentage < -100 || percentage > 100) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3606)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
			    .getString(String.valueOf(3606)));
		}
	}

	/**
	 * An absolute speed must be positive and carry a unit: a negative value fails with 3607, and
	 * zero or a blank unit then fails with 3608.
	 */
	private static void validateSpeed(float velocity, String velocityUnit) {
		if (velocity < 0) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3607)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
			    String.valueOf(3607)));
		}
		validateSpeedForValueAndUnit(velocity, velocityUnit);
	}

	/**
	 * Speed adjustments come here directly, so they may be negative, for example -5 "MPH", but
	 * never zero or without a unit.
	 */
	private static void validateSpeedForValueAndUnit(float velocity, String velocityUnit) {
		if (velocity == 0 || StringUtils.isBlank(velocityUnit)) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3608)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle()
			    .getString(String.valueOf(3608)));
		}
	}

}
