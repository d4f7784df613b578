package com.pb.routing.internal.dbresource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The database configuration file named by dbConfigJSONFile in routing.properties:
 * {"databases": [{"name": "Sample", "default": true, "dataSets": [{"name": "SampleStreets",
 * "path": "stubs/data/sample"}]}]}. A dataset path is a folder holding network.json (the road
 * network) and metadata.json (what describe datasets shows); a relative path is taken from the
 * folder of the configuration file, or else from the working directory.
 */
public final class DBConfiguration {

	@JsonProperty("databases")
	private List<Database> m_databases = new ArrayList<Database>();

	/**
	 * @return the configured databases in file order
	 */
	public List<Database> getDatabases() {
		return m_databases;
	}

	/**
	 * One routing database: a name and the datasets whose networks it routes on.
	 */
	public static final class Database {

		@JsonProperty("name")
		private String m_name;

		@JsonProperty("default")
		private boolean m_default;

		@JsonProperty("dataSets")
		private List<DataSet> m_dataSets = new ArrayList<DataSet>();

		public String getName() {
			return m_name;
		}

		/**
		 * @return true for the database that answers requests to "default"
		 */
		public boolean isDefault() {
			return m_default;
		}

		public List<DataSet> getDataSets() {
			return m_dataSets;
		}
	}

	/**
	 * One dataset of a database: its name and the folder of its files.
	 */
	public static final class DataSet {

		@JsonProperty("name")
		private String m_name;

		@JsonProperty("path")
		private String m_path;

		public String getName() {
			return m_name;
		}

		public String getPath() {
			return m_path;
		}
	}
}
