package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IPoint;
import com.pb.routing.common.RoadType;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.engine.PersistentUpdatesResponse;
import com.pb.routing.internal.update.Update;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This bean implements the service methods to write and read persistent updates.
 */
public final class PersistentUpdates {

	private static final Log log = LogFactory.getLog(PersistentUpdates.class);
	private RJSInstance m_rjsInstance;

	/**
	 * Creates the bean bound to the given route job server instance.
	 */
	public PersistentUpdates(RJSInstance rjsInstance) {

		this.m_rjsInstance = rjsInstance;
	}

	/**
	 * This method is used to save persistent updates to rjs.
	 * 
	 * @param persistentUpdatesRequest
	 *            PersistentUpdatesRequest
	 * @return persistentUpdatesResponse PersistentUpdatesResponse
	 * @throws RouteException
	 *             RouteException
	 */
	public PersistentUpdatesResponse writePersistentUpdates(
			PersistentUpdatesRequest persistentUpdatesRequest)
			throws RouteException, Exception {
		// A request must either restore defaults or carry updates. With restore-defaults set, null
		// updates are accepted. A non-null empty array also passes.
		boolean isSetRestoreDefaults=persistentUpdatesRequest.getRestoreDefaults();
		if (!isSetRestoreDefaults && persistentUpdatesRequest.getUpdates()==null) {
			throw new RouteException(RoutingBeanConstants.getBundle().getString(
					String.valueOf(3705)));
		}

		PersistentUpdatesResponse persistentUpdatesResponse = null;
		try {

			persistentUpdatesResponse = this.m_rjsInstance
					.processPersistentUpdatesRequest(persistentUpdatesRequest);

		} catch (Exception e) {
			// Any failure from the server is logged and wrapped in a RouteException with the
			// original as cause.
			log.error(e);
			throw new RouteException(e);
		}

		return persistentUpdatesResponse;
	}

	/**
	 * This method is used to create persistent update.
	 * 
	 * @param point
	 *            IPoint point
	 * @param exclude
	 *            exclude setting of the persistent update
	 * @param percentage
	 *            int percentage of the persistent update
	 * @param velocity
	 *            float velocity of the persistent update
	 * @param velocityAdjustment
	 *            float velocity adjustment for the persistent update
	 * @param velocityUnit
	 *            velocity unit
	 * @param routeCoordSys
	 *            CoordSys
	 * @return PersistentUpdatesRequest object
	 */
	public static PersistentUpdatesRequest createPointUpdateRequest(
			IPoint point, String exclude, int percentage,
			float velocity, float velocityAdjustment, String velocityUnit,
			CoordSys routeCoordSys) {
		// Each create helper wraps the list built by UpdatesAdaptor in a single request.
		return createPersistentUpdateRequest(UpdatesAdaptor.createPointUpdate(
				point, exclude, percentage, velocity, velocityAdjustment,
				velocityUnit, routeCoordSys));
	}

	public static PersistentUpdatesRequest createSegmentUpdateRequest(
			String segmentID, String exclude, int percentage,
			float velocity, float velocityAdjustment, String velocityUnit,
			String roadType) {
		return createPersistentUpdateRequest(UpdatesAdaptor
				.createSegmentUpdate(segmentID, exclude, percentage, velocity,
						velocityAdjustment, velocityUnit, roadType));
	}

	public static PersistentUpdatesRequest createRoadTypeUpdateRequest(
			String roadType, int percentage, float velocity,
			float velocityAdjustment, String velocityUnit) {
		return createPersistentUpdateRequest(UpdatesAdaptor
				.createRoadTypeUpdate(roadType, percentage, velocity,
						velocityAdjustment, velocityUnit));
	}

	public static PersistentUpdatesRequest createResetPointUpdateRequest(
			IPoint point, String resetType, CoordSys routeCoordSys) {
		return createPersistentUpdateRequest(UpdatesAdaptor.createPointReset(
				point, resetType, routeCoordSys));
	}

	public static PersistentUpdatesRequest createResetPersistentUpdatesRequest(
			String segmentID, String resetType) {
		return createPersistentUpdateRequest(UpdatesAdaptor.createSegmentReset(
				segmentID, resetType));
	}

	public static PersistentUpdatesRequest createResetRoadTypeUpdateRequest(
			String roadType) {
		return createPersistentUpdateRequest(UpdatesAdaptor
				.createRoadTypeReset(roadType));
	}

	public static PersistentUpdatesRequest createPersistentUpdateRequest(
			List<Update> updateOrResetList) {
		// The array is sized exactly, so toArray fills it in place. An empty list gives an empty
		// array.
		Update[] updatesArray = new Update[updateOrResetList.size()];
		PersistentUpdatesRequest persistentUpdatesRequest = new PersistentUpdatesRequest();

		persistentUpdatesRequest.setUpdates(updateOrResetList
				.toArray(updatesArray));

		return persistentUpdatesRequest;
	}

	/**
	 * This method is to read persistent updates from rjs.
	 * 
	 * @param persistentUpdatesRequest
	 *            persistentUpdatesRequest object
	 * @return list of updates
	 * @throws RoutingException
	 * @throws IOException
	 */
	public ArrayList<Update> readPersistentUpdates(
			PersistentUpdatesRequest persistentUpdatesRequest)
			throws RoutingException, IOException {
		return m_rjsInstance.readPersistentUpdates(persistentUpdatesRequest);
	}

	/**
	 * This method is used to create persistent update read request for segment.
	 * 
	 * @param segment
	 *            list of string segment id
	 * @return PersistentUpdatesRequest oject
	 */
	public static PersistentUpdatesRequest createSegmentPersistentUpdateReadRequest(
			String[] segment) {
		PersistentUpdatesRequest puRequest = new PersistentUpdatesRequest();
		// mapKey and offSet are parallel: index i in both describes segment[i].
		int mapKey[] = new int[segment.length];
		int offSet[] = new int[segment.length];
		String segmentId[];
		// Each id has the form "mapKey:offset", with both parts in hexadecimal. For example
		// "1A:FF" gives mapKey 26 and offset 255. Parsing as long and casting to int lets
		// eight-digit values fit, so "FFFFFFFF" becomes -1. Parts after a second colon are
		// ignored. A missing colon or bad digits throws IllegalArgumentException with the
		// offending id appended.
		for (int i = 0; i < segment.length; i++) {
			try {
				segmentId = segment[i].split(":");
				mapKey[i] = (int) Long.parseLong(segmentId[0], 16);
				offSet[i] = (int) Long.parseLong(segmentId[1], 16);
			} catch (Exception e) {
				throw new IllegalArgumentException(
						RoutingBeanConstants.getBundle().getString(
								String.valueOf(3706))
								+ segment[i]);
			}
		}
		puRequest.setMapKey(mapKey);
		puRequest.setOffSet(offSet);
		return puRequest;
	}

	/**
	 * This method is used to create persistent update read request for roadType.
	 * 
	 * @param roadTypes
	 *            list of roadType
	 * @return PersistentUpdatesRequest oject
	 */
	public static PersistentUpdatesRequest createRoadTypePersistentUpdateReadRequest(
			String[] roadTypes) {
		PersistentUpdatesRequest puRequest = new PersistentUpdatesRequest();
		// A set is used, so repeated road type names produce one key and their order is not kept.
		Set<Integer> roadTypeList = new HashSet<Integer>(roadTypes.length);
		for (int i = 0; i < roadTypes.length; i++)
			roadTypeList.add((int) RoadType.getRoadType(roadTypes[i]).getKey());
		puRequest.setRoadTypes(roadTypeList);
		return puRequest;
	}

}
