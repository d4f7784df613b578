/*
 * Flattens a segment-data result into REST beans, one per segment. createRESTResponse reads each
 * segment map's "Segment" entry and copies its names, types and flags. It rounds length, time and
 * speed to at most four decimals and takes the units from the request in lower case. It attaches a
 * line geometry only when the route preferences ask for one. Blank optional strings and empty
 * alternate-name arrays are left null so that they stay absent from the bean. The beans are
 * returned wrapped in RESTGetSegmentDataResponseList.
 */
package com.pb.routing.internal.service.rest;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.factory.CoordSysFactory;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.LineString;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.service.response.GetSegmentDataResponse;
import com.pb.routing.internal.service.response.types.AlternateNameList;
import com.pb.routing.internal.service.response.types.RouteDataPoint;
import com.pb.routing.internal.service.response.types.Segment;
import com.pb.routing.internal.service.response.types.SegmentData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Response bean to provide the getsegmentdata input needed in the metadata as produced by a routing engine.
 */
public final class RESTGetSegmentDataResponse {

    /**
     * Keeps up to four fraction digits and drops trailing zeros. For example, 12.345678 becomes
     * "12.3457" and 3.5 stays "3.5". DecimalFormat's default HALF_EVEN rounding applies.
     */
    private static final String DECIMAL_FORMAT = "#.####";

    /**
     * Shared across calls; it is used only to build the fallback coordinate system when the
     * response carries none.
     */
    private static final CoordSysFactory csFactory = CoordSysFactory.getDefaultCoordSysFactory();

    private static final Log log = LogFactory.getLog(RESTGetSegmentDataResponse.class);

    private String segmentID;
    private String primaryName;
    private String primaryNameLanguage;

    /**
     * Left null when the segment has no alternate names.
     */
    private AlternateNameList[] alternateNames;

    private double segmentLength;
    private String segmentLengthUnit;
    private double timeTaken;
    private String timeUnit;

    private double speedOfTravel;
    private String speedOfTravelUnit;
    private double turnAngle;
    private String turnAngleUnit;
    private String compassDirection;
    private String roadType;
    private String segmentDirection;
    private String startJunctionType;
    private String endJunctionType;
    private boolean isRoundabout;
    private boolean isTollRoad;

    /**
     * Left null unless segment geometry was requested as ALL or END.
     */
    private IGeometry geometry;

    public String getSegmentID() {
        return segmentID;
    }
    public void setSegmentID(String segmentID) {
        this.segmentID = segmentID;
    }

    public String getPrimaryName() {
        return primaryName;
    }
    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public String getPrimaryNameLanguage() {
        return primaryNameLanguage;
    }
    public void setPrimaryNameLanguage(String primaryNameLanguage) {
        this.primaryNameLanguage = primaryNameLanguage;
    }

    public AlternateNameList[] getAlternateNames() {
        return alternateNames;
    }
    public void setAlternateNames(AlternateNameList[] alternateNames) {
        this.alternateNames = alternateNames;
    }

    public double getSegmentLength() {
        return segmentLength;
    }
    public void setSegmentLength(double segmentLength) {
        this.segmentLength = segmentLength;
    }

