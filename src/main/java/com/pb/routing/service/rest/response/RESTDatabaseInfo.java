/*
 * Describes one database by name, the names of its data sets and whether it is the default.
 * Jackson writes these as "default", "name", "dataSets", in that order. Instances sort by name.
 */
package com.pb.routing.service.rest.response;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Set;

@JsonPropertyOrder({"default", "name", "dataSets"})
public final class RESTDatabaseInfo implements Comparable<RESTDatabaseInfo>
{
	private final String m_name;
	private final Set<String> m_dataSets;
	private final Boolean m_default;

	public RESTDatabaseInfo(String name, Set<String> dataSets, Boolean isDefault)
	{
		this.m_name = name;
		this.m_dataSets = dataSets;
		this.m_default = isDefault;
	}

	public final String getName() 
	{
		return m_name;
	}
	
	public final Set<String> getDataSets() 
	{
		return m_dataSets;
	}

	public final Boolean getDefault() 
	{
		return m_default;
	}

	@Override
	public int compareTo(RESTDatabaseInfo that)
	{
		if (this.getName() == null) 
			return -1;
		if (that == null) 
			return 1;
		return this.getName().compareTo(that.getName());
	}
}
