package com.pb.routing.internal.dbresource;

import com.pb.routing.internal.common.dbsource.DataSetMetaData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the metadata of every dataset of the opened databases, as read from the datasets'
 * metadata files by DBResourceManager, for the describe datasets operations.
 */
public final class MetaDataManager {

	private static final MetaDataManager INSTANCE = new MetaDataManager();

	/** Metadata by dataset name, in the order the datasets were opened. */
	private final Map<String, DataSetMetaData> m_metaData = new LinkedHashMap<String, DataSetMetaData>();

	private MetaDataManager() {
	}

	/**
	 * @return the one manager of the service
	 */
	public static MetaDataManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Adds the metadata of a dataset; metadata of the same name replaces the earlier one.
	 */
	public synchronized void addDataSetMetaData(final DataSetMetaData metaData) {
		m_metaData.put(metaData.getName(), metaData);
	}

	/**
	 * @return the metadata of all datasets, empty when there are none
	 */
	public synchronized List<DataSetMetaData> getAllDataSetMetaData() {
		return new ArrayList<DataSetMetaData>(m_metaData.values());
	}

	/**
	 * @param dataSetName the dataset name, matched ignoring case
	 * @return the metadata of the dataset, or null when there is no such dataset
	 */
	public synchronized DataSetMetaData getDataSetMetaData(final String dataSetName) {
		for (DataSetMetaData metaData : m_metaData.values()) {
			if (metaData.getName().equalsIgnoreCase(dataSetName)) {
				return metaData;
			}
		}
		return null;
	}
}
