/*
 * Holds a propagation factor and a map of overrides, both as unchecked strings. The same map
 * reference that is passed in is stored and later returned.
 */
package com.pb.routing.internal.service.types;

import java.util.Map;

public class PropagationFactor {

	private String m_propagationFactor; 
	private Map <String,String> m_propagationFactorOverrides;

	public Map<String, String> getPropagationFactorOverrides() {
		return m_propagationFactorOverrides;
	}

	public void setPropagationFactorOverrides(
			Map<String, String> propagationFactorOverrides) {
		m_propagationFactorOverrides = propagationFactorOverrides;
	}

	public String getPropagationFactor() {
		return m_propagationFactor;
	}

	public void setPropagationFactor(String propagationFactor) {
		m_propagationFactor = propagationFactor;
	}
}
