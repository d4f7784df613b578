package com.pb.routing.internal.service.response;

import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;

/**
 * An immutable value holder: all fields are final and there are no setters. The point references
 * are stored as passed in.
 */
public final class RouteMatrixIntermediateResponse {
    private final IPoint m_startPoint;
    private final IPoint m_endPoint;
    private final double m_distance;
    private final LinearUnit m_distanceUnit;
    /**
     * The time and distance each come with their own unit. The values are only meaningful together
     * with that unit.
     */
    private final double m_time;
    private final TimeUnit m_timeUnit;

    /**
     * Creates a new instance of RouteMatrixIntermediateResponse with the given
     * {@code startPoint}, {@code endPoint}, {@code distance},
     * {@code distanceUnit}, {@code time}, and {@code timeUnit}
     * 
     * @param startPoint
     *            {@link IPoint} representing the start point
     * @param endPoint
     *            {@link IPoint} representing the end point
     * @param distance
     *            {@link double} representing the distance from start to end
     *            point
     * @param distanceUnit
     *            {@link LinearUnit} representing the distance unit
     * @param time
     *            {@link double} representing the time taken from start to end
     *            point
     * @param timeUnit
     *            {@link TimeUnit} representing the time unit
     */
    public RouteMatrixIntermediateResponse(IPoint startPoint, IPoint endPoint, double distance, LinearUnit distanceUnit,
            double time, TimeUnit timeUnit) {
        super();
        // There are no null checks. Null points or units are stored and returned unchanged.
        m_startPoint = startPoint;
        m_endPoint = endPoint;
        m_distance = distance;
        m_distanceUnit = distanceUnit;
        m_time = time;
        m_timeUnit = timeUnit;
    }

    /**
     * Returns a {@link IPoint} representing the start point
     * 
     * @return {@link IPoint} representing the start point
     */
    public IPoint getStartPoint() {
        return m_startPoint;
    }

    /**
     * Returns a {@link IPoint} representing the end point
     * 
     * @return {@link IPoint} representing the end point
     */
    public IPoint getEndPoint() {
        return m_endPoint;
    }

    /**
     * Returns a {@link double} representing the distance
     * 
     * @return {@link double} representing the distance
     */
    public double getDistance() {
        return m_distance;
    }

    /**
     * Returns a {@link LinearUnit} representing the distance unit
     * 
     * @return {@link LinearUnit} representing the distance unit
     */
    public LinearUnit getDistanceUnit() {
        return m_distanceUnit;
    }

    /**
     * Returns a {@link double} representing the time
     * 
     * @return {@link double} representing the time
     */
    public double getTime() {
        return m_time;
    }

    /**
     * Returns a {@link TimeUnit} representing the time unit
     * 
     * @return {@link TimeUnit} representing the time unit
     */
    public TimeUnit getTimeUnit() {
        return m_timeUnit;
    }

}
