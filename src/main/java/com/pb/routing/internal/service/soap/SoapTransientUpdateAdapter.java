/*
 * Converts a SOAP transient-updates request into one flat list of internal TransientUpdate
 * objects, using only static, stateless methods. getUpdates handles point updates first, then
 * segment updates, then road-type updates, and appends each group in that order. Each SOAP entry
 * becomes one TransientUpdate, holding one Update per nested type-update entry. The three list
 * helpers share getSpeedUpdates, which copies percentage, speed and speed adjustment and rejects
 * speeds with no unit or a zero value. A missing point, a null segment ID or an unreadable road
 * type stops the conversion with an IllegalArgumentException whose message comes from the resource
 * bundle.
 */
package com.pb.routing.internal.service.soap;

import com.mapinfo.midev.service.common.geojson.v1.Coordinate;
import com.mapinfo.midev.service.common.geojson.v1.Crs;
import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.units.v1.Speed;
import com.mapinfo.routing.service.common.v1.RoadTypes;
import com.mapinfo.routing.service.v1.PointTypeUpdates;
import com.mapinfo.routing.service.v1.PointUpdate;
import com.mapinfo.routing.service.v1.RoadTypeUpdate;
import com.mapinfo.routing.service.v1.RoadTypeUpdates;
import com.mapinfo.routing.service.v1.SegmentTypeUpdates;
import com.mapinfo.routing.service.v1.SegmentUpdate;
import com.mapinfo.routing.service.v1.SpeedUpdate;
import com.mapinfo.routing.service.v1.TransientUpdates;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.internal.service.types.SpeedAdjustment;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.service.types.Update;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class SoapTransientUpdateAdapter {

	/**
	 * When RoutingUtils.isEmpty reports the request as empty, the new list is returned with
	 * nothing in it. Otherwise the result lists all point updates, then all segment updates, then
	 * all road-type updates.
	 */
	public static List<TransientUpdate> getUpdates(final TransientUpdates soapTransientUpdates) {

		List<TransientUpdate> transientUpdatesList = new ArrayList<>();		

		if (!RoutingUtils.isEmpty(soapTransientUpdates)) {

			// CollectionUtils.isEmpty treats a null list and an empty list alike, so the helpers
			// are never handed either one.
			if (!CollectionUtils.isEmpty(soapTransientUpdates.getPointUpdateList())) {
				transientUpdatesList.addAll(getPointUpdateList(soapTransientUpdates.getPointUpdateList()));
			}

			if (!CollectionUtils.isEmpty(soapTransientUpdates.getSegmentUpdateList())) {
				transientUpdatesList.addAll(getSegmentUpdateList(soapTransientUpdates.getSegmentUpdateList()));			
			}

			if (!CollectionUtils.isEmpty(soapTransientUpdates.getRoadTypeUpdateList())) {
				transientUpdatesList.addAll(getRoadTypeUpdateList(soapTransientUpdates.getRoadTypeUpdateList()));					
			}

		}

		return transientUpdatesList;
	}

	/**
	 * Builds one TransientUpdate per RoadTypeUpdate, keyed by the road type's string value. Its
	 * Updates carry only speed data, never an exclude flag or a road type.
	 */
	@SuppressWarnings("unchecked")
	private static Collection<? extends TransientUpdate> getRoadTypeUpdateList(final List<RoadTypeUpdate> roadTypeUpdateList) {

		List<TransientUpdate> transientUpdates = new ArrayList<>();
		for(RoadTypeUpdate roadTypeUpdate : roadTypeUpdateList) {

			TransientUpdate transientUpdate = new TransientUpdate();				
			String roadType = null;
			// Any exception while reading the road type becomes an IllegalArgumentException with
			// the bundle message under key "3711", including the NullPointerException from a null
			// road type.
			try {
				roadType = roadTypeUpdate.getRoadType().value();
			} catch (Exception e) {
				throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3711)));
			}	

			transientUpdate.setRoadType(roadType);
			List<Update> updates = new ArrayList<>();

			// An entry without a speed update still adds a blank Update, so the Update count
			// always equals the entry count.
			for(RoadTypeUpdates rdTypeUpdate : roadTypeUpdate.getRoadTypeUpdates()) {
				Update update = new Update();							
				if (!RoutingUtils.isEmpty(rdTypeUpdate.getSpeedUpdate())) {
					getSpeedUpdates(rdTypeUpdate.getSpeedUpdate(), update);
				}
				updates.add(update);
			}
			transientUpdate.setUpdates(updates);
			transientUpdates.add(transientUpdate);
		}

		return transientUpdates;

	}


	/**
	 * Builds one TransientUpdate per SegmentUpdate, keyed by segment ID. Each of its Updates may
	 * carry an exclude flag, speed data and a road type.
	 */
	@SuppressWarnings("unchecked")
	private static Collection<? extends TransientUpdate> getSegmentUpdateList(final List<SegmentUpdate> segmentUpdateList) {

		List<TransientUpdate> transientUpdates = new ArrayList<>();
		for (SegmentUpdate segmentUpdate : segmentUpdateList) {					
			TransientUpdate transientUpdate = new TransientUpdate();
			String segmentID = segmentUpdate.getSegmentID();

			// Only null is rejected, with the message under key "4136"; an empty ID string is
			// accepted as it is.
			if (segmentID != null) {
				transientUpdate.setSegmentID(segmentID);	
			} else {
				throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4136)));
			}
			List<Update> updates = new ArrayList<>();

			for(SegmentTypeUpdates segUpdate : segmentUpdate.getSegmentTypeUpdates()) {
				Update update = new Update();

				// The exclude flag is stored in its string form, because Update holds exclude as a
				// String.
				if (!RoutingUtils.isEmpty(segUpdate.isExclude())) {
					update.setExclude(segUpdate.isExclude().toString());
				}				

				if (!RoutingUtils.isEmpty(segUpdate.getSpeedUpdate())) {
					getSpeedUpdates(segUpdate.getSpeedUpdate(), update);
				}

				// The road type is optional on a segment entry; when present, its enum value
				// string is stored.
				RoadTypes	roadType = segUpdate.getRoadType();
				if (!RoutingUtils.isEmpty(roadType)) {
					update.setRoadType(roadType.value());				
				}
				updates.add(update);
			}
			transientUpdate.setUpdates(updates);
			transientUpdates.add(transientUpdate);
		}

		return transientUpdates;
	}

	/**
	 * Builds one TransientUpdate per PointUpdate, keyed by a GeoJSON point. Its Updates may carry
	 * an exclude flag and speed data, but never a road type.
	 */
	@SuppressWarnings("unchecked")
	private static List<TransientUpdate> getPointUpdateList(final List<PointUpdate> soapPointUpdates) {
		List<TransientUpdate> transientUpdates = new ArrayList<>();

		for (PointUpdate soapPointUpdate : soapPointUpdates) {	
			TransientUpdate transientUpdate = new TransientUpdate();
			Point inputPoint = soapPointUpdate.getPoint();
			if (inputPoint != null) {
				transientUpdate.setPoint(getPoint(inputPoint));
			} else {
				// A point update without a point is rejected with the message under key "4139".
				throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4139)));
			}

			List<Update> updates = new ArrayList<>();

			for (PointTypeUpdates ptUpdate : soapPointUpdate.getPointTypeUpdates()) {								
				Update pointUpdate = new Update();				
				if (!RoutingUtils.isEmpty(ptUpdate.isExclude())) {
					pointUpdate.setExclude(ptUpdate.isExclude().toString());
				}
				if (!RoutingUtils.isEmpty(ptUpdate.getSpeedUpdate())) {
					getSpeedUpdates(ptUpdate.getSpeedUpdate(), pointUpdate);
				}											
				updates.add(pointUpdate);					
			}
			transientUpdate.setUpdates(updates);				
			transientUpdates.add(transientUpdate);
		}
		return transientUpdates;
	}


	/**
	 * Copies each speed field that is present onto the given Update, so one Update can hold a
	 * percentage, a speed and an adjustment together. Update.setPercentage ignores 0, so a zero
	 * percentage leaves the field at its default.
	 */
	private static void getSpeedUpdates(final SpeedUpdate speedUpdate, final Update update) {			

		if (!RoutingUtils.isEmpty(speedUpdate.getPercentage())) {
			update.setPercentage(speedUpdate.getPercentage());
		}				

		if (!RoutingUtils.isEmpty(speedUpdate.getSpeed())) {
			update.setSpeed(getSpeedUpdate(speedUpdate.getSpeed()));
		}

		if (!RoutingUtils.isEmpty(speedUpdate.getSpeedAdjustment())) {
			update.setSpeedAdjustment(getSpeedAdjustment(speedUpdate.getSpeedAdjustment()));
		}							
	}	

	private static SpeedAdjustment getSpeedAdjustment(Speed speedAdjustment) {

		validateSpeed(speedAdjustment);
		SpeedAdjustment adjustment = new SpeedAdjustment();
		// The value is cast to float, so digits beyond float precision are lost.
		adjustment.setVelocity((float) speedAdjustment.getValue());
		adjustment.setVelocityUnit(speedAdjustment.getUom().value());
		return adjustment;
	}

	private static com.pb.routing.internal.service.types.Speed getSpeedUpdate(Speed speed) {

		validateSpeed(speed);
		com.pb.routing.internal.service.types.Speed speedUpdate = new com.pb.routing.internal.service.types.Speed();
		speedUpdate.setVelocity((float) speed.getValue());
		speedUpdate.setVelocityUnit(speed.getUom().value());
		return speedUpdate;
	}

	/**
	 * Rejects a speed with no unit or a value of exactly 0, using the message under key "3406".
	 * Negative values pass; for example, -10 is accepted, while 0 throws.
	 */
	private static void validateSpeed(Speed speed) {

		if (RoutingUtils.isEmpty(speed.getUom()) || (speed.getValue() == 0)) {
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3406)));
		}
	}

	/**
	 * Copies the position's x and y into a GeoJSON coordinate and stores the SOAP srsName under
	 * the CRS property "name".
	 */
	private static com.mapinfo.midev.service.common.geojson.v1.Point getPoint(Point pt) {
		com.mapinfo.midev.service.common.geojson.v1.Point point = new com.mapinfo.midev.service.common.geojson.v1.Point();
		Coordinate coordinate = new Coordinate(pt.getPos().getX(),pt.getPos().getY());
		point.setCoordinates(coordinate);
		Crs crs = new Crs();
		crs.getProperties().put("name", pt.getSrsName());
		point.setCrs(crs);
		return point;
	}

}
