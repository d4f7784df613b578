package com.pb.routing.internal.common.dbsource.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.exceptions.RoutingException;

import java.io.File;
import java.io.IOException;

/**
 * Reads the JSON configuration files of the service (the database configuration, the dataset
 * metadata, getCapabilities.json) into their classes with Jackson.
 */
public final class JSONUnmarshaller {

	private final ObjectMapper m_mapper = new ObjectMapper();

	/**
	 * Reads a JSON file into an instance of a class.
	 *
	 * @param file the file
	 * @param type the class to read into
	 * @return the instance
	 * @throws RoutingException (code 4162, the file name as argument, the read failure as cause)
	 *             when the file is missing, unreadable or does not fit the class
	 */
	public <T> T unmarshall(final File file, final Class<T> type) throws RoutingException {
		try {
			return m_mapper.readValue(file, type);
		} catch (IOException e) {
			final Object[] args = new Object[] { file.getAbsolutePath() };
			final RoutingException routingException = new RoutingException(
					RoutingUtils.getRoutingBundleMessage(4162, args) + " " + e.getMessage(), 4162, args);
			routingException.initCause(e);
			throw routingException;
		}
	}
}
