package com.pb.routing.internal.response.getcapabilities;

/**
 * The configured part of the capabilities, read from getCapabilities.json: who offers the
 * service and what it is. Its properties are the JSON keys.
 */
public final class GetCapabilityConfig {

	private ServiceIdentification m_serviceIdentification;
	private ServiceProvider m_serviceProvider;

	public ServiceIdentification getServiceIdentification() {
		return m_serviceIdentification;
	}

	public void setServiceIdentification(ServiceIdentification serviceIdentification) {
		m_serviceIdentification = serviceIdentification;
	}

	public ServiceProvider getServiceProvider() {
		return m_serviceProvider;
	}

	public void setServiceProvider(ServiceProvider serviceProvider) {
		m_serviceProvider = serviceProvider;
	}
}
