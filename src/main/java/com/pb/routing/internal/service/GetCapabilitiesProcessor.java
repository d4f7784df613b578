/*
 * Builds a GetCapabilities response from the request's comma-separated section string and from
 * state that callers supply first through the addInfo overloads and the two flag setters. process
 * reads that state. An empty section string fills every part of the response. Otherwise each
 * recognised section fills only its own part and the rest stay null. The operations part is a list
 * of endpoint descriptions whose URLs are built from the URL context; the segment and
 * persistent-update endpoints are added only when their flags are set.
 */
package com.pb.routing.internal.service;

import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.internal.request.GetCapabilitiesRequest;
import com.pb.routing.internal.response.getcapabilities.DCPMetadata;
import com.pb.routing.internal.response.getcapabilities.GetCapabilitiesResponse;
import com.pb.routing.internal.response.getcapabilities.GetCapabilityConfig;
import com.pb.routing.internal.response.getcapabilities.HTTPMetadata;
import com.pb.routing.internal.response.getcapabilities.OperationsMetadata;
import com.pb.routing.internal.response.getcapabilities.Parameter;
import com.pb.routing.internal.response.getcapabilities.ServiceIdentification;
import com.pb.routing.internal.response.getcapabilities.ServiceProvider;
import com.pb.routing.internal.response.getcapabilities.URLContext;
import com.pb.routing.internal.service.enums.Section;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides utility methods which help in building the GetCapabilities response.
 */
public final class GetCapabilitiesProcessor {

    /**
     * Returned unchanged for the databases section, and stays null until addInfo(List) is called,
     * so the response then carries null databases.
     */
    private List<String> m_databaseInfo;

    /**
     * Must be set before process whenever operations metadata is built, because
     * createOperationsMetadataList reads its fields with no null check.
     */
    private URLContext m_urlContext;

    /**
     * When null, service identification and provider are left null in a full response, and both
     * count as unavailable when requested by name.
     */
    private GetCapabilityConfig m_getCapabilityConfig;

    private GetCapabilitiesRequest m_getCapabilitiesRequest;

    /**
     * Both flags default to false, so the optional endpoints are left out unless a setter enables
     * them.
     */
    private boolean m_shouldSegmentDataBeAdded;

    private boolean m_shouldPersistentUpdatesBeAdded;

    /**
     * initializes capabilitiesRequest object.
     *
     * @param getCapabilitiesRequest request holding the requested sections
     */
    public GetCapabilitiesProcessor(GetCapabilitiesRequest getCapabilitiesRequest) {

        // The request is read only in process, where its section string decides which parts are
        // filled.
        this.m_getCapabilitiesRequest = getCapabilitiesRequest;
    }

