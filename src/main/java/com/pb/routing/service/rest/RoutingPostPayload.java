package com.pb.routing.service.rest;

import com.mapinfo.midev.service.common.geojson.v1.MultiPoint;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.internal.service.types.BoundaryPOSTPayload;
import com.pb.routing.internal.service.types.CommercialVehicleRestrictions;
import com.pb.routing.internal.service.types.TransientUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PODT interface class for routing POST payloads.
 *
 */
public class RoutingPostPayload {

	/**
	 * This is the only field that starts non-null, which lets addErrorInfo append without a check.
	 * Every other field stays null until its setter is called.
	 */
	private List<ErrorInfo> m_errorInfoList = new ArrayList<ErrorInfo>();
	private CommercialVehicleRestrictions m_cvr;
	private Map<String, String> m_ambientSpeeds;
	private BoundaryPOSTPayload m_boundaryPostPayload;
	private MultiPoint m_startPoints;
	private MultiPoint m_endPoints;
	private Map<String, String> m_roadTypesPriority;
	private MultiPoint m_intermediatePoints;
	private List<TransientUpdate> m_transientUpdates;
	
	/**
	 * This method returns the list of errorInfo objects.
	 * @return List<ErrorInfo>
	 */
	public List<ErrorInfo> getErrorInfoList() {
		// Returns the live list, not a copy, so anything a caller adds changes this payload.
		return m_errorInfoList;
	}

	/**
	 * this method populates the list of errorInfo
	 * @param errorInfo
	 */
	public void addErrorInfo(final ErrorInfo errorInfo) {
		// Entries are kept in call order. Duplicates and nulls are appended as given.
		m_errorInfoList.add(errorInfo);
	}

	/**
	 * @return the ambientSpeeds
	 */
	public Map<String, String> getAmbientSpeeds() {
		return m_ambientSpeeds;
	}

	/**
	 * @param ambientSpeeds the ambientSpeeds to set
	 */
	public void setAmbientSpeeds(final Map<String, String> ambientSpeeds) {
		// Stored by reference, so later changes to the caller's map show up here too. The same
		// holds for every setter below.
		m_ambientSpeeds = ambientSpeeds;
	}
	/**
	 * 
	 * @return MultiPoint
	 */
	public MultiPoint getStartPoints() {
		return m_startPoints;
	}

	/**
	 * 
	 * @param startPoints
	 */
	public void setStartPoints(final MultiPoint startPoints) {
		this.m_startPoints = startPoints;
	}

	/**
	 * 
	 * @return the end points
	 */
	public MultiPoint getEndPoints() {
		return m_endPoints;
	}

	/**
	 * 
	 * @param endPoints
	 */
	public void setEndPoints(final MultiPoint endPoints) {
		this.m_endPoints = endPoints;
	}
	
	/**
	 * @return the roadTypePriority
	 */
	public Map<String, String> getRoadTypesPriority() {
		return m_roadTypesPriority;
	}

	/**
	 * @param roadTypesPriority the roadTypesPriority to set
	 */
	public void setRoadTypesPriority(final Map<String, String> roadTypesPriority) {
		m_roadTypesPriority = roadTypesPriority;
	}

	/**
	 * @return the transientUpdates
	 */
	public List<TransientUpdate> getTransientUpdates() {
		return m_transientUpdates;
	}

	/**
	 * @param transientUpdates the transientUpdates to set
	 */
	public void setTransientUpdates(final List<TransientUpdate> transientUpdates) {
		m_transientUpdates = transientUpdates;
	}
	
	/**
	 * @return the intermediatePoints
	 */
	public MultiPoint getIntermediatePoints() {
		return m_intermediatePoints;
	}

	/**
	 * @param intermediatePoints the intermediatePoints to set
	 */
	public void setIntermediatePoints(final MultiPoint intermediatePoints) {
		m_intermediatePoints = intermediatePoints;
	}

	/**
	 * @return the cvr
	 */
	public CommercialVehicleRestrictions getCvr() {
		return m_cvr;
	}

	/**
	 * @param cvr the cvr to set
	 */
	public void setCvr(final CommercialVehicleRestrictions cvr) {
		m_cvr = cvr;
	}

	/**
	 * Stays null unless setBoundaryPostPayload was called, like the other optional parts of the
	 * payload.
	 */
	public BoundaryPOSTPayload getBoundaryPostPayload() {
		return m_boundaryPostPayload;
	}

	public void setBoundaryPostPayload(final BoundaryPOSTPayload boundaryPostPayload) {
		m_boundaryPostPayload = boundaryPostPayload;
	}

	
}
