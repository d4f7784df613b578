package com.pb.routing.internal.service.response;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.LinearUnit;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.exceptions.RouteCalculationException;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.response.matrix.MatrixRouteResponse;
import com.pb.routing.internal.response.matrix.RouteCost;
import com.pb.routing.internal.service.response.types.RouteCostMatrix;
import com.pb.routing.internal.service.response.types.RouteCostXml;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RouteMatrixResponse {

    private static final Log log = LogFactory.getLog(RouteMatrixResponse.class);

    private static final String Y_STRING = "Y";

    private static final String ROUTE_COST_MATRIX_FORMAT = "RouteCostMatrixFormat";

    private static final String UNITS_RETURN = "unit_return";

    private static NumberFormat TIME_FORMAT;

    static {
        // The English locale gives a dot decimal separator and comma grouping, with at most two
        // decimals. For example, 1234.567 is formatted as "1,234.57". The parser in
        // toIntermediateMatrixResponse uses the same locale so it can read these strings back.
        TIME_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        TIME_FORMAT.setMaximumFractionDigits(2);
    }

    private static NumberFormat DISTANCE_FORMAT;

    static {
        // Distances keep up to three decimals. For example, 12.34567 is formatted as "12.346".
        DISTANCE_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        DISTANCE_FORMAT.setMaximumFractionDigits(3);
    }

    private DirectPositionArray startPoints;

    private DirectPositionArray endPoints;

    private CoordSys destCoordSys;

    private RouteCostMatrix routeCostMatrix;

    private String timeUnits;

    private String distanceUnits;

    private List<Map<String, Object>> routeCosts;

    private List<ErrorInfo> warnings;

    /**
     * @return the startPoints
     */
    public DirectPositionArray getStartPoints() {
        return startPoints;
    }

    /**
     * @param startPoints
     *            the startPoints to set
     */
    public void setStartPoints(DirectPositionArray startPoints) {
        this.startPoints = startPoints;
    }

    /**
     * @return the endPoints
     */
    public DirectPositionArray getEndPoints() {
        return endPoints;
    }

    /**
     * @param endPoints
     *            the endPoints to set
     */
    public void setEndPoints(DirectPositionArray endPoints) {
        this.endPoints = endPoints;
    }

    /**
     * @return the destCoordSys
     */
    public CoordSys getDestCoordSys() {
        return destCoordSys;
    }

    /**
     * @param destCoordSys
     *            the destCoordSys to set
     */
    public void setDestCoordSys(CoordSys destCoordSys) {
        this.destCoordSys = destCoordSys;
    }

    /**
     * @return the routeCostMatrix
     */
    public RouteCostMatrix getRouteCostMatrix() {
        return routeCostMatrix;
    }

    /**
     * @param routeCostMatrix
     *            the routeCostMatrix to set
     */
    public void setRouteCostMatrix(RouteCostMatrix routeCostMatrix) {
        this.routeCostMatrix = routeCostMatrix;
    }

    /**
     * @return the timeUnits
     */
    public String getTimeUnits() {
        return timeUnits;
    }

    /**
     * @param timeUnits
     *            the timeUnits to set
     */
    public void setTimeUnits(String timeUnits) {
        this.timeUnits = timeUnits;
    }

    /**
     * @return the distanceUnits
     */
    public String getDistanceUnits() {
        return distanceUnits;
    }

    /**
     * @param distanceUnits
     *            the distanceUnits to set
     */
    public void setDistanceUnits(String distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    /**
     * @return the routeCosts
     */
    public List<Map<String, Object>> getRouteCosts() {
        return routeCosts;
    }

    /**
     * @param routeCosts
     *            the routeCosts to set
     */
    public void setRouteCosts(List<Map<String, Object>> routeCosts) {
        this.routeCosts = routeCosts;
    }

    /**
     * @return the warnings
     */
    public List<ErrorInfo> getWarnings() {
        return warnings;
    }

    /**
     * @param warnings
     *            the warnings to set
     */
    public void setWarnings(List<ErrorInfo> warnings) {
        this.warnings = warnings;
    }

    public static RouteMatrixResponse formatResponse(MatrixRouteResponse matrix, List<IPoint> startPtList,
            List<IPoint> endPtList, Map<String, String> options, CoordSys routeCoordSys, CoordSys destCoordSys)
            throws RoutingException {
        DirectPositionArray startPoints = RoutingUtils.convertIPointListToRoutePoint(startPtList);
        DirectPositionArray endPoints = RoutingUtils.convertIPointListToRoutePoint(endPtList);

        RouteMatrixResponse matrixResp = new RouteMatrixResponse();

        // Only "Y" in any case selects best routes only. A missing option gives false.
        boolean closestRoutesOnly = (Y_STRING.equalsIgnoreCase(options.get("ReturnOptimalRoutesOnly")));
        // Any value other than "Time", including a missing option, makes routes compare by
        // distance.
        boolean byTime = "Time".equalsIgnoreCase(options
                .get("OptimizeBy"));

        // A null matrix returns a response whose fields are all null.
        if (matrix != null) {
            // Points are transformed only when the two coordinate systems differ. Their order is
            // preserved, so the 1-based refs still index the same points.
            if (!destCoordSys.equivalent(routeCoordSys)) {
                CoordTransform csTransform = routeCoordSys.createCoordTransform(destCoordSys);
                startPoints = transformPoints(csTransform, startPoints);
                endPoints = transformPoints(csTransform, endPoints);
            }

            matrixResp.setStartPoints(startPoints);
            matrixResp.setEndPoints(endPoints);
            matrixResp.setDestCoordSys(destCoordSys);
            matrixResp.setWarnings(matrix.getWarnings());
            // The "Object" format fills routeCostMatrix, and units are copied only when
            // unit_return is "Yes". Any other format fills routeCosts with string maps and always
            // sets the units.
            if ("Object".equalsIgnoreCase(options.get(ROUTE_COST_MATRIX_FORMAT))) {
                matrixResp.setRouteCostMatrix(getRouteMatrix(closestRoutesOnly, byTime, options, matrix));
                if ("Yes".equalsIgnoreCase(options.get((UNITS_RETURN)))) {
                    matrixResp.setTimeUnits(options.get("TimeUnits"));
                    matrixResp.setDistanceUnits(options.get("DistanceUnits"));
                }
            } else {
                getRouteCostHierarchy(closestRoutesOnly, byTime, options, matrixResp, matrix);
            }

        }
        return matrixResp;
    }

    /**
     * Converts RouteMatrixResponse instance to a list of
     * RouteMatrixIntermediateResponse objects for the calculate matrix service
     * of the routing api
     *
     * @param routeMatrixResponse
     *            RouteMatrixResponse instance to be converted to a list of
     *            route matrix intermediate responses
     * @return List of RouteMatrixIntermediateResponse objects
     */
    public static List<RouteMatrixIntermediateResponse> toIntermediateMatrixResponse(
            RouteMatrixResponse routeMatrixResponse) {
        NumberFormat numberFormatHolder = NumberFormat.getNumberInstance(Locale.ENGLISH);
        List<RouteMatrixIntermediateResponse> result = null;
        // This returns null, not an empty list, when there are no route costs, for example with
        // the "Object" format.
        List<Map<String, Object>> responses = routeMatrixResponse.getRouteCosts();
        if (responses != null && responses.size() > 0) {
            result = new ArrayList<RouteMatrixIntermediateResponse>();

            DirectPositionArray startPoints = routeMatrixResponse.getStartPoints();
            DirectPositionArray endPoints = routeMatrixResponse.getEndPoints();

            for (Map<String, Object> response : responses) {
                // The refs are stored as 1-based strings (i + 1 and k + 1), so 1 is subtracted to
                // index the point arrays.
                int startIndex = Integer.parseInt((String) response.get("StartPointRef")) - 1;
                int endIndex = Integer.parseInt((String) response.get("EndPointRef")) - 1;

                DirectPosition startDirPos = startPoints.getDirectPosition(startIndex, new DirectPosition());
                DirectPosition endDirPos = endPoints.getDirectPosition(endIndex, new DirectPosition());

                IPoint startPoint = RoutingUtils.toIPoint(startDirPos.getX(), startDirPos.getY(),
                        routeMatrixResponse.getDestCoordSys());
                IPoint endPoint = RoutingUtils.toIPoint(endDirPos.getX(), endDirPos.getY(),
                        routeMatrixResponse.getDestCoordSys());

                RouteMatrixIntermediateResponse intermediateResponse = null;
                try {
                    // The English parser reverses the English formatting, so "1,234.57" parses
                    // back to 1234.57.
                    intermediateResponse = new RouteMatrixIntermediateResponse(startPoint, endPoint,
                            numberFormatHolder.parse((String) response.get("Distance")).doubleValue(),
                            LinearUnit.valueOfIgnoreCase(routeMatrixResponse.getDistanceUnits()),
                            numberFormatHolder.parse((String) response.get("Time")).doubleValue(),
                            RoutingBeanConstants.validateTimeUnit(routeMatrixResponse.getTimeUnits()));
                } catch (ParseException pex) {
                    // the stored distance or time value could not be parsed
                    // as a number
                    throw new RuntimeException(pex.getMessage());
                }

                result.add(intermediateResponse);
            }
        }
        return result;
    }

    /**
     * Transforms the given DirectPositionArray instance to target coordinate
     * system
     * 
     * @param csTransform
     *            CoordTransform between source and target coordinate systems
     * @param points
     *            DirectPositionArray to transform
     * @return transformed value of the given DirectPositionArray
     */
    private static DirectPositionArray transformPoints(CoordTransform csTransform, DirectPositionArray points) {
        // Only X and Y come from the transformed position. The source position object is reused to
        // carry them into the new array.
        DirectPositionArray transformedPoints = new DirectPositionArray(points.size());
        IDirectPositionIterator pointsIterator = points.getDirectPositionIterator();

        while (pointsIterator.hasNext()) {
            DirectPosition sdp = pointsIterator.nextDirectPosition(new DirectPosition());
            DirectPosition ddp = new DirectPosition();
            ddp = csTransform.transform(sdp, ddp);

            sdp.setX(ddp.getX());
            sdp.setY(ddp.getY());

            transformedPoints.add(sdp);
        }

        return transformedPoints;
    }

    /**
     * Gets Route Matrix object from RouteCost response.
     * 
     * @param closestRoutesOnly
     *            if {@code true} only the best route per start point is kept
     * @param byTime
     *            if {@code true} routes are compared by time, otherwise by
     *            distance
     * @param options
     *            {@link Map} of engine options
     * @param matrix
     *            {@link MatrixRouteResponse} containing route cost response
     * @return {@link RouteCostMatrix}
     * 
     * @throws RouteCalculationException
     *             when no solution is found
     */
    public static RouteCostMatrix getRouteMatrix(boolean closestRoutesOnly, boolean byTime,
            Map<String, String> options, MatrixRouteResponse matrix) throws RouteCalculationException {

        RouteCostMatrix m = new RouteCostMatrix();

        m.setDistanceUnits(options.get("DistanceUnits"));
        m.setTimeUnits(options.get("TimeUnits"));
        List<RouteCostXml> list = new ArrayList<RouteCostXml>();
        for (int i = 0; i < matrix.getRouteCosts().length; i++) {
            // MAX_VALUE acts as a sentinel. Any real cost compares less than or equal to it, so
            // the first valid cost replaces it.
            RouteCostXml best = new RouteCostXml(Double.MAX_VALUE, Double.MAX_VALUE);
            boolean hasValidCost = false;
            for (int k = 0; k < matrix.getRouteCosts()[i].length; k++) {
                RouteCost cost = matrix.getRouteCosts()[i][k];
                // Invalid costs are skipped silently. A start point with no valid cost adds
                // nothing to the list.
                if (cost.isValid()) {
                    hasValidCost = true;
                    RouteCostXml cost1 = new RouteCostXml(cost.getTime().getValue(), cost.getDistance().getValue());
                    cost1.setEndPointRef(k + 1);
                    // Refs are 1-based: the first start point is 1.
                    cost1.setStartPointRef(i + 1);
                    if (closestRoutesOnly) {
                        best = compare(best, cost1, byTime);
                    } else {
                        list.add(cost1);
                    }
                }
            }
            if (closestRoutesOnly && hasValidCost) {
                list.add(best);
            }
        }
        // Throws code 6002 when no start point has any valid cost.
        if (CollectionUtils.isEmpty(list)) {
            throw new RouteCalculationException(6002);
        }
        m.setRouteCostArray(list.toArray(new RouteCostXml[list.size()]));
        return m;
    }

    /**
     * Gets list of route cost hierarchy from {@link RouteCost} response.
     * 
     * @param closestRoutesOnly
     *            if {@code true} only the best route per start point is kept
     * @param byTime
     *            if {@code true} routes are compared by time, otherwise by
     *            distance
     * @param options
     *            {@link Map} of engine options
     * @param matrixResp
     *            {@link RouteMatrixResponse} to be updated with retrieved data
     * @param matrix
     *            {@link MatrixRouteResponse}
     * @throws RouteCalculationException
     *             when no solution is found
     */
    @SuppressWarnings("unchecked")
    public static void getRouteCostHierarchy(boolean closestRoutesOnly, boolean byTime, Map<String, String> options,
            RouteMatrixResponse matrixResp, MatrixRouteResponse matrix) throws RouteCalculationException {

        // The set drops duplicate messages and keeps them in the order first seen.
        Set<String> errorList = new LinkedHashSet<String>();
        matrixResp.setTimeUnits(options.get("TimeUnits"));
        matrixResp.setDistanceUnits(options.get("DistanceUnits"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < matrix.getRouteCosts().length; i++) {
            RouteCostXml best = new RouteCostXml(Double.MAX_VALUE, Double.MAX_VALUE);
            boolean isAnyValidRouteForSpecificStartPoint = false;
            for (int k = 0; k < matrix.getRouteCosts()[i].length; k++) {
                // Any exception while reading a cost is recorded by its message, and only that
                // pair is skipped. The start point counts as having a route once one pair reads
                // without error.
                try {
                    RouteCost cost = matrix.getRouteCosts()[i][k];
                    RouteCostXml cost1 = new RouteCostXml(cost.getTime().getValue(), cost.getDistance().getValue());
                    cost1.setEndPointRef(k + 1);
                    cost1.setStartPointRef(i + 1);
                    if (closestRoutesOnly) {
                        best = compare(best, cost1, byTime);
                    } else {
                        addToRouteCostList(list, cost1);
                    }
                    isAnyValidRouteForSpecificStartPoint = true;
                } catch (Exception e) {
                    // error add to the route cost error list
                    errorList.add(e.getMessage());
                }
            }
            if (closestRoutesOnly && isAnyValidRouteForSpecificStartPoint) {
                addToRouteCostList(list, best);
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            StringBuilder builder = new StringBuilder();
            // Messages are joined with no separator between them.
            errorList.forEach((error) -> builder.append(error));

            // Exactly one distinct message starting with "Point outside boundaries:" gives code
            // 5008. Every other failure gives 6002.
            if (errorList.size() == 1) {
                String message = errorList.iterator().next();

                if (message != null && message.startsWith("Point outside boundaries:")) {
                    throw new RouteCalculationException(builder.toString(), 5008);
                }
            }

            throw new RouteCalculationException(builder.toString(), 6002);
        }
        // Collected errors are only logged when at least one route succeeded. Otherwise they go
        // into the thrown exception.
        if (CollectionUtils.isNotEmpty(errorList)) {
            for (String error : errorList) {
                log.error(error);
            }
        }
        matrixResp.setRouteCosts(list);
    }

    /**
     * Add the given route cost to {@code list}. Synchronized, because the shared static formatters
     * are not thread-safe.
     * 
     * @param list
     *            of {@link Map}.
     * @param cost
     *            {@link RouteCostXml}.
     */
    private static synchronized void addToRouteCostList(List<Map<String, Object>> list, RouteCostXml cost) {

        // All values are stored as strings. toIntermediateMatrixResponse casts them back to String
        // and parses them.
        Map routeCost = new HashMap();
        routeCost.put("EndPointRef", String.valueOf(cost.getEndPointRef()));
        routeCost.put("StartPointRef", String.valueOf(cost.getStartPointRef()));
        routeCost.put("Time", TIME_FORMAT.format(cost.getTime()));
        routeCost.put("Distance", DISTANCE_FORMAT.format(cost.getDistance()));

        list.add(routeCost);
    }

    /**
     * Compares the costs and return route based on either time or distance cost
     * of given route.
     * 
     * @param best
     *            best route so far.
     * @param cost1
     *            route cost to be compared.
     * @param byTime
     *            if {@code true} compares based on time cost, otherwise
     *            distance.
     * @return route object with better cost.
     */
    private static RouteCostXml compare(RouteCostXml best, RouteCostXml cost1, boolean byTime) {

        if (byTime) {
            // Using >= 0 means ties go to the later candidate. For example, with equal times the
            // higher end point ref wins. Only one criterion is compared, never both.
            if (Double.compare(best.getTime(), cost1.getTime()) >= 0) {
                return cost1;
            }
        } else {
            if (Double.compare(best.getDistance(), cost1.getDistance()) >= 0) {
                return cost1;
            }
        }
        return best;
    }

}
