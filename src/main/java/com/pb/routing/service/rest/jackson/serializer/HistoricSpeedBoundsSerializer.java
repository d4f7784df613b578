/*
 * Writes historic speed bounds as {"lowerBound":x,"upperBound":y}, always with both keys, lower
 * before upper.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.HistoricSpeedBounds;

import java.io.IOException;

public final class HistoricSpeedBoundsSerializer extends StdSerializer<HistoricSpeedBounds> {

	public HistoricSpeedBoundsSerializer() {
		super(HistoricSpeedBounds.class);
	}

	@Override
	public void serialize(HistoricSpeedBounds value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		// Both bounds are written as numbers with no check that the lower bound does not exceed
		// the upper one.
		gen.writeNumberField("lowerBound", value.getLowerBound());
		gen.writeNumberField("upperBound", value.getUpperBound());
		gen.writeEndObject();
	}
}
