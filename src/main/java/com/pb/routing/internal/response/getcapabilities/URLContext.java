package com.pb.routing.internal.response.getcapabilities;

/**
 * Where the service was reached: the parts of the request's base URL, and the path that leads
 * from there to the query operations. The capabilities build their operation URLs from it.
 */
public final class URLContext {

	private final String m_host;
	private final int m_port;
	private final String m_path;
	private final String m_scheme;
	private final String m_extendedPath;

	public URLContext(String host, int port, String path, String scheme, String extendedPath) {
		m_host = host;
		m_port = port;
		m_path = path;
		m_scheme = scheme;
		m_extendedPath = extendedPath;
	}

	public String getHost() {
		return m_host;
	}

	public int getPort() {
		return m_port;
	}

	/**
	 * @return the base path, ending with "/"
	 */
	public String getPath() {
		return m_path;
	}

	public String getScheme() {
		return m_scheme;
	}

	public String getExtendedPath() {
		return m_extendedPath;
	}
}
