/*
 * Wraps a list of data-set metadata for a describe response and hands it out read-only.
 */
package com.pb.routing.service.rest.response;

import com.pb.routing.internal.common.dbsource.DataSetMetaData;

import java.util.Collections;
import java.util.List;

public final class DescribeDataSetResponse
{
	private final List<DataSetMetaData> m_dataSets;

	public DescribeDataSetResponse(List<DataSetMetaData> dataSets)
	{
		m_dataSets = dataSets;
	}

	/**
	 * The list is wrapped, not copied, so later changes to the list passed in show through this
	 * view.
	 */
	public List<DataSetMetaData> getDataSets()
	{
		return Collections.unmodifiableList(m_dataSets);
	}
}
