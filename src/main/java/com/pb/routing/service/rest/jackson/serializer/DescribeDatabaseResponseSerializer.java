/*
 * Wraps database descriptions in an object as {"databases":[...]}. Each entry goes through a
 * private helper that hands it to Jackson for its runtime type.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.DescribeDatabaseResponse;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;

import java.io.IOException;

public final class DescribeDatabaseResponseSerializer extends StdSerializer<DescribeDatabaseResponse> {

    /**
     * Constructor.
     */
    public DescribeDatabaseResponseSerializer() {
        super(DescribeDatabaseResponse.class);
    }

    @Override
    public void serialize(DescribeDatabaseResponse value, JsonGenerator gen, SerializerProvider provider)
            throws IOException {
        gen.writeStartObject();
        gen.writeArrayFieldStart("databases");

        // Entries keep list order, and an empty list still produces "databases":[].
        for (RESTDatabaseInfo databaseInfo : value.getDatabases()) {
            _writeDatabaseInfo(databaseInfo, gen);
        }
        gen.writeEndArray();
        gen.writeEndObject();

    }

    /**
     * A single place to change how one database entry is written. For now it only delegates to the
     * codec, which needs a mapper-backed generator.
     */
    private void _writeDatabaseInfo(RESTDatabaseInfo databaseInfo, JsonGenerator gen) throws IOException {
        gen.writeObject(databaseInfo);
    }

}
