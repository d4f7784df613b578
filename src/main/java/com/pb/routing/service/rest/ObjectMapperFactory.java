/*
 * Builds Jackson ObjectMapper instances for the REST layer. Each create call makes a new mapper
 * that leaves out null properties, has default typing turned off and carries one SimpleModule.
 * _registerSerializers fills that module with a custom serializer for each response and metadata
 * type and with deserializers for geometry and point values, then registers it on the mapper.
 * Mappers share no state between calls, and Jackson's ObjectMapper may be shared across threads
 * once its configuration is finished.
 */
package com.pb.routing.service.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.persistence.json.jackson.geometry.GeometryDeserializer;
import com.pb.routing.exceptions.ErrorInfo;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.internal.common.dbsource.DataSetMetaDataExt;
import com.pb.routing.internal.common.dbsource.HistoricSpeedBounds;
import com.pb.routing.internal.common.dbsource.HistoricTrafficTimeBuckets;
import com.pb.routing.internal.response.getcapabilities.Address;
import com.pb.routing.internal.response.getcapabilities.ContactInfo;
import com.pb.routing.internal.response.getcapabilities.Keywords;
import com.pb.routing.internal.response.getcapabilities.Phone;
import com.pb.routing.internal.response.getcapabilities.ProviderSite;
import com.pb.routing.internal.response.getcapabilities.ServiceContact;
import com.pb.routing.internal.service.response.RoadTypeUpdates;
import com.pb.routing.internal.service.response.SegmentUpdate;
import com.pb.routing.internal.service.response.UpdateVelocity;
import com.pb.routing.internal.service.response.VelocityAdjustment;
import com.pb.routing.internal.service.rest.PersistentUpdateResponse;
import com.pb.routing.internal.service.rest.RESTGetSegmentDataResponseList;
import com.pb.routing.service.rest.jackson.deserialization.PointDeserializer;
import com.pb.routing.service.rest.jackson.serializer.DataSetMetaDataExtSerializer;
import com.pb.routing.service.rest.jackson.serializer.DataSetMetaDataSerializer;
import com.pb.routing.service.rest.jackson.serializer.DescribeDataSetResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.DescribeDatabaseResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.ErrorInfoSerializer;
import com.pb.routing.service.rest.jackson.serializer.ErrorResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.GeometrySerializer;
import com.pb.routing.service.rest.jackson.serializer.GetRouteResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.GetSegmentDataSerializer;
import com.pb.routing.service.rest.jackson.serializer.HistoricSpeedBoundsSerializer;
import com.pb.routing.service.rest.jackson.serializer.HistoricTrafficTimeBucketsSerializer;
import com.pb.routing.service.rest.jackson.serializer.MatrixResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.RESTDatabaseInfoSerializer;
import com.pb.routing.service.rest.jackson.serializer.RouteInstructionSerializer;
import com.pb.routing.service.rest.jackson.serializer.TravelBoundaryResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.AddressSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.ContactInfoSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.GetCapabilitiesResponseSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.KeywordsSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.PhoneSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.ProviderSiteSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTDCPMetadataSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTHTTPMetadataSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTOperationsMetadataSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTParameterSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTServiceIdentificationSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.RESTServiceProviderSerializer;
import com.pb.routing.service.rest.jackson.serializer.getcapabilities.ServiceContactSerializer;
import com.pb.routing.service.rest.jackson.serializer.persistentupdate.PersistentUpdateSerializer;
import com.pb.routing.service.rest.jackson.serializer.persistentupdate.RoadTypeUpdateSerializer;
import com.pb.routing.service.rest.jackson.serializer.persistentupdate.SegmentUpdateSerializer;
import com.pb.routing.service.rest.jackson.serializer.persistentupdate.UpdateVelocitySerializer;
import com.pb.routing.service.rest.jackson.serializer.persistentupdate.VelocityAdjustmentSerializer;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;
import com.pb.routing.service.rest.response.RESTGetTravelBoundaryResponse;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;
import com.pb.routing.service.rest.response.getcapabilities.RESTDCPMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTHTTPMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTOperationsMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTParameter;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceIdentification;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceProvider;

/**
 * Provides factory methods to setup ObjectMapper
 */
public final class ObjectMapperFactory
{
  /**
   * The constructor is private, so the class is used only through the static create method.
   */
  private ObjectMapperFactory()
  {
  }

  /**
   * Creates the default object mapper
   * @return created object mapper
   */
  public static ObjectMapper create()
  {
    // A new mapper is made on each call, so settings applied below never carry over between
    // callers.
    ObjectMapper objectMapper = new ObjectMapper();
    // Properties whose value is null are omitted from JSON written by Jackson's bean serializers.
    // The custom serializers registered below write through the generator directly and decide
    // their own output.
    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    // With default typing off, written JSON carries no class names, and reading does not use type
    // ids from the input to choose classes.
    objectMapper.disableDefaultTyping();

    // This runs before the mapper is returned, so every caller gets a mapper with the custom
    // serializers already in place.
    _registerSerializers(objectMapper);

    return objectMapper;
  }

