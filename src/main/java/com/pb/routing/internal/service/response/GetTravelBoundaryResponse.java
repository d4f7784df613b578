/*
 * Builds the travel-boundary response map from the routing engine's iso results. The constructor
 * first turns each engine result into an IsoResultWrapper. A wrapper holds either polygon geometry
 * or a list of node points, both reprojected into the caller's coordinate system. generateResponse
 * then turns the wrappers into AccessiblePolygon or AccessibleNodes entries. The fields set in the
 * constructor are shared state that both steps read, so they must be assigned first.
 */
package com.pb.routing.internal.service.response;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.GeometryUtilities;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IMultiPoint;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.response.iso.IsoNodeResult;
import com.pb.routing.internal.response.iso.IsoPolygonResult;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.response.iso.IsoResult;
import com.pb.routing.internal.service.response.types.AccessibleNode;
import com.pb.routing.internal.service.response.types.AccessibleNodes;
import com.pb.routing.internal.service.response.types.AccessiblePolygon;
import com.pb.routing.internal.service.util.IUnitConverter;
import com.pb.routing.internal.service.util.LinearUnitConverter;
import com.pb.routing.internal.service.util.TimeUnitConverter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Provides response for traveling area boundary service.
 * 
 */
public final class GetTravelBoundaryResponse extends IsoResponse {

    /**
     * Holds one entry: key IsoPolygonResponse with a list of AccessiblePolygon, or key
     * IsoNodeResponse with a list of AccessibleNodes.
     */
    private HashMap<String, Object> m_response;

    /**
     * One wrapper per engine result, in engine order; each carries either geometry or points,
     * depending on the first result's type.
     */
    private IsoResultWrapper[] m_isoResultWrapper;

    private CoordSys m_destCoordSys;

    /**
     * Unit name from the caller; it picks the tag converter and is also the unit label on each
     * output entry.
     */
    private String m_costUnit;

    /**
     * Constructs GetTravelBoundaryResponse using IsoResult[]
     * 
     * @param isoResponse
     *            array of IsoResult.
     * @param destCoordSys
     *            coordinate system for which geometries will be returned.
     * @param mapUnit
     *            map unit in which distance or time to travel.
     * @throws RoutingException
     *            If IsoResult array is null or empty
     */

    public GetTravelBoundaryResponse(IsoResponse isoResponse, CoordSys destCoordSys, String mapUnit)
            throws RoutingException {
        super(isoResponse);
        // Both fields must be set before prepareIsoResults, which reprojects into m_destCoordSys,
        // and before generateResponse, which reads m_costUnit and the wrappers.
        this.m_destCoordSys = destCoordSys;
        m_costUnit = mapUnit;
        m_isoResultWrapper = prepareIsoResults();
        m_response = generateResponse();
    }

