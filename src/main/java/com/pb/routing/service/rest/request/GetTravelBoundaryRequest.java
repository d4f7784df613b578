/*
 * Holds the query parameters of a travel-boundary request, which JAX-RS fills through the
 * @QueryParam setters and callers read back through the getters. Most text values are stored raw
 * and trimmed when read, so spaces around a query value never reach callers, and a null stays
 * null. A parameter missing from the query takes its @DefaultValue where one is declared, and
 * otherwise stays null or false. The ambient-speed and propagation-factor maps have no query
 * binding and are set only through their setters.
 */
package com.pb.routing.service.rest.request;

import com.pb.routing.common.RoadType;
import com.pb.routing.internal.service.rest.BaseRequest;

import java.util.Map;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

import org.apache.commons.lang3.StringUtils;

public final class GetTravelBoundaryRequest extends BaseRequest
{
	private String m_point;
	private String m_costs;
	private String m_costUnit;
	private String m_maxOffroadDistance;
	private String m_maxOffroadDistanceUnit;
	private boolean m_returnHoles;
	private boolean m_returnIslands;
	private String m_simplificationFactor;
	private String m_bandingStyle;
	private Map<RoadType, Double> m_ambientSpeeds;
	private String m_defaultAmbientSpeed;
	private String m_ambientSpeedUnit;
	private String m_propagationFactor;
	private Map<RoadType, Double> m_propagationFactors;
	private String m_version;
	private String m_avoid;

	public String getPoint()
	{
		// StringUtils.trim maps null to null and " 1,2 " to "1,2", so a missing point reads as
		// null.
		return StringUtils.trim(m_point);
	}

	@QueryParam("point")
	public void setPoint(String point)
	{
		this.m_point = point;
	}

	public String getCosts()
	{
		return StringUtils.trim(m_costs);
	}

	@QueryParam("costs")
	public void setCosts(String costs)
	{
		this.m_costs = costs;
	}

	public String getCostUnit()
	{
		return StringUtils.trim(m_costUnit);
	}

	@QueryParam("costUnit")
	public void setCostUnit(String costUnit)
	{
		this.m_costUnit = costUnit;
	}

	public String getMaxOffroadDistance()
	{
		return StringUtils.trim(m_maxOffroadDistance);
	}

	@QueryParam("maxOffroadDistance")
	public void setMaxOffroadDistance(String maxOffroadDistance)
	{
		this.m_maxOffroadDistance = maxOffroadDistance;
	}

	public String getMaxOffroadDistanceUnit()
	{
		return StringUtils.trim(m_maxOffroadDistanceUnit);
	}

	@QueryParam("maxOffroadDistanceUnit")
	public void setMaxOffroadDistanceUnit(String maxOffroadDistanceUnit)
	{
		this.m_maxOffroadDistanceUnit = maxOffroadDistanceUnit;
	}

	public boolean isReturnHoles()
	{
		return m_returnHoles;
	}
	
	@DefaultValue("false")
	@QueryParam("returnHoles")
	public void setReturnHoles(boolean returnHoles)
	{
		this.m_returnHoles = returnHoles;
	}

	public boolean isReturnIslands()
	{
		return m_returnIslands;
	}
	
	@DefaultValue("false")
	@QueryParam("returnIslands")
	public void setReturnIslands(boolean returnIslands)
	{
		this.m_returnIslands = returnIslands;
	}

	public String getSimplificationFactor()
	{
		return StringUtils.trim(m_simplificationFactor);
	}

	/**
	 * Kept as text: with no simplificationFactor in the query, the getter returns the string
	 * "0.5", and nothing here checks that the value is numeric.
	 */
	@DefaultValue("0.5")
	@QueryParam("simplificationFactor")
	public void setSimplificationFactor(String simplificationFactor)
	{	
		this.m_simplificationFactor = simplificationFactor;
	}

	public String getBandingStyle()
	{
		return StringUtils.trim(m_bandingStyle);
	}

	/**
	 * A missing bandingStyle reads as "Donut", and the value is not checked against any set of
	 * styles here.
	 */
	@DefaultValue("Donut")
	@QueryParam("bandingStyle")
	public void setBandingStyle(String bandingStyle)
	{
		this.m_bandingStyle = bandingStyle;
	}

	public Map<RoadType, Double> getAmbientSpeeds()
	{
		return m_ambientSpeeds;
	}

	public void setAmbientSpeeds(Map<RoadType, Double> ambientSpeeds)
	{
		this.m_ambientSpeeds = ambientSpeeds;
	}

	/**
	 * Unlike the trimmed getters above, this returns the value exactly as bound, spaces included;
	 * ambientSpeedUnit, propagationFactor and version behave the same way.
	 */
	public String getDefaultAmbientSpeed()
	{
		return m_defaultAmbientSpeed;
	}

	@QueryParam("defaultAmbientSpeed")
	public void setDefaultAmbientSpeed(String defaultAmbientSpeed)
	{
		this.m_defaultAmbientSpeed = defaultAmbientSpeed;
	}

	public String getAmbientSpeedUnit()
	{
		return m_ambientSpeedUnit;
	}

	@QueryParam("ambientSpeedUnit")
	public void setAmbientSpeedUnit(String ambientSpeedUnit)
	{
		this.m_ambientSpeedUnit = ambientSpeedUnit;
	}

	public String getPropagationFactor()
	{
		return m_propagationFactor;
	}

	/**
	 * The default is the text ".16", with no leading zero, and it is handed on as that string.
	 */
	@DefaultValue(".16")
	@QueryParam("propagationFactor")
	public void setPropagationFactor(String propagationFactor)
	{
		this.m_propagationFactor = propagationFactor;
	}

	public Map<RoadType, Double> getPropagationFactors()
	{
		return m_propagationFactors;
	}

	public void setPropagationFactors(Map<RoadType, Double> propagationFactors)
	{
		this.m_propagationFactors = propagationFactors;
	}
	
	@Override
	public String getVersion()
	{
		return m_version;
	}

	/**
	 * Overrides the BaseRequest setter so that a request without a version parameter binds "1".
	 */
	@Override
	@DefaultValue("1")
	@QueryParam("version")
	public void setVersion(String version)
	{
		this.m_version = version;
	}

	public String getAvoid()
	{
		// Trimmed like the other text parameters, so null stays null.
		return org.apache.commons.lang.StringUtils.trim(m_avoid);
	}

	@QueryParam("avoid")
	public void setAvoid(String avoid)
	{
		this.m_avoid = avoid;
	}
}