    public String getSegmentLengthUnit() {
        return segmentLengthUnit;
    }
    public void setSegmentLengthUnit(String segmentLengthUnit) {
        this.segmentLengthUnit = segmentLengthUnit;
    }
    public double getTimeTaken() {
        return timeTaken;
    }
    public void setTimeTaken(double timeTaken) {
        this.timeTaken = timeTaken;
    }
    public String getTimeUnit() {
        return timeUnit;
    }
    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
    public double getSpeedOfTravel() {
        return speedOfTravel;
    }
    public void setSpeedOfTravel(double speedOfTravel) {
        this.speedOfTravel = speedOfTravel;
    }
    public String getSpeedOfTravelUnit() {
        return speedOfTravelUnit;
    }
    public void setSpeedOfTravelUnit(String speedOfTravelUnit) {
        this.speedOfTravelUnit = speedOfTravelUnit;
    }
    public double getTurnAngle() {
        return turnAngle;
    }
    public void setTurnAngle(double turnAngle) {
        this.turnAngle = turnAngle;
    }
    public String getTurnAngleUnit() {
        return turnAngleUnit;
    }
    public void setTurnAngleUnit(String turnAngleUnit) {
        this.turnAngleUnit = turnAngleUnit;
    }
    public String getCompassDirection() {
        return compassDirection;
    }
    public void setCompassDirection(String compassDirection) {
        this.compassDirection = compassDirection;
    }
    public String getRoadType() {
        return roadType;
    }
    public void setRoadType(String roadType) {
        this.roadType = roadType;
    }
    public String getSegmentDirection() {
        return segmentDirection;
    }
    public void setSegmentDirection(String segmentDirection) {
        this.segmentDirection = segmentDirection;
    }
    public String getStartJunctionType() {
        return startJunctionType;
    }
    public void setStartJunctionType(String startJunctionType) {
        this.startJunctionType = startJunctionType;
    }
    public String getEndJunctionType() {
        return endJunctionType;
    }
    public void setEndJunctionType(String endJunctionType) {
        this.endJunctionType = endJunctionType;
    }
    public boolean getIsRoundabout() {
        return isRoundabout;
    }
    public void setIsRoundabout(boolean isRoundabout) {
        this.isRoundabout = isRoundabout;
    }
    public boolean getIsTollRoad() {
        return isTollRoad;
    }
    public void setIsTollRoad(boolean isTollRoad) {
        this.isTollRoad = isTollRoad;
    }
    public IGeometry getGeometry() {
        return geometry;
    }
    public void setGeometry(IGeometry geometry) {
        this.geometry = geometry;
    }

