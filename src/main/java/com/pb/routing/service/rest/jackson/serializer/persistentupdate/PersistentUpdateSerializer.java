/*
 * Writes a PersistentUpdateResponse as one JSON object holding up to two arrays, segmentUpdates
 * then roadTypeUpdates, each built from the values of the response's maps. Map keys are dropped.
 * Each element is passed back to the generator's codec, so its shape comes from whatever
 * serializer the mapper uses for that element type.
 */
package com.pb.routing.service.rest.jackson.serializer.persistentupdate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.common.RoadType;
import com.pb.routing.internal.service.response.RoadTypeUpdates;
import com.pb.routing.internal.service.response.SegmentUpdate;
import com.pb.routing.internal.service.rest.PersistentUpdateResponse;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Custom serializer to serialize PersistentUpdateResponse.
 */
public final class PersistentUpdateSerializer extends StdSerializer<PersistentUpdateResponse>
{
    /**
	 * This method initializes a new instance of PersistentUpdateSerializer.
	 */
    public PersistentUpdateSerializer()
    {
        super(PersistentUpdateResponse.class);
    }

    /**
     * This method serializes PersistentUpdateResponse object to the given JsonGenerator.
     * @param value
     *            PersistentUpdateResponse
     * @param gen
     *            JsonGenerator
     * @param provider
     *            SerializerProvider
     * @throws IOException
     *             If an input or output exception occurs
     */
    @Override
    public void serialize(final PersistentUpdateResponse value, final JsonGenerator gen, final SerializerProvider provider)
            throws IOException
    {
        // Segment updates are written before road type updates; when both maps are null or empty
        // the result is an empty object {}.
        gen.writeStartObject();
        _writeSegmentUpdates(gen, value.getSegmentUpdates());
        _writeRoadTypeUpdates(gen, value.getRoadTypeUpdates());
        gen.writeEndObject();
    }

    private void _writeRoadTypeUpdates(final JsonGenerator gen, final Map<RoadType, RoadTypeUpdates> roadTypeUpdates)
            throws IOException
    {
        // MapUtils.isNotEmpty is false for a null map as well as an empty one, so in both cases
        // the roadTypeUpdates field is left out rather than written as null or [].
        if (MapUtils.isNotEmpty(roadTypeUpdates))
        {
            gen.writeArrayFieldStart("roadTypeUpdates");
            // Only the values are written, in the map's iteration order; the RoadType keys never
            // appear in the output.
            for (final RoadTypeUpdates update : roadTypeUpdates.values())
            {
                gen.writeObject(update);
            }
            gen.writeEndArray();
        }
    }

    private void _writeSegmentUpdates(final JsonGenerator gen, final Map<String, SegmentUpdate> segmentUpdates) throws IOException
    {
        // Same rule as for road types: a null or empty map leaves out segmentUpdates entirely.
        if (MapUtils.isNotEmpty(segmentUpdates))
        {
            gen.writeArrayFieldStart("segmentUpdates");
            for (final SegmentUpdate update : segmentUpdates.values())
            {
                gen.writeObject(update);
            }
            gen.writeEndArray();
        }
    }
}
