package com.pb.routing.service.rest.jackson.serializer.persistentupdate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.service.response.RoadTypeUpdates;
import com.pb.routing.internal.service.response.UpdateVelocity;
import com.pb.routing.internal.service.response.VelocityAdjustment;

import java.io.IOException;

/**
 * Custom serializer to serialize RoadTypeUpdates.
 */
public final class RoadTypeUpdateSerializer extends StdSerializer<RoadTypeUpdates>
{
    /**
	 * This method initializes a new instance of RoadTypeUpdateSerializer.
	 */
    public RoadTypeUpdateSerializer()
    {
        super(RoadTypeUpdates.class);
    }

    /**
     * This method serializes RoadTypeUpdates object to the given JsonGenerator.
     * @param value
     *            RoadTypeUpdates
     * @param gen
     *            JsonGenerator
     * @param provider
     *            SerializerProvider
     * @throws IOException
     *             If an input or output exception occurs
     */
    @Override
    public void serialize(final RoadTypeUpdates value, final JsonGenerator gen, final SerializerProvider provider) throws IOException
    {
        gen.writeStartObject();
        // roadType is always written; a null value becomes JSON null rather than dropping the
        // field.
        gen.writeStringField("roadType", value.getRoadType());
        final int percentage = value.getPercentage();
        // Only a positive percentage is written, so 0 and negative values look the same as an
        // unset one in the output.
        if (percentage > 0)
        {
            gen.writeNumberField("percentage", percentage);
        }
        final UpdateVelocity velocity = value.getSpeed();
        // speed and speedAdjustment are each omitted when null, and both may appear in the same
        // object.
        if (velocity != null)
        {
            gen.writeObjectField("speed", velocity);
        }
        final VelocityAdjustment adjustment = value.getSpeedAdjustment();
        if (adjustment != null)
        {
            gen.writeObjectField("speedAdjustment", adjustment);
        }
        gen.writeEndObject();
    }
}
