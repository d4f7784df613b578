package com.pb.routing.internal.request;

import com.pb.routing.internal.preferences.RoutingDataPreferences;

/**
 * A segment data request: the data of the segments at a point or of one segment.
 */
public final class RoutingDataRequest {

	private Object m_requestedObject;
	private RoutingDataPreferences m_preferences;

	/**
	 * @return a DirectPosition in the route coordinate system for the segments at that point, or
	 *         a String segment id ("mapKey:offset" in hexadecimal) for that one segment
	 */
	public Object getRequestedObject() {
		return m_requestedObject;
	}

	public void setRequestedObject(Object requestedObject) {
		m_requestedObject = requestedObject;
	}

	public RoutingDataPreferences getPreferences() {
		return m_preferences;
	}

	public void setPreferences(RoutingDataPreferences preferences) {
		m_preferences = preferences;
	}
}
