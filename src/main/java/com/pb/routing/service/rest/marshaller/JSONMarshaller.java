/*
 * Builds net.sf.json trees by hand for two REST responses. A travel-boundary response becomes
 * {"travelBoundary":{"costs":[...]}}. A capabilities response becomes an object whose
 * serviceIdentification, serviceProvider and operationsMetadata parts are added only when the
 * source holds them. Both methods are static and keep no state, and the private constructor
 * prevents instances.
 */
package com.pb.routing.service.rest.marshaller;

import com.mapinfo.geometry.geojson.GeometryConverter;
import com.mapinfo.geometry.jaxb.GeometryMarshaller;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.TravelBoundaryResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;
import com.pb.routing.service.rest.response.getcapabilities.RESTHTTPMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTOperationsMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTParameter;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceIdentification;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceProvider;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class JSONMarshaller {
	private JSONMarshaller() {
	}

	/**
	 * Each travel boundary becomes one cost entry with cost, costUnit and geometry, kept in the
	 * order the response lists them.
	 */
	public static JSON toJson(RESTGetTravelBoundaryResponse boundaryResponse) {
		List<JSONObject> costs = new ArrayList<JSONObject>();
		for(TravelBoundaryResponse response : boundaryResponse.getTravelBoundaries()) {
			JSONObject json = new JSONObject();
			json.put("cost", response.getCost());
			json.put("costUnit", response.getCostUnit());
			// The geometry is converted in two steps: GeometryMarshaller turns the response
			// geometry into the JAXB Geometry type, and GeometryConverter encodes that into the
			// value stored under "geometry".
			Geometry geometryObject = GeometryMarshaller.marshal(response.getGeometry());
			json.put("geometry", GeometryConverter.encodeGeometry(geometryObject));
			costs.add(json);
		}
		// The cost list is wrapped twice: it sits under "costs", which sits under
		// "travelBoundary".
		JSONObject costList = new JSONObject();
		costList.put("costs", costs);
		JSONObject travelBoundary = new JSONObject();
		travelBoundary.put("travelBoundary", costList);
		return travelBoundary;
	}
	
	/**
	 * Sections are copied field by field under fixed key names; the first three sections are
	 * skipped when null, while databases is put without a null check.
	 */
	public static JSON toJson(GetCapabilitiesResponse getCapabilitiesResponse) {
		JSONObject jsonObject = new JSONObject();
		RESTServiceIdentification serviceIdentification = getCapabilitiesResponse.getServiceIdentification();
		if (serviceIdentification != null) {
			JSONObject si = new JSONObject();
			si.put("title", serviceIdentification.getTitle());
			si.put("abstract", serviceIdentification.getAbstract());
			si.put("keywords", serviceIdentification.getKeywords());
			si.put("serviceType", serviceIdentification.getServiceType());
			si.put("serviceTypeVersion", serviceIdentification.getServiceTypeVersion());
			si.put("fees", serviceIdentification.getFees());
			si.put("accessConstraints", serviceIdentification.getAccessConstraints());
			jsonObject.put("serviceIdentification", si);
		}
		RESTServiceProvider serviceProvider = getCapabilitiesResponse.getServiceProvider();
		if (serviceProvider != null) {
			JSONObject sp = new JSONObject();
			sp.put("providerName", serviceProvider.getProviderName());
			sp.put("providerSite", serviceProvider.getProviderSite());
			sp.put("serviceContact", serviceProvider.getServiceContact());
			jsonObject.put("serviceProvider", sp);
		}

		List<RESTOperationsMetadata> operationsMetadatas = getCapabilitiesResponse.getOperationsMetadata();
		if (operationsMetadatas != null){
			JSONArray opMArray = new JSONArray();
			// Each operation becomes an object with its name, a DCP object wrapping the HTTP
			// endpoints under "HTTP", and one parameter object; getDCP() and getParameter() are
			// dereferenced directly, so every operation must carry both.
			for(RESTOperationsMetadata operationsMetadata : operationsMetadatas){
				JSONObject opM = new JSONObject();
				String name = operationsMetadata.getName();
				opM.put("name", name);
				
				JSONObject http = new JSONObject();
				RESTHTTPMetadata restHttp = operationsMetadata.getDCP().getHTTP();
				http.put("GET",restHttp.getGET());
				http.put("POST",restHttp.getPOST());
				http.put("DELETE", restHttp.getDELETE());
				http.put("POST", restHttp.getPOST());

				JSONObject httpObj = new JSONObject();
				httpObj.put("HTTP",http);
				opM.put("DCP", httpObj);
				
				JSONObject param = new JSONObject();
				RESTParameter restParameter = operationsMetadata.getParameter();
				param.put("name", restParameter.getName());
				param.put("value", restParameter.getValue());
				opM.put("parameter", param);
				opMArray.add(opM);
			}
			// The array is attached after the loop, so an empty operations list still produces an
			// empty operationsMetadata array, while a null list leaves the key out.
			jsonObject.put("operationsMetadata", opMArray);
		}
		
		jsonObject.put("databases",getCapabilitiesResponse.getDatabases());
				
		return jsonObject;
	}
}