    /**
     * Process the request passed to this class and returns a response from it.
     *
     * @return instance of GetCapabilitiesResponse
     * @throws com.pb.routing.exceptions.RoutingException if incorrect section is passed on to the service.
     */
    public GetCapabilitiesResponse process() throws RoutingException {

        GetCapabilitiesResponse getCapabilitiesResponse;
        String sections = m_getCapabilitiesRequest.getSections();

        List<OperationsMetadata> operationsMetadataList = null;
        ServiceIdentification serviceIdentification = null;
        ServiceProvider serviceProvider = null;
        List<String> databases = null;

        // isEmpty treats null and "" as no sections. A string of only spaces is not empty, so it
        // goes to the else branch, matches no section and reaches the exception with an empty name
        // list.
        if (StringUtils.isEmpty(sections))  // no sections - display all capabilities.
        {
            operationsMetadataList = createOperationsMetadataList(m_urlContext);

            if (this.m_getCapabilityConfig != null) {
                serviceIdentification = m_getCapabilityConfig.getServiceIdentification();
                serviceProvider = m_getCapabilityConfig.getServiceProvider();
            }
            databases = m_databaseInfo;

            getCapabilitiesResponse = new GetCapabilitiesResponse(serviceIdentification, serviceProvider, operationsMetadataList, databases);
        } else {
            // Each piece is trimmed and compared ignoring case, so " databases" and "Databases"
            // pick the same section as long as the Section value matches. A repeated section just
            // sets the same value again.
            String[] secArray = sections.split(",");

            ServiceIdentification configSI = null;
            ServiceProvider configSP = null;

            // The config is read once here so that each requested section can check whether its
            // data exists.
            if (this.m_getCapabilityConfig != null) {
                configSI = m_getCapabilityConfig.getServiceIdentification();
                configSP = m_getCapabilityConfig.getServiceProvider();
            }

            /*
              Sections are checked as per the availability of data.
            */
            boolean throwError = true;
            // throwError stays true only if no requested section was served. As soon as one is
            // served, unavailable ones are dropped silently: with no config, asking for service
            // identification and databases returns the databases alone, while asking for service
            // identification alone throws.
            StringBuilder errorMessage = new StringBuilder();

            for (String sec : secArray) {
                String trimmedSec= StringUtils.trim(sec);

                // The operations and databases sections always count as served, even when the
                // database list is null.
                if (trimmedSec.equalsIgnoreCase(Section.OPERATIONS_METADATA.getValue())) {
                    throwError = false;
                    operationsMetadataList = createOperationsMetadataList(m_urlContext);
                }
                if (trimmedSec.equalsIgnoreCase(Section.SERVICE_IDENTIFICATION.getValue())) {
                    if (configSI == null) {
                        // The first unavailable name is appended bare and later ones get a ", "
                        // prefix, so two missing sections give "A, B" in the request's own
                        // spelling after trimming.
                        if (StringUtils.isBlank(errorMessage.toString())) {
                            errorMessage.append(trimmedSec);
                        } else {
                            errorMessage.append(", " + trimmedSec);
                        }
                    } else {
                        throwError = false;
                        serviceIdentification = m_getCapabilityConfig.getServiceIdentification();
                    }
                }
                if (trimmedSec.equalsIgnoreCase(Section.SERVICE_PROVIDER.getValue())) {
                    if (configSP == null) {
                        if (StringUtils.isBlank(errorMessage.toString())) {
                            errorMessage.append(trimmedSec);
                        } else {
                            errorMessage.append(", " + trimmedSec);
                        }
                    } else {
                        throwError = false;
                        serviceProvider = m_getCapabilityConfig.getServiceProvider();
                    }
                }
                if (trimmedSec.equalsIgnoreCase(Section.DATABASES.getValue())) {
                    throwError = false;
                    databases = m_databaseInfo;
                }
            }
            if (throwError) {
                // Bundle message 4189 is filled with the collected names. Unrecognised section
                // names are never collected, so a request made only of unknown names passes an
                // empty string.
                throw new RoutingException(RoutingUtils.getRoutingBundleMessage(4189, new Object[]{errorMessage.toString()}));
            } else {
                // Sections that were not requested stay null in the response.
                getCapabilitiesResponse = new GetCapabilitiesResponse(serviceIdentification, serviceProvider, operationsMetadataList, databases);
            }
        }
        return getCapabilitiesResponse;
    }

