/*
 * Converts the internal capabilities response into the REST types that are serialized back to the
 * client. The constructor maps each of the four sections on its own: the service provider and
 * identification are wrapped, each operation's metadata is wrapped in turn, and the database names
 * are copied. A section that is null in the source stays null here and does not become empty. The
 * argument itself must not be null, because every branch reads from it.
 */
package com.pb.routing.service.rest.response.getcapabilities;

import com.pb.routing.internal.response.getcapabilities.OperationsMetadata;

import java.util.ArrayList;
import java.util.List;

public final class GetCapabilitiesResponse
{
	private final RESTServiceIdentification m_serviceIdentification;
	private final RESTServiceProvider m_serviceProvider;
	private final List<RESTOperationsMetadata> m_operationsMetadata;
	private final List<String> m_databases;

	public GetCapabilitiesResponse(
			com.pb.routing.internal.response.getcapabilities.GetCapabilitiesResponse response)
	{
		if (response.getServiceProvider() != null)
		{
			m_serviceProvider = new RESTServiceProvider(response.getServiceProvider());
		}
		else
		{
			m_serviceProvider = null;
		}

		if (response.getServiceIdentification() != null)
		{
			m_serviceIdentification = new RESTServiceIdentification(response.getServiceIdentification());
		}
		else
		{
			m_serviceIdentification = null;
		}

		// Each source entry becomes one RESTOperationsMetadata, in the same order, so two internal
		// operations give a two-element list.
		if (response.getOperationsMetadata() != null)
		{
			final List<OperationsMetadata> operationsMetadatas = response.getOperationsMetadata();
			m_operationsMetadata = new ArrayList<>();
			for (OperationsMetadata operationsMetadata : operationsMetadatas)
			{
				m_operationsMetadata.add(new RESTOperationsMetadata(operationsMetadata));
			}
		}
		else
		{
			m_operationsMetadata = null;
		}

		// The names are copied into a new list, so later changes to the source list do not reach
		// this response.
		if (response.getDatabases() !=  null)
		{
			m_databases = new ArrayList<>();
			final List<String> databaseNames = response.getDatabases();
			m_databases.addAll(databaseNames);
		}
		else 
		{
			m_databases = null;
		}
	}

	public RESTServiceProvider getServiceProvider()
	{
		return m_serviceProvider;
	}

	public RESTServiceIdentification getServiceIdentification()
	{
		return m_serviceIdentification;
	}

	public List<String> getDatabases()
	{
		return m_databases;
	}

	public List<RESTOperationsMetadata> getOperationsMetadata()
	{
		return m_operationsMetadata;
	}
}
