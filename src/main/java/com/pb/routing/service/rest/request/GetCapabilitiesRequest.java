package com.pb.routing.service.rest.request;

import javax.ws.rs.QueryParam;

import org.apache.commons.lang.StringUtils;

/**
 * Class for RESTful GetCapabilities requests
 */
public final class GetCapabilitiesRequest
{

    /**
     * Both fields hold the raw query values and have no default, so they stay null when the
     * parameter is absent.
     */
    private String m_acceptVersions;

    private String m_sections;

    /**
     * Gets the list of versions the client supports, in descending order of preference
     * @return version the client can accept
     */
    public String getAcceptVersions()
    {
        // Surrounding whitespace is trimmed on read, and null stays null.
        return StringUtils.trim(m_acceptVersions);
    }

    /**
     * Sets the list of versions the client supports, in descending order of preference
     * @param acceptVersions
     *            version the client can accept
     */
    @QueryParam("acceptVersions")
    public void setAcceptVersions(final String acceptVersions)
    {
        this.m_acceptVersions = acceptVersions;
    }

    /**
     * Gets the sections of the capabilities document requested
     * @return sections of the capabilities document requested
     */
    public String getSections()
    {
        // Trimmed the same way as acceptVersions.
        return StringUtils.trim(m_sections);
    }

    /**
     * Sets the sections of the capabilities document requested
     * @param sections
     *            sections of the capabilities document requested
     */
    @QueryParam("sections")
    public void setSections(final String sections)
    {
        this.m_sections = sections;
    }
}
