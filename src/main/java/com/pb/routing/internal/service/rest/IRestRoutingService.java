/*
 * Contract for the REST routing operations: travel boundary, route cost matrix, route, segment
 * data, reading, writing and resetting persistent updates, capabilities, and describing datasets
 * and databases. The travel boundary, cost matrix and route calls take a RoutingPostPayload beside
 * the query-bound request. The update calls take their own request beans. The describe calls take
 * either no argument or a single ID.
 */
package com.pb.routing.internal.service.rest;

import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.service.rest.RoutingPostPayload;
import com.pb.routing.service.rest.request.GetCapabilitiesRequest;
import com.pb.routing.service.rest.request.GetRouteCostMatrixRequest;
import com.pb.routing.service.rest.request.GetRouteRequest;
import com.pb.routing.service.rest.request.GetTravelBoundaryRequest;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;

import javax.ws.rs.core.Response;

public interface IRestRoutingService {

    RESTGetTravelBoundaryResponse getTravelBoundary(GetTravelBoundaryRequest request, RoutingPostPayload routingPostPayload);

    /**
     * Returns a raw JAX-RS Response rather than a typed body, so the implementation chooses the
     * status and entity. getTravelBoundary, getCapabilities and the describe calls return typed
     * objects instead.
     */
    Response getRouteCostMatrix(GetRouteCostMatrixRequest request, RoutingPostPayload routingPostPayload);

    Response getRoute(GetRouteRequest request, RoutingPostPayload routingPostPayload);

    Response getSegmentData(GetSegmentDataRequest request);

    Response readPersistentUpdates(ReadPersistentUpdateRequest request);

    Response writeUpdates(PersistentUpdatesRequest request);

    Response resetUpdates(PersistentUpdatesRequest request);

    GetCapabilitiesResponse getCapabilities(GetCapabilitiesRequest theRequest);

    DescribeDataSetResponse describeDatasets();

    DescribeDataSetResponse describeDataset(String datasetId);

    DescribeDatabaseResponse describeDatabases();

    DescribeDatabaseResponse describeDatabase(String databaseId);
}
