/*
 * Writes the four historic traffic periods as named fields of one object, in the order amPeak,
 * pmPeak, nightTime, offPeak.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.HistoricTrafficTimeBuckets;

import java.io.IOException;

public final class HistoricTrafficTimeBucketsSerializer extends StdSerializer<HistoricTrafficTimeBuckets> {

	public HistoricTrafficTimeBucketsSerializer() {
		super(HistoricTrafficTimeBuckets.class);
	}
	
	@Override
	public void serialize(HistoricTrafficTimeBuckets value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		// Each period value goes to the serializer Jackson resolves for its runtime type, and a
		// null period is written as JSON null instead of being left out.
		gen.writeObjectField("amPeak", value.getAmPeak());
		gen.writeObjectField("pmPeak", value.getPmPeak());
		gen.writeObjectField("nightTime", value.getNightTime());
		gen.writeObjectField("offPeak", value.getOffPeak());
		gen.writeEndObject();
	}
}
