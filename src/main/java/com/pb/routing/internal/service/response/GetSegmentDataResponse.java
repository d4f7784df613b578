/*
 * Turns a routing data result into a list of maps, one per route segment, each holding a Segment
 * under the key "Segment". getSegments copies names, length, time, turn angle, speed, road type,
 * direction, junction types and flags into a SegmentData, formatting numbers with per-instance
 * English formats. Each segment's route points pass through the GeometryConverter built in the
 * constructor, which setGeometryConverter may replace before getSegments is called. Numeric
 * one-way and junction codes become strings through fixed lookup tables, and velocity unit names
 * become readable labels.
 */
package com.pb.routing.internal.service.response;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IPoint;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.response.RoutingDataResult;
import com.pb.routing.internal.service.response.types.AlternateNameList;
import com.pb.routing.internal.service.response.types.RouteDataPoint;
import com.pb.routing.internal.service.response.types.Segment;
import com.pb.routing.internal.service.response.types.SegmentData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * GetSegmentData response class
 * 
 */
public final class GetSegmentDataResponse {
    private RoutingDataResult m_routeData;
    private GeometryConverter m_geometryConverter;
    private CoordSys m_destCoordSys;
    /**
     * Both formats are created in the constructor. Time keeps at most two fraction digits and
     * distance at most three, both with English grouping commas.
     */
    private NumberFormat TIME_FORMAT = null;
    private NumberFormat DISTANCE_FORMAT = null;


    /**
     * Indexed by the segment's one-way code: 1 bidirectional, 2 from_to, 3 to_from, 4
     * non_traversable, and 0 an empty string. Codes outside 0 to 4 throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] directionStrings = {
        "", "bidirectional", "from_to", "to_from",
        "non_traversable" };

    /**
     * Indexed by junction type code: 1 Unknown, 2 Other, 3 Simple, and 0 an empty string. Codes
     * above 3 throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] junctionStrings = { "", "Unknown", "Other",
        "Simple" };


    /**
     * The converter is built once here from both systems; a null source defaults to WGS84
     * longitude/latitude.
     */
    public GetSegmentDataResponse(RoutingDataResult routingDataResult, CoordSys destCoordSys, CoordSys srcCoordSys) {
        m_routeData = routingDataResult;
        m_geometryConverter = new GeometryConverter(srcCoordSys, destCoordSys);
        m_destCoordSys = destCoordSys;
        TIME_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        TIME_FORMAT.setMaximumFractionDigits(2);
        DISTANCE_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DISTANCE_FORMAT.setMaximumFractionDigits(3);

    }


    /**
     * @return the RoutingDataResult
     */
    public RoutingDataResult getRouteData() {
        return m_routeData;
    }


    /**
     * @param routeData the RoutingDataResult to set
     */
    public void setRouteData(RoutingDataResult routeData) {
        this.m_routeData = routeData;
    }


    /**
     * @return the GeometryConverter
     */
    public GeometryConverter getGeometryConverter() {
        return m_geometryConverter;
    }


    /**
     * @param geometryConverter the GeometryConverter to set
     */
    public void setGeometryConverter(GeometryConverter geometryConverter) {
        m_geometryConverter = geometryConverter;
    }


    /**
     * @return the destination CoordSys
     */
    public CoordSys getDestinationCoordSys() {
        return m_destCoordSys;
    }


    /**
     * @param destCoordSys the destination CoordSys to set
     */
    public void setDestinationCoordSys(CoordSys destCoordSys) {
        // Only the stored field changes; the converter used by getSegments keeps the destination
        // it was constructed with.
        this.m_destCoordSys = destCoordSys;
    }


