/*
 * Writes a RESTDatabaseInfo as a JSON object holding a dataSets string array, an optional default
 * flag and a name, in that order.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.service.rest.response.RESTDatabaseInfo;

import java.io.IOException;

public final class RESTDatabaseInfoSerializer extends StdSerializer<RESTDatabaseInfo>
{
    public RESTDatabaseInfoSerializer()
    {
        super(RESTDatabaseInfo.class);
    }

    @Override
    public void serialize(RESTDatabaseInfo datasets, JsonGenerator gen, SerializerProvider provider)
            throws IOException
    {
        gen.writeStartObject();
        gen.writeArrayFieldStart("dataSets");
        // getDataSets must return a non-null list; an empty list yields "dataSets": [].
        for (String dataset : datasets.getDataSets())
        {
            gen.writeString(dataset);
        }
        gen.writeEndArray();
        // The flag is a nullable wrapper, so a null value omits the default key instead of failing
        // when it is unboxed for writeBooleanField.
        if (datasets.getDefault() != null)
        {
            gen.writeBooleanField("default", datasets.getDefault());
        }
        gen.writeStringField("name", datasets.getName());
        gen.writeEndObject();
    }
}
