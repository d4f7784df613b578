/*
 * Holds the parameters of a request that reads persistent updates. JAX-RS injects path and query
 * values through the annotated setters. The getters trim surrounding whitespace and return null
 * for null. velocityUnit defaults to "mph" and version to "1" when the query omits them.
 * updateType has no annotation, so code must set it, and its getter returns it untrimmed.
 */
package com.pb.routing.internal.service.rest;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

/**
 * Describes the java bean data structure used for a ReadPersistentUpdate REST request.
 */
public final class ReadPersistentUpdateRequest {

    private String m_segmentID;
    private String m_segments;
    private String m_roadTypes;
    private String m_roadType;
    private String m_velocityUnit;
    private String m_version;
    private String m_updateType;

    public String getSegmentID() {
        return StringUtils.trim(m_segmentID);
    }

    @PathParam("segmentID")
    public void setSegmentID(String segmentID) {
        this.m_segmentID = segmentID;
    }

    public String getSegments() {
        return StringUtils.trim(m_segments);
    }

    @QueryParam("segments")
    public void setSegments(String segments) {
        this.m_segments = segments;
    }

    public String getRoadTypes(){
        return StringUtils.trim(m_roadTypes);
    }

    @QueryParam("roadTypes")
    public void setRoadTypes(String roadTypes) {
        this.m_roadTypes = roadTypes;
    }

    public String getRoadType() {
        return StringUtils.trim(m_roadType);
    }

    /**
     * Bound to the roadType path parameter despite the setter's name; getRoadType reads the same
     * field.
     */
    @PathParam("roadType")
    public void setReadRoadType(String roadType) {
        this.m_roadType = roadType;
    }

    public String getVelocityUnit() {
        return StringUtils.trim(m_velocityUnit);
    }

    @DefaultValue("mph")
    @QueryParam("velocityUnit")
    public void setVelocityUnit(String velocityUnit) {
        this.m_velocityUnit = velocityUnit;
    }

    public String getUpdateType() {
        return m_updateType;
    }

    /**
     * No JAX-RS annotation, so this is never filled from the request itself and stays null until
     * code sets it.
     */
    public void setUpdateType(String updateType) {
        this.m_updateType = updateType;
    }

	public String getVersion() {
		return StringUtils.trim(m_version);
	}

	@DefaultValue("1")
	@QueryParam("version")
	public void setVersion(String version) {
		this.m_version = version;
	}
}