    public List<Map<String, Object>> getSegments() {
        List<Map<String, Object>> result = null;
        // With no data result the method returns null rather than an empty list.
        if (m_routeData != null) {
            RouteSegment[] routeSegments = m_routeData.getSegments();
            result = new ArrayList<Map<String, Object>>();
            for (RouteSegment routeSegment : routeSegments) {
                Map<String, Object> segmentDetails = new HashMap<String, Object>();

                Segment sg = new Segment();

                sg.setRoutingSegmentID(routeSegment.getSegmentId());

                // SegmentData
                SegmentData sgData = new SegmentData();

                sgData.setPrimaryName(routeSegment.getPrimaryName());
                sgData.setPrimaryNameLanguage(routeSegment.getPrimaryNameLanguage());

                // AlternateNameList
                List<AlternateNameList> list = new ArrayList<AlternateNameList>();
                if (routeSegment.getAltNames() != null) {
                    // Alternate names and their languages are parallel arrays read at the same
                    // index, so the language array must be at least as long as the name array.
                    for (int i = 0; i < routeSegment.getAltNames().length; i++) {
                        AlternateNameList altNameList = new AlternateNameList();
                        altNameList.setAlternateName(routeSegment.getAltNames()[i]);
                        altNameList.setLanguage(routeSegment.getAltNameLanguages()[i]);
                        list.add(altNameList);
                    }
                }

                sgData.setAlternateNameList(list.toArray(new AlternateNameList[list.size()]));

                // Length is stored as text, for example 1234.5678 becomes "1,234.568", and its
                // unit is the enum name of the distance unit.
                sgData.setSegmentLength(DISTANCE_FORMAT.format(routeSegment.getSegmentDistance().getValue()));
                sgData.setSegmentLengthUnit(routeSegment.getSegmentDistance().getUnit().name());

                // Time value set as a double, with grouping separators removed
                sgData.setTimeTaken(Double.valueOf(StringUtils.remove(TIME_FORMAT.format(routeSegment
                        .getSegmentTime().getValue()), ",")));

                // Time, unlike length, is stored as a number. For example, 1234.567 formats to
                // "1,234.57", the comma is removed, and 1234.57 is parsed. Its unit is the enum
                // name.
                sgData.setTimeUnit(routeSegment.getSegmentTime().getUnit().name());
                sgData.setTurnAngle(routeSegment.getSegmentTurnAngle().getValue());
                sgData.setTurnAngleUnit(routeSegment.getSegmentTurnAngle().getUnit().name());

                sgData.setCompassDirection(routeSegment.getCompassDirectionString());

                sgData.setSpeedOfTravel(routeSegment.getSegmentVelocity().getValue());
                // The velocity unit's enum name is mapped to a readable label such as
                // "Kilometers/hour".
                sgData.setSpeedOfTravelUnit(convertVelocityUnit(routeSegment.getSegmentVelocity().getUnit().name()));

                sgData.setRoadType(routeSegment.getRoadType().getName());
                sgData.setSegmentDirection(directionStrings[routeSegment.getOneway()]);

                sgData.setStartJunctionType(junctionStrings[routeSegment.getStartJunctionType()]);
                sgData.setEndJunctionType(junctionStrings[routeSegment.getEndJunctionType()]);
                sgData.setIsRoundabout(routeSegment.getIsRoundabout());
                sgData.setIsTollRoad(routeSegment.getIsTollRoad());

                // Segment Route Points.

                List<RouteDataPoint> pointList = new ArrayList<RouteDataPoint>();
                IDirectPositionIterator routePointIterator = routeSegment.getRoutePoints().getDirectPositionIterator();
                while (routePointIterator.hasNext()) {
                    IPoint point;
                    DirectPosition pt = routePointIterator.nextDirectPosition(new DirectPosition());
                    // Only X and Y are kept; Z is set to 0.0 before conversion to the destination
                    // system.
                    DirectPosition routePoint = new DirectPosition(pt.getX(), pt.getY(), 0.0);
                    point = m_geometryConverter.toPoint(routePoint);
                    pointList.add(new RouteDataPoint(point));
                }
                // Converted points are kept in iteration order.
                sgData.setPointsInSegment(pointList.toArray(new RouteDataPoint[pointList.size()]));

                sg.setSegmentData(sgData);

                segmentDetails.put("Segment", sg);
                result.add(segmentDetails);
            }
        }

        return result;
    }


    /**
     * Method to convert Velocity Units to user Readable format
     * @param velocityUnit velocity unit name
     * @return readable unit, or an empty string for an unknown unit
     */
    private static String convertVelocityUnit(String velocityUnit) {
        String convertedUnit;
        // Switching on a null String throws NullPointerException, so the caller must pass a unit
        // name. Matching is case-sensitive, so "mph" gets an empty label.
        switch (velocityUnit) {
            case "MPH":
                convertedUnit = "Miles/hour";
                break;
            case "KPH":
                convertedUnit = "Kilometers/hour";
                break;

            case "MTPS":
                convertedUnit = "Meters/second";
                break;

            case "MTPM":
                convertedUnit = "Meters/minute";
                break;

            // Any unit without a case above falls through to an empty string.
            default:
                convertedUnit = "";

        }
        return convertedUnit;
    }
}
