package com.pb.routing.internal.service.rest;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

/**
 * Describes the java bean data structure used for a ReadPersistentUpdate REST request.
 */
public final class ReadPersistentUpdateRequest {

    /**
     * Getters trim surrounding whitespace and return null when a field is unset. The raw values
     * are kept exactly as bound.
     */
    private String m_segmentID;
    private String m_segments;
    private String m_roadTypes;
    private String m_roadType;
    private String m_velocityUnit;
    private String m_version;
    private String m_updateType;

    public String getSegmentID() {
        String temp =StringUtils.trim(m_segmentID);
        return temp;
    }

    @PathParam("segmentID")
    public void setSegmentID(String m_segmentID) {
        this.m_segmentID = m_segmentID;
    }

    public String getSegments() {
        String temp = StringUtils.trim(m_segments);
        return temp;
    }

    @QueryParam("segments")
    public void setSegments(String m_segments) {
        this.m_segments = m_segments;
    }

    public String getRoadTypes(){
        String temp = StringUtils.trim(m_roadTypes);
        return temp;
    }

    @QueryParam("roadTypes")
    public void setRoadTypes(String m_roadTypes) {
        this.m_roadTypes = m_roadTypes;
    }

    public String getRoadType() {
        String temp = StringUtils.trim(m_roadType);
        return temp;
    }

    /**
     * Bound from the roadType path parameter, even though the setter name differs from
     * getRoadType.
     */
    @PathParam("roadType")
    public void setReadRoadType(String m_roadType) {
        this.m_roadType = m_roadType;
    }

    public String getVelocityUnit() {
        String temp = StringUtils.trim(m_velocityUnit);
        return temp;
    }

    /**
     * mph is used when the query parameter is absent. Version defaults to "1" the same way.
     */
    @DefaultValue("mph")
    @QueryParam("velocityUnit")
    public void setVelocityUnit(String m_velocityUnit) {
        this.m_velocityUnit = m_velocityUnit;
    }

    /**
     * Not bound from the request and not trimmed. Calling code sets it.
     */
    public String getUpdateType() {
        return m_updateType;
    }

    public void setUpdateType(String updateType) {
        this.m_updateType = updateType;
    }

	public String getVersion() {
		String temp = StringUtils.trim(m_version);
        return temp;
	}

	@DefaultValue("1")
	@QueryParam("version")
	public void setVersion(String version) {
		this.m_version = version;
	}
}
