package com.pb.routing.internal.update;

/**
 * A change to the road network: a speed, an exclusion or a road type set on a point, a segment
 * or a whole road type, or the reset of one of those. Each kind has its own type code, which
 * readers test instead of the class.
 */
public abstract class Update {

	public static final int SEGMENT_SPEED_UPDATE = 0;
	public static final int SEGMENT_SPEED_UPDATE_RELATIVE = 1;
	public static final int SEGMENT_SPEED_PERCENTAGE_UPDATE = 2;
	public static final int POINT_SPEED_UPDATE = 3;
	public static final int POINT_SPEED_UPDATE_RELATIVE = 4;
	public static final int POINT_SPEED_PERCENTAGE_UPDATE = 5;
	public static final int ROAD_TYPE_SPEED_UPDATE = 6;
	public static final int ROAD_TYPE_SPEED_UPDATE_RELATIVE = 7;
	public static final int ROAD_TYPE_SPEED_PERCENTAGE_UPDATE = 8;
	public static final int SEGMENT_ROAD_TYPE_UPDATE = 9;
	public static final int SEGMENT_EXCLUDE = 10;
	public static final int POINT_EXCLUDE = 11;
	public static final int SEGMENT_SPEED_RESET = 12;
	public static final int POINT_SPEED_RESET = 13;
	public static final int ROAD_TYPE_SPEED_RESET = 14;
	public static final int SEGMENT_EXCLUDE_RESET = 15;
	public static final int POINT_EXCLUDE_RESET = 16;
	public static final int SEGMENT_ROAD_TYPE_RESET = 17;

	/**
	 * @return the type code of this update, one of the constants above
	 */
	public abstract int getType();
}
