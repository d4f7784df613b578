/*
 * Pairs the ambient speed settings with the propagation factor settings. It stores both objects by
 * reference, and either one can be null.
 */
package com.pb.routing.internal.service.types;

public class BoundaryPOSTPayload {
	
	private AmbientSpeed m_ambientSpeeds;
	private PropagationFactor m_propagationFactors;	

	public AmbientSpeed getAmbientSpeeds() {
		return m_ambientSpeeds;
	}

	public void setAmbientSpeeds(AmbientSpeed ambientSpeeds) {
		m_ambientSpeeds = ambientSpeeds;
	}
	public PropagationFactor getPropagationFactors() {
		return m_propagationFactors;
	}

	public void setPropagationFactors(PropagationFactor propagationFactors) {
		m_propagationFactors = propagationFactors;
	}	
}
