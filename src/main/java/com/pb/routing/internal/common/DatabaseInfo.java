package com.pb.routing.internal.common;

import java.util.Set;

/**
 * A configured routing database: its name, the names of its datasets, and whether it is the
 * default database (the one the name "default" selects).
 */
public final class DatabaseInfo {

	private final String m_name;

	private final Set<String> m_dataSets;

	private final boolean m_default;

	public DatabaseInfo(final String name, final Set<String> dataSets, final boolean isDefault) {
		m_name = name;
		m_dataSets = dataSets;
		m_default = isDefault;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * @return the names of the datasets of the database
	 */
	public Set<String> getDataSets() {
		return m_dataSets;
	}

	public Boolean isDefault() {
		return Boolean.valueOf(m_default);
	}
}
