package com.pb.routing.internal.response.iso;

import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * One travel boundary to compute: its start point in the route coordinate system, and its costs,
 * each with the tag its result carries. The costs are distances when a linear unit is set and
 * times when a time unit is set.
 */
public final class IsoDefinition {

	private double m_longitude;
	private double m_latitude;
	private final List<Integer> m_costs = new ArrayList<Integer>();
	private final List<String> m_tags = new ArrayList<String>();
	private LinearUnit m_linearUnit;
	private TimeUnit m_timeUnit;

	public double getLongitude() {
		return m_longitude;
	}

	public void setLongitude(double longitude) {
		m_longitude = longitude;
	}

	public double getLatitude() {
		return m_latitude;
	}

	public void setLatitude(double latitude) {
		m_latitude = latitude;
	}

	/**
	 * Adds a cost; costs keep the order they are added in.
	 *
	 * @param cost the cost in the definition's unit
	 * @param tag the tag of the result for this cost
	 */
	public void addCost(int cost, String tag) {
		m_costs.add(Integer.valueOf(cost));
		m_tags.add(tag);
	}

	/**
	 * @return the costs in the order added
	 */
	public int[] getCosts() {
		int[] costs = new int[m_costs.size()];
		for (int i = 0; i < costs.length; i++) {
			costs[i] = m_costs.get(i).intValue();
		}
		return costs;
	}

	/**
	 * @return the tags, index i belonging to getCosts()[i]
	 */
	public String[] getTags() {
		return m_tags.toArray(new String[m_tags.size()]);
	}

	/**
	 * Makes the costs distances in the given unit.
	 */
	public void setUnit(LinearUnit linearUnit) {
		m_linearUnit = linearUnit;
		m_timeUnit = null;
	}

	/**
	 * Makes the costs times in the given unit.
	 */
	public void setUnit(TimeUnit timeUnit) {
		m_timeUnit = timeUnit;
		m_linearUnit = null;
	}

	/**
	 * @return the unit of distance costs; null when the costs are times
	 */
	public LinearUnit getLinearUnit() {
		return m_linearUnit;
	}

	/**
	 * @return the unit of time costs; null when the costs are distances
	 */
	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}
}
