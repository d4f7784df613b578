package com.pb.routing.internal.service.rest;

import java.util.List;

/**
 * Wrapper class to provide bean support for the JSON API.
 */
public final class RESTGetSegmentDataResponseList {

    /**
     * Holds the given list itself, not a copy. getResponseList returns that same instance.
     */
    private List<RESTGetSegmentDataResponse> m_responseList;

    public RESTGetSegmentDataResponseList(List<RESTGetSegmentDataResponse> responseList) {
        m_responseList = responseList;
    }

    public List<RESTGetSegmentDataResponse> getResponseList() {

        return m_responseList;
    }
}
