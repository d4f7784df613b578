/*
 * Carries the list of database descriptions for a describe-database response.
 */
package com.pb.routing.service.rest.response;

import java.util.List;

public final class DescribeDatabaseResponse
{
	private List<RESTDatabaseInfo> m_databases;

    public DescribeDatabaseResponse(List<RESTDatabaseInfo> databases) 
	{
        this.m_databases = databases;
    }

    /**
     * Retrieves the {@link RESTDatabaseInfo} of the service databases.
     */
    public List<RESTDatabaseInfo> getDatabases() 
	{
        // Returns the list that was passed in, not a copy.
        return this.m_databases;
    }
}
