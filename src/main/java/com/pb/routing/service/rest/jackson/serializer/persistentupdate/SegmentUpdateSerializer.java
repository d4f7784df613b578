package com.pb.routing.service.rest.jackson.serializer.persistentupdate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.service.response.SegmentUpdate;
import com.pb.routing.internal.service.response.UpdateVelocity;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom serializer to serialize SegmentUpdate.
 */
public final class SegmentUpdateSerializer extends StdSerializer<SegmentUpdate>
{
    /**
	 * This method initializes a new instance of SegmentUpdateSerializer.
	 */
    public SegmentUpdateSerializer()
    {
        super(SegmentUpdate.class);
    }

    /**
     * This method serializes SegmentUpdate object to the given JsonGenerator.
     * @param value
     *            SegmentUpdate
     * @param gen
     *            JsonGenerator
     * @param provider
     *            SerializerProvider
     * @throws IOException
     *             If an input or output exception occurs
     */
    @Override
    public void serialize(final SegmentUpdate value, final JsonGenerator gen, final SerializerProvider provider) throws IOException
    {
        gen.writeStartObject();
        // segmentID is always written, as JSON null if the value is null.
        gen.writeStringField("segmentID", value.getSegmentID());
        final String roadType = value.getRoadType();
        // A null, empty or whitespace-only roadType is left out. A non-blank value is written as
        // is, without trimming.
        if (StringUtils.isNotBlank(roadType))
        {
            gen.writeStringField("roadType", value.getRoadType());
        }
        final UpdateVelocity velocity = value.getSpeed();
        if (velocity != null)
        {
            gen.writeObjectField("speed", velocity);
        }
        // exclude is always present, unlike roadType and speed.
        gen.writeBooleanField("exclude", value.getExclude());
        gen.writeEndObject();
    }
}
