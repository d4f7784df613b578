/*
 * Bundles the capability sections into one response whose fields are final and set only by the
 * constructor. The lists are held as passed, not copied, so changing a list after construction
 * changes what this response returns.
 */
package com.pb.routing.internal.response.getcapabilities;

import java.util.List;

/**
 * The capabilities of the service. A section that was not asked for is null.
 */
public final class GetCapabilitiesResponse {

	/**
	 * The same two types that GetCapabilityConfig holds, so configured sections can be passed
	 * straight in; null when not asked for.
	 */
	private final ServiceIdentification m_serviceIdentification;
	private final ServiceProvider m_serviceProvider;
	/**
	 * One entry per operation, each with its name, HTTP URLs and parameter.
	 */
	private final List<OperationsMetadata> m_operationsMetadata;
	private final List<String> m_databases;

	public GetCapabilitiesResponse(ServiceIdentification serviceIdentification, ServiceProvider serviceProvider,
			List<OperationsMetadata> operationsMetadata, List<String> databases) {
		m_serviceIdentification = serviceIdentification;
		m_serviceProvider = serviceProvider;
		m_operationsMetadata = operationsMetadata;
		m_databases = databases;
	}

	public ServiceIdentification getServiceIdentification() {
		return m_serviceIdentification;
	}

	public ServiceProvider getServiceProvider() {
		return m_serviceProvider;
	}

	public List<OperationsMetadata> getOperationsMetadata() {
		return m_operationsMetadata;
	}

	/**
	 * @return the names of the configured databases
	 */
	public List<String> getDatabases() {
		return m_databases;
	}
}
