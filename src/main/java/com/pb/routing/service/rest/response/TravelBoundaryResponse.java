/*
 * Holds one travel boundary: a cost value, its unit, the boundary geometry and any warnings for
 * that boundary.
 */
package com.pb.routing.service.rest.response;

import com.mapinfo.midev.geometry.IGeometry;

import java.util.ArrayList;
import java.util.List;

public final class TravelBoundaryResponse
{
	private final double m_cost;
	private final String m_costUnit;
	private final IGeometry m_geometry;
	private final List<String> m_warnings;

	public TravelBoundaryResponse(double cost, String costUnit, IGeometry geometry, List<String> warnings)
	{
		this.m_cost = cost;
		this.m_costUnit = costUnit;
		this.m_geometry = geometry;
		this.m_warnings = warnings;
	}

	/**
	 * Supplies a new empty ArrayList for the warnings, so this form never leaves them null and
	 * callers can add to them later.
	 */
	public TravelBoundaryResponse(double cost, String costUnit, IGeometry geometry)
	{
		this(cost, costUnit, geometry, new ArrayList<String>());
	}

	public double getCost()
	{
		return m_cost;
	}

	public String getCostUnit()
	{
		return m_costUnit;
	}

	public IGeometry getGeometry()
	{
		return m_geometry;
	}

	public List<String> getWarnings()
	{
		return m_warnings;
	}
}
