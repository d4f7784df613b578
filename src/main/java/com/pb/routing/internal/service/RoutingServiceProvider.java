/*
 * Builds the shared setup behind routing requests. It loads routing.properties from the classpath,
 * creates the default route coordinate system, finds the database JSON config as a classpath
 * resource or a plain file, and hands that config and the properties to a DBResourceManager. It
 * then parses getCapabilities.json if it is on the classpath. getRoutingService later picks an
 * engine instance by database name and wraps it, with the shared coordinate system, in a new
 * RoutingService. Most setup failures end construction with a RuntimeException.
 */
package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.common.dbsource.json.JSONUnmarshaller;
import com.pb.routing.internal.dbresource.DBResourceManager;
import com.pb.routing.internal.response.getcapabilities.GetCapabilityConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RoutingServiceProvider {

    private static final Log LOG = LogFactory.getLog(RoutingServiceProvider.class);

    private static final String JSON_FILE = "dbConfigJSONFile";
    private static final String DEFAULT_DB_NAME = "default";

    private final CoordSys m_routeCoordSys;
    private final DBResourceManager m_resourceManager;
    /**
     * Stays null when getCapabilities.json is not on the classpath, so callers of
     * getGetCapabilityConfig must allow for null.
     */
    private GetCapabilityConfig m_getCapabilityConfig;

    private RoutingServiceProvider () throws Exception {
		
	final Properties properties = new Properties();
	try(InputStream inputStream = getClass().getClassLoader().getResourceAsStream("routing.properties");) {
		properties.load(inputStream);
	} catch (IOException ioe) {
		LOG.error("Error loading properties from "+"routing.properties",ioe);
		throw new RuntimeException("Error loading properties from "+"routing.properties",ioe);
	} 

	String updatesFile = properties.getProperty("routingUpdateFilePath");

	// A blank or missing update path falls back to java.io.tmpdir, and the value is written back
	// into properties so DBResourceManager receives it.
	if (StringUtils.isBlank( updatesFile))
	{
		updatesFile=System.getProperty( "java.io.tmpdir" );
		properties.put("routingUpdateFilePath", updatesFile);
	}

	final String coordSys = properties.getProperty("routeDefaultCoordSys"); 
	try {
		// The value may be null if routeDefaultCoordSys is not set; any exception from the factory
		// is logged and rethrown, ending construction.
		m_routeCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(coordSys);
	}catch(final Exception e) {
		LOG.error("Error Creating CoordSys for: "+coordSys, e);
		throw new RuntimeException("Error Creating CoordSys for: "+coordSys, e);
	}

        final String dbConfigFileParam = properties.getProperty(JSON_FILE);
	File dbConfigJSON;
	// A missing or blank dbConfigJSONFile parameter fails at once with bundle message 4163.
	if (StringUtils.isBlank(dbConfigFileParam))
	{
		throw new RuntimeException(RoutingUtils.getRoutingBundleMessage(4163, null));
	}

	// The parameter may name a classpath resource or be a plain file path
	final URL jsonFileURL = JSONUnmarshaller.class.getClassLoader().getResource(dbConfigFileParam);
	// If no classpath resource matches, the parameter is used as a file path, and a relative path
	// resolves against the working directory.
	if (jsonFileURL==null)
	{
            dbConfigJSON = new File(dbConfigFileParam);
            if(dbConfigJSON==null || !dbConfigJSON.exists()) {
                LOG.error("DB configuration file " +dbConfigJSON.getName()+ " not found.");
                throw new RuntimeException("DB configuration file " +dbConfigJSON.getName()+ " not found.");
            }
	} else {
	    // URL.getPath keeps percent-escapes, for example a space as %20, so the path is decoded
	    // before File can find it. A plus is escaped first, so the decoder keeps it.
	    String decoded = URLDecoder.decode(jsonFileURL.getPath().replace("+", "%2B"), StandardCharsets.UTF_8.toString());
	    dbConfigJSON = new File(decoded);
        }

	try {
		// Both the checked RoutingException and RoutingRuntimeException are rethrown as
		// RuntimeException, keeping the original message and cause.
		m_resourceManager = new DBResourceManager(dbConfigJSON, properties);
	} catch (final RoutingException|RoutingRuntimeException e) {
		LOG.error("Error Initializing Engine ", e);
		throw new RuntimeException(e.getMessage(), e);
	}

        // getCapabilities.json is optional, and its path is decoded the same way as the database
        // config URL above.
        final URL resource = getClass().getClassLoader().getResource("getCapabilities.json");
        final String decodedPath = resource == null ? null
                : URLDecoder.decode(resource.getPath().replace("+", "%2B"), StandardCharsets.UTF_8.toString());
        m_getCapabilityConfig = null;
        // A missing file only logs bundle message 4162 with the file name, but a parse failure
        // below ends construction.
        if (decodedPath == null) {
            LOG.error(RoutingUtils.getRoutingBundleMessage(4162, 
                                new Object[]{"getCapabilities.json"}));
        } else {
            final File propFile = new File(decodedPath);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Parsing GetCapabilities JSON File..." + propFile.getAbsolutePath());
            }
            try {
                m_getCapabilityConfig = new JSONUnmarshaller().unmarshall(propFile, GetCapabilityConfig.class);
            } catch (RoutingException re) {
                LOG.error(re.getMessage(), re);
                throw new RuntimeException(re.getMessage(), re);
            }
        }
    }

    public RoutingService getRoutingService(final String dbName) throws RoutingException{

        RJSInstance rjsInstance;
        // The name is compared in lower case, so "Default" or "DEFAULT" also select the default
        // resource, and a null name throws NullPointerException. Any other name goes to
        // getDBResource with its case unchanged.
        if(DEFAULT_DB_NAME.equals(dbName.toLowerCase())) {
            rjsInstance = m_resourceManager.getDefault().getRJSInstance();
        }else {
            rjsInstance = m_resourceManager.getDBResource(dbName).getRJSInstance();
        }
        // Each call returns a new RoutingService wrapping whatever instance the resource manager
        // returned, together with the coordinate system read at construction.
        return new RoutingService(rjsInstance,m_routeCoordSys);
    }


    public CoordSys getRouteCoordSys() {
        return m_routeCoordSys;
    }

    /**
     * @return m_resourceManager
     */
    public final DBResourceManager getResourceManager() {
    	return m_resourceManager;
    }

    public GetCapabilityConfig getGetCapabilityConfig() {
        return m_getCapabilityConfig;
    }

}
