package com.pb.routing.service.rest.jackson.serializer.persistentupdate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.service.response.VelocityAdjustment;

import java.io.IOException;

/**
 * Custom serializer to serialize VelocityAdjustment.
 */
public final class VelocityAdjustmentSerializer extends StdSerializer<VelocityAdjustment>
{
    /**
	 * This method initializes a new instance of VelocityAdjustmentSerializer.
	 */
    public VelocityAdjustmentSerializer()
    {
        super(VelocityAdjustment.class);
    }

    /**
     * This method serializes VelocityAdjustment object to the given JsonGenerator.
     * @param value
     *            VelocityAdjustment
     * @param gen
     *            JsonGenerator
     * @param provider
     *            SerializerProvider
     * @throws IOException
     *             If an input or output exception occurs
     */
    @Override
    public void serialize(final VelocityAdjustment value, final JsonGenerator gen, final SerializerProvider provider)
            throws IOException
    {
        // This uses the same field names as UpdateVelocitySerializer. A client can tell an
        // adjustment from an absolute speed only by the enclosing "speedAdjustment" key.
        gen.writeStartObject();
        gen.writeNumberField("velocity", value.getVelocity());
        // A null unit is written as JSON null, not omitted.
        gen.writeStringField("velocityUnit", value.getVelocityUnit());
        gen.writeEndObject();
    }
}
