package com.pb.routing.internal.service.response;

import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IPoint;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper class of {@link IsoResult}.
 * 
 */
public final class IsoResultWrapper implements Serializable {

    /**
     * Change this if the serialized field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /* Geometry of polygon returned by the service */
    private IGeometry m_geometry;

    /* List of points returned by the service */
    private List<IPoint> m_point;

    /* tag or cost */
    private String m_tag;

    /**
     * Constructs an IsoResultWrapper with polygon or geometry information.
     * 
     * @param geometry
     *            associated with polygon.
     * @param tag
     *            or cost.
     * @exception IllegalArgumentException
     *                if geometry is null.
     */
    public IsoResultWrapper(IGeometry geometry, String tag) {
        // Each wrapper holds either a geometry or a point list, and the other field stays null.
        // GetTravelBoundaryResponse uses the null geometry to tell node results from polygon
        // results.
        if (geometry == null) {
            throw new IllegalArgumentException("Geometry can't be  null.");
        }
        this.m_geometry = geometry;
        this.m_tag = tag;
    }

    /**
     * Constructs an IsoResultWrapper with list of nodes in the output.
     * 
     * @param point
     *            list of accessible nodes based.
     * @param tag
     *            or cost.
     * @exception IllegalArgumentException
     *                if points list is null.
     */
    public IsoResultWrapper(List<IPoint> point, String tag) {
        // A null list is rejected, but an empty list is accepted and produces a node result with
        // no nodes.
        if (point == null) {
            throw new IllegalArgumentException("Points can't be null.");
        }
        this.m_point = point;
        this.m_tag = tag;
    }

    /**
     * To get geometry is not null.
     * 
     * @return geometry object.
     */
    public IGeometry getGeometry() {
        return m_geometry;
    }

    /**
     * To get tag.
     * 
     * @return tag.
     */
    public String getTag() {
        return m_tag;
    }

    /**
     * To get point.
     * 
     * @return list of nodes.
     */
    public List<IPoint> getPoint() {
        return m_point;
    }
}