  /**
   * Collects every custom serializer and deserializer into a single module. The mapper picks up
   * the module's entries only when registerModule runs at the end.
   */
  private static void _registerSerializers(ObjectMapper mapper){
    // custom serializers
    SimpleModule simpleModule = new SimpleModule();
    // The matrix result is written by MatrixResponseSerializer rather than from bean properties,
    // so its field names and layout come from that serializer.
    simpleModule.addSerializer(RouteMatrixCompleteResponse.class,  new MatrixResponseSerializer());
    // Serializer lookup checks the value's exact class first, then its superclasses. If a
    // registered type is an interface, any class implementing it also matches.
    simpleModule.addSerializer(IGeometry.class, new GeometrySerializer());
    // ErrorResponse has no Jackson annotations of its own, so its JSON shape, including whether
    // the value cleared by setValueNull appears, comes from ErrorResponseSerializer.
    simpleModule.addSerializer(ErrorResponse.class, new ErrorResponseSerializer());

    // This entry is keyed on RESTGetTravelBoundaryResponse and its subclasses. Other boundary
    // classes use whatever other entry matches, or else default bean handling.
    simpleModule.addSerializer(RESTGetTravelBoundaryResponse.class, new TravelBoundaryResponseSerializer());
    // RESTGetRouteResponse fills language, geometry and intermediatePoints only in some cases.
    // This serializer decides how the unset values appear, and each RouteInstruction inside the
    // response is written by the next entry.
    simpleModule.addSerializer(RESTGetRouteResponse.class, new GetRouteResponseSerializer());
    simpleModule.addSerializer(RouteInstruction.class, new RouteInstructionSerializer());
    // Each nested type is registered on its own, so it is written by its own serializer wherever
    // it appears, including inside the outer description responses.
    simpleModule.addSerializer(DescribeDatabaseResponse.class, new DescribeDatabaseResponseSerializer());
    simpleModule.addSerializer(RESTDatabaseInfo.class, new RESTDatabaseInfoSerializer());

    simpleModule.addSerializer(DescribeDataSetResponse.class, new DescribeDataSetResponseSerializer());
    simpleModule.addSerializer(DataSetMetaData.class, new DataSetMetaDataSerializer());
    // An exact-class entry is preferred over one for a superclass, so this serializer applies to
    // DataSetMetaDataExt values even if that class extends DataSetMetaData.
    simpleModule.addSerializer(DataSetMetaDataExt.class, new DataSetMetaDataExtSerializer());
    simpleModule.addSerializer(HistoricTrafficTimeBuckets.class, new HistoricTrafficTimeBucketsSerializer());
    simpleModule.addSerializer(HistoricSpeedBounds.class, new HistoricSpeedBoundsSerializer());

    // The capabilities response and its parts, from contact and address to operations metadata and
    // parameters, are registered one class at a time. A part left out here would be written by
    // Jackson's default bean handling.
    simpleModule.addSerializer(Address.class, new AddressSerializer());
    simpleModule.addSerializer(ContactInfo.class, new ContactInfoSerializer());
    simpleModule.addSerializer(GetCapabilitiesResponse.class, new GetCapabilitiesResponseSerializer());
    simpleModule.addSerializer(Phone.class, new PhoneSerializer());
    simpleModule.addSerializer(ProviderSite.class, new ProviderSiteSerializer());
    simpleModule.addSerializer(RESTDCPMetadata.class, new RESTDCPMetadataSerializer());
    simpleModule.addSerializer(RESTHTTPMetadata.class, new RESTHTTPMetadataSerializer());
    simpleModule.addSerializer(RESTOperationsMetadata.class, new RESTOperationsMetadataSerializer());
    simpleModule.addSerializer(RESTParameter.class, new RESTParameterSerializer());
    simpleModule.addSerializer(RESTServiceIdentification.class, new RESTServiceIdentificationSerializer());
    simpleModule.addSerializer(Keywords.class, new KeywordsSerializer());
    simpleModule.addSerializer(RESTServiceProvider.class, new RESTServiceProviderSerializer());
    simpleModule.addSerializer(ServiceContact.class, new ServiceContactSerializer());

    //Provisioning related serializers
    simpleModule.addSerializer(RESTGetSegmentDataResponseList.class, new GetSegmentDataSerializer());
    // Persistent update results, and the road type, velocity, velocity adjustment and segment
    // update entries inside them, each have their own serializer.
    simpleModule.addSerializer(PersistentUpdateResponse.class, new PersistentUpdateSerializer());
    simpleModule.addSerializer(RoadTypeUpdates.class, new RoadTypeUpdateSerializer());
    simpleModule.addSerializer(UpdateVelocity.class, new UpdateVelocitySerializer());
    simpleModule.addSerializer(VelocityAdjustment.class, new VelocityAdjustmentSerializer());
    simpleModule.addSerializer(SegmentUpdate.class, new SegmentUpdateSerializer());
    // ErrorInfo has its own serializer. The Error class, which copies the code and message out of
    // an ErrorInfo, has no entry here and relies on its @JsonProperty names errorCode and
    // userMessage when Jackson's bean handling writes it.
    simpleModule.addSerializer(ErrorInfo.class, new ErrorInfoSerializer());

    // custom deserializers
    simpleModule.addDeserializer(IGeometry.class, new GeometryDeserializer());
    // Deserializers are looked up by the exact declared type. A property typed as IPoint uses
    // PointDeserializer, and one typed as IGeometry uses GeometryDeserializer.
    simpleModule.addDeserializer(IPoint.class, new PointDeserializer());
    // Registering the module installs all the entries above on this mapper. The module is built
    // fresh on each call, so no two mappers share it.
    mapper.registerModule(simpleModule);
  }

}