    /**
     * Generates operationsMetadataList from the urlContext.
     *
     * @param urlContext of http request being made to the service
     * @return operationsMetadataList
     */
    private List<OperationsMetadata> createOperationsMetadataList(URLContext urlContext) {

        // Entries are added in a fixed order: route, cost matrix, travel boundary, datasets,
        // databases, then the optional segment and persistent-update entries.
        List<OperationsMetadata> response = new ArrayList<>();

        String host = urlContext.getHost();
        int port = urlContext.getPort();
        String path = urlContext.getPath();
        String scheme = urlContext.getScheme();
        String extendedPath = urlContext.getExtendedPath();

        String basePath = scheme + "://" + host + ":" + port + path;
        // One Parameter instance is shared by every entry in the list.
        Parameter parameter = new Parameter("OutputFormat", "application/json");

        // The extended path is added only for the three routing operations; the describe and
        // database endpoints hang directly off basePath.
        String syncPath = extendedPath;
        String servicePath = basePath + syncPath;
        StringBuilder url = new StringBuilder(servicePath + "route");
        StringBuilder getRoutePOSTURL = new StringBuilder(url.toString()).append("&").append("version").append("=").append("2");
        HTTPMetadata http = new HTTPMetadata.HTTPMetadataBuilder().setGET(getRoutePOSTURL.toString()).setPOST(getRoutePOSTURL.toString()).build();
        response.add(createServiceOperationsMetadata(http, "GetRoute", parameter));

        url = new StringBuilder(servicePath + "routeCostMatrix");
        StringBuilder getMatrixPOSTURL = new StringBuilder(url.toString()).append("&").append("version").append("=").append("2");
        http = new HTTPMetadata.HTTPMetadataBuilder().setGET(getMatrixPOSTURL.toString()).setPOST(getMatrixPOSTURL.toString()).build();
        response.add(createServiceOperationsMetadata(http, "GetRouteCostMatrix", parameter));

        url = new StringBuilder(servicePath + "travelBoundary");
        StringBuilder travelBoundaryPOSTURL = new StringBuilder(url.toString()).append("&").append("version").append("=").append("2");
        http = new HTTPMetadata.HTTPMetadataBuilder().setGET(travelBoundaryPOSTURL.toString()).setPOST(travelBoundaryPOSTURL.toString()).build();
        response.add(createServiceOperationsMetadata(http, "GetTravelBoundary", parameter));

        // The describe endpoints set only GET, so their POST entry is left unset by the builder.
        url = new StringBuilder(basePath + "v1/datasets.json");
        http = new HTTPMetadata.HTTPMetadataBuilder().setGET(url.toString()).build();
        response.add(createServiceOperationsMetadata(http, "DescribeDatasets", parameter));

        url = new StringBuilder(basePath + "v1/databases.json");
        http = new HTTPMetadata.HTTPMetadataBuilder().setGET(url.toString()).build();
        response.add(createServiceOperationsMetadata(http, "DescribeDatabases", parameter));

        if (this.m_shouldSegmentDataBeAdded) {
            // The database and segment placeholders stay literal, written with escaped angle
            // brackets; nothing here substitutes real values.
            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/segments.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setGET(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "GetSegmentDataForPoint", parameter));

            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/segments/&lt;segmentID&gt;.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setGET(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "GetSegmentDataForSegment", parameter));
        }
        if (this.m_shouldPersistentUpdatesBeAdded) {
            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/persistentUpdates.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setGET(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "ListPersistentUpdates", parameter));

            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/persistentUpdates");
            // Each persistent-update entry sets exactly one method. The list entry and the
            // point-set entry share a URL and differ only in GET versus POST.
            http = new HTTPMetadata.HTTPMetadataBuilder().setDELETE(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "DeletePersistentUpdates", parameter));

            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/persistentUpdates.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setPOST(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "SetPersistentUpdatesAtPoint", parameter));

            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/persistentUpdates/segments/&lt;segment_id&gt;.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setPOST(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "SetPersistentUpdatesForSegment", parameter));

            url = new StringBuilder(basePath + "databases/&lt;DB_NAME&gt;/persistentUpdates/roadTypes/&lt;roadtype&gt;.json");
            http = new HTTPMetadata.HTTPMetadataBuilder().setPOST(url.toString()).build();
            response.add(createServiceOperationsMetadata(http, "SetPersistentUpdatesForRoadType", parameter));
        }
        return response;
    }

    /**
     * Returns operationsMetaData object from the request passed.
     *
     * @param http        object for the operationsMetadata
     * @param serviceName name of the operation
     * @param parameter   for operationsMetadata
     * @return instance of the OperationsMetadata
     */
    private OperationsMetadata createServiceOperationsMetadata(HTTPMetadata http, String serviceName, Parameter parameter) {

        // The HTTP endpoints are wrapped in a DCP block before being paired with the operation
        // name and the shared parameter.
        DCPMetadata dcp = new DCPMetadata(http);
        return new OperationsMetadata(serviceName, dcp, parameter);
    }

    /**
     * Sets the getCapabilityConfig with the info passed in this method.
     *
     * @param getCapabilityConfig object to initialize getCapabilityConfig field.
     */
    public void addInfo(GetCapabilityConfig getCapabilityConfig) {
        // The overload is chosen by the argument's compile-time type, and each call replaces the
        // earlier value. A bare null literal would be ambiguous among the three overloads.
        this.m_getCapabilityConfig = getCapabilityConfig;
    }

    /**
     * initializes databaseInfo to the databaseInfo passed to this method.
     *
     * @param databaseInfo list to initialize the databaseInfo object
     */
    public void addInfo(List<String> databaseInfo) {
        this.m_databaseInfo = databaseInfo;
    }

    /**
     * initializes urlContext object to the context obj passed to this method.
     *
     * @param context urlContext to initialize the urlContext field
     */
    public void addInfo(URLContext context) {
        this.m_urlContext = context;
    }

    /**
     * sets the flag m_shouldPersistentUpdatesBeAdded
     *
     * @param value to initialize the flag.
     */
    public void shouldPersistentUpdatesBeAdded(boolean value) {

        // The flag is read only while operations metadata is built, so it must be set before
        // process is called.
        this.m_shouldPersistentUpdatesBeAdded = value;
    }

    /**
     * sets the flag m_shouldSegmentDataBeAdded
     *
     * @param value to initialize the flag.
     */
    public void shouldSegmentDataBeAdded(boolean value) {

        this.m_shouldSegmentDataBeAdded = value;
    }

}