    /**
     * Builds one bean per entry in segmentDataResponse.getSegments(), in list order. The units
     * come from the request and the values come from the engine data.
     */
    public static RESTGetSegmentDataResponseList createRESTResponse(GetSegmentDataResponse segmentDataResponse,GetSegmentDataRequest segmentDataRequest) {
        // The English locale makes "." the decimal separator whatever the server default is, so
        // the formatted strings below parse back to the same numbers.
        NumberFormat numberFormatInstance = NumberFormat.getInstance(Locale.ENGLISH);
        Double segmentLengthDouble;
        Double timeTakenDouble;
        Double speedOfTravelDouble;
        List<RESTGetSegmentDataResponse> responseList = new ArrayList<RESTGetSegmentDataResponse>();
        List<Map<String, Object>> segmentList = segmentDataResponse.getSegments();
        for (Map<String, Object> segmentMap : segmentList) {
            // Each map must hold a Segment under the key "Segment"; if it is missing, the next
            // line throws NullPointerException.
            Segment segment = (Segment) segmentMap.get("Segment");
            SegmentData segmentData = segment.getSegmentData();
            RESTGetSegmentDataResponse response = new RESTGetSegmentDataResponse();
            response.setSegmentID(segment.getRoutingSegmentID());
            response.setPrimaryName(segmentData.getPrimaryName());
            String temp = segmentData.getPrimaryNameLanguage();
            if(StringUtils.isNotBlank(temp)){
                response.setPrimaryNameLanguage(temp);
            }

            AlternateNameList[] alternateNameList = segmentData.getAlternateNameList();
            if (!ArrayUtils.isEmpty(alternateNameList)) {
                response.setAlternateNames(alternateNameList);
            }
            try {
                // The length arrives as a string. Rounding is done by a format and parse round
                // trip: "0.123456" is parsed to 0.123456, formatted to "0.1235", and parsed back
                // to 0.1235.
                segmentLengthDouble = numberFormatInstance.parse(segmentData.getSegmentLength()).doubleValue();
                String segmentLength = new DecimalFormat(DECIMAL_FORMAT,new DecimalFormatSymbols(Locale.ENGLISH)).format(segmentLengthDouble);
                response.setSegmentLength(numberFormatInstance.parse(segmentLength).doubleValue());
                response.setSegmentLengthUnit(segmentDataRequest.getDistanceUnit().toLowerCase());
                // Time and speed are already numeric, so they only go through the format and parse
                // rounding.
                timeTakenDouble = segmentData.getTimeTaken();
                String timeTaken = new DecimalFormat(DECIMAL_FORMAT,new DecimalFormatSymbols(Locale.ENGLISH)).format(timeTakenDouble);
                response.setTimeTaken(numberFormatInstance.parse(timeTaken).doubleValue());
                response.setTimeUnit(segmentDataRequest.getTimeUnit().toLowerCase());

                speedOfTravelDouble = segmentData.getSpeedOfTravel();
                String speedOfTravel = new DecimalFormat(DECIMAL_FORMAT,new DecimalFormatSymbols(Locale.ENGLISH)).format(speedOfTravelDouble);
                response.setSpeedOfTravel(numberFormatInstance.parse(speedOfTravel).doubleValue());
                response.setSpeedOfTravelUnit(segmentDataRequest.getVelocityUnit().toLowerCase());
            } catch (ParseException parseException) {
                log.error(parseException);
                throw new RuntimeException(parseException);
            }

            response.setTurnAngle(segmentData.getTurnAngle());
            response.setTurnAngleUnit(segmentDataRequest.getAngularUnit().toLowerCase());

            temp = segmentData.getCompassDirection();
            if(StringUtils.isNotBlank(temp)){
                response.setCompassDirection(temp);
            }

            response.setRoadType(segmentData.getRoadType());
            response.setSegmentDirection(segmentData.getSegmentDirection());

            response.setStartJunctionType(segmentData.getStartJunctionType());
            response.setEndJunctionType(segmentData.getEndJunctionType());
            response.setIsRoundabout(segmentData.getIsRoundabout());
            response.setIsTollRoad(segmentData.getIsTollRoad());

            // Read from the response's route preferences, so every segment in one call gets the
            // same geometry choice.
            short returnSegmentGeometry = segmentDataResponse.getRouteData().getPreferences().getReturnSegmentGeometry();

            // Null when geometry was not requested, in which case the bean's geometry stays unset.
            IGeometry geometryObj = getAccessibleGeometry(segmentData,returnSegmentGeometry,segmentDataResponse.getDestinationCoordSys());
            if (geometryObj != null) {
                response.setGeometry(geometryObj);
            }
            responseList.add(response);
        }
        return new RESTGetSegmentDataResponseList(responseList);
    }

    private static IGeometry getAccessibleGeometry(SegmentData segmentData,
            short returnSegmentGeometry, CoordSys coordinateSystem) {

        LineString lineString = null;
        // Only ALL and END build a line; any other preference value returns null.
        if (returnSegmentGeometry == RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ALL ||
                returnSegmentGeometry == RoutingPreferences.RETURN_SEGMENT_GEOMETRY_END) {

            // Falls back to EPSG:4326 (WGS 84 longitude/latitude) when the response has no
            // destination coordinate system.
            CoordSys coordSys=coordinateSystem!=null?coordinateSystem:csFactory.getCoordSys("epsg:4326");
            SpatialInfo spatialInfo = SpatialInfo.create(coordSys);
            // The points are read into the local array before the field is cleared. Because this
            // changes the caller's SegmentData, calling this a second time on the same object
            // would find no points, and the loop would throw NullPointerException.
            RouteDataPoint[] routeDataPoints = segmentData.getPointsInSegment();
            //Setting PointsInSegment to null as array will be converted into linestring
            segmentData.setPointsInSegment(null);

            IDirectPositionList dpa = new DirectPositionArray();
            for (RouteDataPoint routeDataPoint : routeDataPoints) {
                // Each position is built as x = longitude and y = latitude, in the order the
                // points appear in the segment.
                dpa.add(new DirectPosition(Double.valueOf(routeDataPoint.getLongitude()).doubleValue(), Double.valueOf(routeDataPoint.getLatitude()).doubleValue()));
            }
            lineString = new LineString(spatialInfo, dpa);
        }
        return lineString;
    }
}
