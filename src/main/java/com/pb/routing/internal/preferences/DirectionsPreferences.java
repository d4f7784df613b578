package com.pb.routing.internal.preferences;

/**
 * The directions part of the routing preferences: whether turn-by-turn directions are returned
 * and in which style. The style is a byte code: 0 is "Normal" and 1 is "Terse".
 */
public final class DirectionsPreferences {

	private boolean m_returnDirections;

	private byte m_directionsStyle;

	/**
	 * @return true when the route should carry directions
	 */
	public boolean getReturnDirections() {
		return m_returnDirections;
	}

	public void setReturnDirections(boolean returnDirections) {
		m_returnDirections = returnDirections;
	}

	/**
	 * @return 0 for normal directions, 1 for terse directions
	 */
	public byte getDirectionsStyle() {
		return m_directionsStyle;
	}

	public void setDirectionsStyle(byte directionsStyle) {
		m_directionsStyle = directionsStyle;
	}
}
