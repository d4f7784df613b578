package com.pb.routing.internal.dbresource;

import com.mapinfo.midev.coordsys.CoordSys;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.common.DatabaseInfo;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.internal.common.dbsource.json.JSONUnmarshaller;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the routing databases of the database configuration file: one RJSInstance per database,
 * over the road networks of its datasets, and the datasets' metadata for MetaDataManager.
 */
public final class DBResourceManager {

	private static final Log LOG = LogFactory.getLog(DBResourceManager.class);

	private static final String UPDATE_FILE_PATH = "routingUpdateFilePath";
	private static final String ROUTE_COORD_SYS = "routeDefaultCoordSys";
	private static final String NETWORK_FILE = "network.json";
	private static final String METADATA_FILE = "metadata.json";

	/** Databases by name, in configuration order. */
	private final Map<String, DBResource> m_resources = new LinkedHashMap<String, DBResource>();
	private final List<DatabaseInfo> m_databaseInfo = new ArrayList<DatabaseInfo>();
	private DBResource m_default;

	/**
	 * Reads the configuration and opens every database in it.
	 *
	 * @param dbConfigJson the database configuration file
	 * @param props the routing properties: routingUpdateFilePath, the folder of the persistent
	 *            update files, and routeDefaultCoordSys, the coordinate system of the engine
	 * @throws RoutingException when the configuration or a dataset cannot be read
	 */
	public DBResourceManager(final File dbConfigJson, final Properties props) throws RoutingException {
		final CoordSys routeCoordSys;
		try {
			routeCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(props.getProperty(ROUTE_COORD_SYS));
		} catch (Exception e) {
			throw new RoutingException("Cannot create the route coordinate system " + props.getProperty(ROUTE_COORD_SYS)
					+ ": " + e.getMessage(), 5000);
		}
		final JSONUnmarshaller unmarshaller = new JSONUnmarshaller();
		final DBConfiguration configuration = unmarshaller.unmarshall(dbConfigJson, DBConfiguration.class);
		final File updateFolder = new File(props.getProperty(UPDATE_FILE_PATH));

		for (DBConfiguration.Database database : configuration.getDatabases()) {
			final List<File> networkFiles = new ArrayList<File>();
			final Set<String> dataSetNames = new LinkedHashSet<String>();
			for (DBConfiguration.DataSet dataSet : database.getDataSets()) {
				final File folder = resolve(dbConfigJson, dataSet.getPath());
				networkFiles.add(new File(folder, NETWORK_FILE));
				dataSetNames.add(dataSet.getName());
				final File metaDataFile = new File(folder, METADATA_FILE);
				if (metaDataFile.isFile()) {
					MetaDataManager.getInstance().addDataSetMetaData(unmarshaller.unmarshall(metaDataFile, DataSetMetaData.class));
				}
			}
			final RJSInstance rjsInstance = new RJSInstance(database.getName(), networkFiles, updateFolder, routeCoordSys);
			final DBResource resource = new DBResource(database.getName(), rjsInstance);
			m_resources.put(database.getName(), resource);
			if (database.isDefault() && m_default == null) {
				m_default = resource;
			}
			m_databaseInfo.add(new DatabaseInfo(database.getName(), dataSetNames, database.isDefault()));
			LOG.info("Opened routing database " + database.getName() + " with datasets " + dataSetNames);
		}
		// Without a database marked default, the first one answers requests to "default".
		if (m_default == null && !m_resources.isEmpty()) {
			m_default = m_resources.values().iterator().next();
		}
	}

	/**
	 * A dataset folder: an absolute path as it is, a relative one from the configuration file's
	 * folder when it exists there, otherwise from the working directory.
	 */
	private static File resolve(final File dbConfigJson, final String path) {
		final File file = new File(path);
		if (file.isAbsolute()) {
			return file;
		}
		final File besideConfig = new File(dbConfigJson.getAbsoluteFile().getParentFile(), path);
		if (besideConfig.isDirectory()) {
			return besideConfig;
		}
		return file.getAbsoluteFile();
	}

	/**
	 * @return the default database
	 * @throws RoutingException (4157) when no database is configured
	 */
	public DBResource getDefault() throws RoutingException {
		if (m_default == null) {
			throw new RoutingException(4157, new Object[] { "default" });
		}
		return m_default;
	}

	/**
	 * @param name the database name, matched ignoring case
	 * @return the database
	 * @throws RoutingException (4157, the name as argument) when there is no such database
	 */
	public DBResource getDBResource(final String name) throws RoutingException {
		for (DBResource resource : m_resources.values()) {
			if (resource.getName().equalsIgnoreCase(name)) {
				return resource;
			}
		}
		throw new RoutingException(4157, new Object[] { name });
	}

	/**
	 * @return name, datasets and default flag of every database, in configuration order
	 */
	public List<DatabaseInfo> getDatabaseInfo() {
		return m_databaseInfo;
	}
}
