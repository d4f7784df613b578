package com.pb.routing.internal.dbresource;

import com.pb.routing.internal.RJSInstance;

/**
 * One opened routing database: its name and the engine instance that answers its requests.
 */
public final class DBResource {

	private final String m_name;
	private final RJSInstance m_rjsInstance;

	public DBResource(final String name, final RJSInstance rjsInstance) {
		m_name = name;
		m_rjsInstance = rjsInstance;
	}

	public String getName() {
		return m_name;
	}

	public RJSInstance getRJSInstance() {
		return m_rjsInstance;
	}
}