    private HashMap<String, Object> generateResponse() {
        String resultType;
        HashMap<String, Object> retValue = new HashMap<String, Object>();
        List<Object> results = new ArrayList<Object>();
        AccessiblePolygon accessiblePolygon;
        IUnitConverter unitConverter;
        // Indexing [0] is valid because prepareIsoResults throws on an empty result set; the first
        // wrapper's kind decides the format for all entries.
        if (m_isoResultWrapper[0].getGeometry() != null) {
            resultType = "Geometry";
        } else {
            resultType = "AccessibleNodes";
        }
        LinearUnit linearUnit = RoutingBeanConstants.validateDistanceUnit(m_costUnit);
        TimeUnit timeUnit = RoutingBeanConstants.validateTimeUnit(m_costUnit);
        // A recognised distance unit wins; otherwise the tag is treated as time, converted from
        // milliseconds instead of from feet.
        if (linearUnit != null) {
            unitConverter = new LinearUnitConverter(LinearUnit.FT, linearUnit);
        } else {
            unitConverter = new TimeUnitConverter(TimeUnit.MILLISECOND, timeUnit);
        }

        if (resultType.equalsIgnoreCase("Geometry")) {
            // The pattern has no grouping and the English symbols give a dot separator, so
            // Double.valueOf can read the string back; for example 1234.5678 becomes "1234.57" and
            // then 1234.57.
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ENGLISH));
            for (IsoResultWrapper isoResultWrapper : m_isoResultWrapper) {
                // Double.valueOf throws NumberFormatException if the engine's tag string is not
                // numeric.
                double tag = unitConverter.convert(Double.valueOf(isoResultWrapper.getTag()));
                tag = Double.valueOf(df.format(tag));
                accessiblePolygon = (new AccessiblePolygon(isoResultWrapper.getGeometry(), Double.toString(tag),
                        m_costUnit));
                results.add(accessiblePolygon);
            }
            retValue.put("IsoPolygonResponse", results);
        } else if ((resultType.equalsIgnoreCase("AccessibleNodes") || resultType.equalsIgnoreCase("StartNodes"))) {
            List<AccessibleNode> nodes = null;
            for (IsoResultWrapper isoResultWrapper : m_isoResultWrapper) {
                // A fresh list per wrapper keeps each AccessibleNodes entry's points separate;
                // here the tag goes out as the engine's string, unconverted.
                nodes = new ArrayList<AccessibleNode>();
                for (IPoint point : isoResultWrapper.getPoint()) {
                    // The cast requires each point to be the concrete Point class; any other
                    // IPoint implementation fails with ClassCastException.
                    nodes.add(new AccessibleNode((Point) point));
                }
                results.add(new AccessibleNodes(nodes, isoResultWrapper.getTag(), m_costUnit));
            }
            retValue.put("IsoNodeResponse", results);
        } else {
            throw new IllegalArgumentException("Invalid ResultType option value: " + resultType);
        }
        return retValue;
    }

    /**
     * To get array of accessible nodes or polygons based on resultType.
     * 
     * @return array of accessible nodes or polygons.
     */
    private IsoResultWrapper[] prepareIsoResults() throws RoutingException {
        IsoResult[] respIso = this.getIsoResults();
        // A missing or empty engine answer becomes error code 3100 instead of an empty response.
        if (respIso == null || respIso.length < 1) {
            throw new RoutingException("Routing engine returned no results", 3100);
        } else {

            IsoResultWrapper[] result = new IsoResultWrapper[respIso.length];

            // Only the first result's type is checked; every later result is cast to that same
            // subtype.
            boolean typePolygon = respIso[0].getType() == IsoResult.TYPE_POLYGON;
            boolean typeNode = respIso[0].getType() == IsoResult.TYPE_NODE;
            IsoResultWrapper isoResultWrapper;
            if (typeNode) {
                for (int isoIndex = 0; isoIndex < respIso.length; isoIndex++) {
                    isoResultWrapper = new IsoResultWrapper(
                            this.getIsoNodesList((IsoNodeResult) respIso[isoIndex]), respIso[isoIndex].getTag());
                    result[isoIndex] = isoResultWrapper;
                }
            } else if (typePolygon) {
                for (int isoIndex = 0; isoIndex < respIso.length; isoIndex++) {
                    IGeometry geometry = ((IsoPolygonResult) respIso[isoIndex]).getMultiPolygon();
                    // Reprojects the polygon into the caller's coordinate system when it differs
                    // from the engine's.
                    geometry = GeometryUtilities.convertIfNecessary(geometry, m_destCoordSys);
                    isoResultWrapper = new IsoResultWrapper(geometry, respIso[isoIndex].getTag());
                    result[isoIndex] = isoResultWrapper;
                }
            }

            return result;
        }

    }

    /*
     * Get a list of IPoint for a given IsoNodeResult.
     */
    private List<IPoint> getIsoNodesList(IsoNodeResult isoNodeResult) {
        List<IPoint> result = new ArrayList<IPoint>();
        IMultiPoint points = isoNodeResult.getPoints();
        // A result without points yields an empty list, which the wrapper accepts because it
        // rejects only null.
        if ((points != null)) {
            Iterator<IPoint> iterator = points.iterator();
            while (iterator.hasNext()) {
                // Each node is reprojected on its own into m_destCoordSys.
                result.add((IPoint) GeometryUtilities.convertIfNecessary(iterator.next(),
                        m_destCoordSys));
            }
        }
        return result;
    }

    /**
     * Returns array of IsoResultWrapper.
     * 
     * @return array of resultwrapper
     */
    public IsoResultWrapper[] getIsoResultWrapper() {
        return m_isoResultWrapper;
    }

    /**
     * @return the response
     */
    public HashMap<String, Object> getResponse() {
        return m_response;
    }

}
