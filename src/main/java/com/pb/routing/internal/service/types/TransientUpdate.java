package com.pb.routing.internal.service.types;

import com.mapinfo.midev.service.common.geojson.v1.Point;

import java.util.List;

/**
 * One transient update of a request, as given in the POST body or built from a SOAP request: its
 * target, which is a GeoJSON point, a segment ID or a road type, and the updates that apply to
 * that target.
 */
public final class TransientUpdate {

	private Point point;
	private String segmentID;
	private String roadType;
	private List<Update> updates;

	/**
	 * 
	 * @return point
	 */
	public Point getPoint() {
		return point;
	}

	/**
	 * 
	 * @param value : point
	 */
	public void setPoint(final Point value) {
		this.point = value;
	}

	/**
	 * 
	 * @return segmentID
	 */
	public String getSegmentID() {
		return segmentID;
	}

	/**
	 * 
	 * @param value : segmentID
	 */
	public void setSegmentID(final String value) {
		this.segmentID = value;
	}

	/**
	 * 
	 * @return roadType
	 */
	public String getRoadType() {
		return roadType;
	}

	/**
	 * 
	 * @param value : roadType
	 */
	public void setRoadType(final String value) {
		this.roadType = value;
	}

	/**
	 * 
	 * @return updates
	 */
	public List<Update> getUpdates() {
		return updates;
	}

	/**
	 * 
	 * @param value : updates
	 */
	public void setUpdates(final List<Update> value) {
		this.updates = value;
	}
}
