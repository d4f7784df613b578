package com.pb.routing.service.rest.jackson.serializer.persistentupdate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.service.response.UpdateVelocity;

import java.io.IOException;

/**
 * Custom serializer to serialize UpdateVelocity.
 */
public final class UpdateVelocitySerializer extends StdSerializer<UpdateVelocity>
{
    /**
	 * This method initializes a new instance of UpdateVelocitySerializer.
	 */
    public UpdateVelocitySerializer()
    {
        super(UpdateVelocity.class);
    }

    /**
     * This method serializes UpdateVelocity object to the given JsonGenerator.
     * @param value
     *            UpdateVelocity
     * @param gen
     *            JsonGenerator
     * @param provider
     *            SerializerProvider
     * @throws IOException
     *             If an input or output exception occurs
     */
    @Override
    public void serialize(final UpdateVelocity value, final JsonGenerator gen, final SerializerProvider provider) throws IOException
    {
        // Both fields are always written, and a null unit becomes JSON null. The shape matches
        // VelocityAdjustmentSerializer, so in JSON a speed and a speed adjustment differ only by
        // the field name they sit under.
        gen.writeStartObject();
        gen.writeNumberField("velocity", value.getVelocity());
        gen.writeStringField("velocityUnit", value.getVelocityUnit());
        gen.writeEndObject();
    }
}
