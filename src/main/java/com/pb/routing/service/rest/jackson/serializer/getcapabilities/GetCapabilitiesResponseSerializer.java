/*
 * Writes the capabilities response as one JSON object whose parts appear in this order: a
 * databases array, service identification, service provider and an operationsMetadata array, each
 * emitted only when present. The two list parts go through private helpers that write into the
 * object serialize has already opened, so they must be called between writeStartObject and
 * writeEndObject. The nested objects are serialized by the serializers Jackson has registered for
 * their types.
 */
package com.pb.routing.service.rest.jackson.serializer.getcapabilities;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.getcapabilities.GetCapabilitiesResponse;
import com.pb.routing.service.rest.response.getcapabilities.RESTOperationsMetadata;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceIdentification;
import com.pb.routing.service.rest.response.getcapabilities.RESTServiceProvider;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class GetCapabilitiesResponseSerializer  extends StdSerializer<GetCapabilitiesResponse> {

    public GetCapabilitiesResponseSerializer() {
        super(GetCapabilitiesResponse.class);
    }

    @Override
    public void serialize(GetCapabilitiesResponse response, JsonGenerator gen,
            SerializerProvider provider) throws IOException {
        
        gen.writeStartObject();
        _writeDatabases(response.getDatabases(), gen);
        
        RESTServiceIdentification serviceIdentification = response.getServiceIdentification();
        // Null parts are left out entirely instead of appearing as null.
        if (serviceIdentification != null) {
            gen.writeObjectField("serviceIdentification", serviceIdentification);
        }
        
        RESTServiceProvider restServiceProvider = response.getServiceProvider();
        if (restServiceProvider != null) {
            gen.writeObjectField("serviceProvider", restServiceProvider);
        }
        
        _writeOperationsMetaData(response.getOperationsMetadata(), gen);
        
        gen.writeEndObject();
    }

    private void _writeDatabases(List<String> databases, JsonGenerator gen) throws IOException {
        
        // isNotEmpty is false for both null and empty lists, so either case omits the databases
        // key rather than writing [] or null.
        if (CollectionUtils.isNotEmpty(databases)) {
            gen.writeArrayFieldStart("databases");
            
            for (String db : databases) {
                gen.writeString(db);
            }
            
            gen.writeEndArray();
        }
    }

    private void _writeOperationsMetaData(List<RESTOperationsMetadata> operationsMetadata, JsonGenerator gen) throws IOException {
        
        if (CollectionUtils.isNotEmpty(operationsMetadata)) {
            gen.writeArrayFieldStart("operationsMetadata");
            
            for (RESTOperationsMetadata ometa : operationsMetadata) {
                // Each metadata entry goes through the serializer Jackson has for its type, giving
                // one array element per list item.
                gen.writeObject(ometa);
            }
            
            gen.writeEndArray();
        }
    }
}
