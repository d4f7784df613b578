package com.pb.routing.internal.common;

import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.AngularUnit;
import com.mapinfo.midev.unit.Length;
import com.mapinfo.midev.unit.Velocity;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.Time;

import java.util.regex.Pattern;

/**
 * One segment of the road network as the engine reports it, in a route (a RouteStreet is made of
 * segments) or as segment data: its id, names, length, travel time and speed, the turn onto it,
 * its road type and direction, its junctions and its points.
 * <p>
 * A segment id is written "mapKey:offset", both parts hexadecimal numbers of one to eight digits,
 * for example "1A:FF".
 */
public final class RouteSegment {

	/** Direction code: travel both ways. */
	public static final int ONEWAY_BIDIRECTIONAL = 1;
	/** Direction code: travel only from the start to the end of the segment. */
	public static final int ONEWAY_FROM_TO = 2;
	/** Direction code: travel only from the end to the start of the segment. */
	public static final int ONEWAY_TO_FROM = 3;
	/** Direction code: no travel. */
	public static final int ONEWAY_NON_TRAVERSABLE = 4;

	/** Junction code: nothing is known about the junction. */
	public static final int JUNCTION_UNKNOWN = 1;
	/** Junction code: a junction of more than one other segment, or a special one. */
	public static final int JUNCTION_OTHER = 2;
	/** Junction code: the segment meets exactly one other segment there. */
	public static final int JUNCTION_SIMPLE = 3;

	private static final Pattern ID_PATTERN = Pattern.compile("[0-9A-Fa-f]{1,8}:[0-9A-Fa-f]{1,8}");

	private String m_segmentId;
	private String m_primaryName;
	private String m_primaryNameLanguage;
	private String[] m_altNames;
	private String[] m_altNameLanguages;
	private Length m_segmentDistance;
	private Time m_segmentTime;
	private TurnAngle m_segmentTurnAngle;
	private String m_compassDirectionString;
	private Velocity m_segmentVelocity;
	private RoadType m_roadType;
	private int m_oneway;
	private int m_startJunctionType;
	private int m_endJunctionType;
	private boolean m_isRoundabout;
	private boolean m_isTollRoad;
	private DirectPositionArray m_routePoints;

	/**
	 * @return true when the id has the form "mapKey:offset" with hexadecimal parts of one to
	 *         eight digits; false for null
	 */
	public static boolean isValidId(final String segmentId) {
		return segmentId != null && ID_PATTERN.matcher(segmentId).matches();
	}

	/**
	 * @return the id, "mapKey:offset"
	 */
	public String getSegmentId() {
		return m_segmentId;
	}

	public void setSegmentId(final String segmentId) {
		m_segmentId = segmentId;
	}

	public String getPrimaryName() {
		return m_primaryName;
	}

	public void setPrimaryName(final String primaryName) {
		m_primaryName = primaryName;
	}

	/**
	 * @return the language code of the primary name, for example "en"
	 */
	public String getPrimaryNameLanguage() {
		return m_primaryNameLanguage;
	}

	public void setPrimaryNameLanguage(final String primaryNameLanguage) {
		m_primaryNameLanguage = primaryNameLanguage;
	}

	/**
	 * @return the alternate names, or null; getAltNameLanguages holds the language of each, at the
	 *         same index
	 */
	public String[] getAltNames() {
		return m_altNames;
	}

	public void setAltNames(final String[] altNames) {
		m_altNames = altNames;
	}

	public String[] getAltNameLanguages() {
		return m_altNameLanguages;
	}

	public void setAltNameLanguages(final String[] altNameLanguages) {
		m_altNameLanguages = altNameLanguages;
	}

	/**
	 * @return the length of the segment
	 */
	public Length getSegmentDistance() {
		return m_segmentDistance;
	}

	public void setSegmentDistance(final Length segmentDistance) {
		m_segmentDistance = segmentDistance;
	}

	/**
	 * @return the time to travel the segment
	 */
	public Time getSegmentTime() {
		return m_segmentTime;
	}

	public void setSegmentTime(final Time segmentTime) {
		m_segmentTime = segmentTime;
	}

	/**
	 * @return the angle of the turn from the previous segment onto this one
	 */
	public TurnAngle getSegmentTurnAngle() {
		return m_segmentTurnAngle;
	}

	public void setSegmentTurnAngle(final TurnAngle segmentTurnAngle) {
		m_segmentTurnAngle = segmentTurnAngle;
	}

	/**
	 * @return the heading of the segment as a compass direction, for example "North"
	 */
	public String getCompassDirectionString() {
		return m_compassDirectionString;
	}

	public void setCompassDirectionString(final String compassDirectionString) {
		m_compassDirectionString = compassDirectionString;
	}

	/**
	 * @return the speed of travel on the segment
	 */
	public Velocity getSegmentVelocity() {
		return m_segmentVelocity;
	}

	public void setSegmentVelocity(final Velocity segmentVelocity) {
		m_segmentVelocity = segmentVelocity;
	}

	public RoadType getRoadType() {
		return m_roadType;
	}

	public void setRoadType(final RoadType roadType) {
		m_roadType = roadType;
	}

	/**
	 * @return one of the ONEWAY_ codes
	 */
	public int getOneway() {
		return m_oneway;
	}

	public void setOneway(final int oneway) {
		m_oneway = oneway;
	}

	/**
	 * @return one of the JUNCTION_ codes, for the junction at the start of the segment
	 */
	public int getStartJunctionType() {
		return m_startJunctionType;
	}

	public void setStartJunctionType(final int startJunctionType) {
		m_startJunctionType = startJunctionType;
	}

	/**
	 * @return one of the JUNCTION_ codes, for the junction at the end of the segment
	 */
	public int getEndJunctionType() {
		return m_endJunctionType;
	}

	public void setEndJunctionType(final int endJunctionType) {
		m_endJunctionType = endJunctionType;
	}

	public boolean getIsRoundabout() {
		return m_isRoundabout;
	}

	public void setIsRoundabout(final boolean isRoundabout) {
		m_isRoundabout = isRoundabout;
	}

	public boolean getIsTollRoad() {
		return m_isTollRoad;
	}

	public void setIsTollRoad(final boolean isTollRoad) {
		m_isTollRoad = isTollRoad;
	}

	/**
	 * @return the points of the segment in travel order, in the route coordinate system
	 */
	public DirectPositionArray getRoutePoints() {
		return m_routePoints;
	}

	public void setRoutePoints(final DirectPositionArray routePoints) {
		m_routePoints = routePoints;
	}

	/**
	 * An angle: a value in an angular unit.
	 */
	public static final class TurnAngle {

		private final double m_value;

		private final AngularUnit m_unit;

		public TurnAngle(final double value, final AngularUnit unit) {
			m_value = value;
			m_unit = unit;
		}

		public double getValue() {
			return m_value;
		}

		public AngularUnit getUnit() {
			return m_unit;
		}
	}
}
