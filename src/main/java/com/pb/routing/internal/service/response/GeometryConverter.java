/*
 * Wraps route positions in points or line strings tagged with a source coordinate system, then
 * passes them to GeometryUtilities.convertIfNecessary with a destination system. The source is
 * fixed at construction. When none is given it falls back to WGS84 longitude/latitude through one
 * shared static SpatialInfo.
 */
package com.pb.routing.internal.service.response;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.CoordSysConstants;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.GeometryUtilities;
import com.mapinfo.midev.geometry.ILineString;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.LineString;
import com.mapinfo.midev.geometry.impl.Point;

/**
 * Geometry converter class
 * 
 *
 */
public final class GeometryConverter {

    private static final SpatialInfo SPATIAL_INFO_WGS84 = SpatialInfo.create(CoordSysConstants.longLatWGS84);
    private SpatialInfo m_spatialInfo;
    private CoordSys m_destCoordSys;

    /**
     * Constructor
     * @param srcCoordsys source coordinate system
     * @param destCoordsys destination coordinate system
     */
    public GeometryConverter(CoordSys srcCoordsys, CoordSys destCoordsys) {
        // A null source means positions are taken as WGS84 longitude/latitude.
        if (srcCoordsys == null) {
            m_spatialInfo = SPATIAL_INFO_WGS84;
        }
        else {
            m_spatialInfo = SpatialInfo.create(srcCoordsys);
        }

        m_destCoordSys = destCoordsys;
    }

    /**
     * @param rp DirectPostion instance
     * @return converted IPoint
     */
    public IPoint toPoint(DirectPosition rp) {
        // The position is tagged with the source spatial info first, so the conversion knows which
        // system it is leaving.
        IPoint point = new Point(m_spatialInfo, rp);
        return (IPoint) GeometryUtilities.convertIfNecessary(point, m_destCoordSys);
    }

    /**
     * @param routePoints DirectPositionArray instance
     * @return converted ILineString
     */
    public ILineString toLineString(DirectPositionArray routePoints) {
        // Null or empty arrays return null instead of a geometry, so callers must handle a null
        // line string.
        if (routePoints != null && routePoints.size() > 0) {
            return (ILineString) GeometryUtilities.convertIfNecessary(
                    new LineString(m_spatialInfo, routePoints), m_destCoordSys);
        }

        return null;
    }

}
