/*
 * Writes a data set's extended metadata as one flat JSON object with fixed keys, nesting the
 * historic traffic time buckets and adding a bounding box only when one exists.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaDataExt;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class DataSetMetaDataExtSerializer extends StdSerializer<DataSetMetaDataExt> {

	public DataSetMetaDataExtSerializer() {
		super(DataSetMetaDataExt.class);
	}
	
	@Override
	public void serialize(DataSetMetaDataExt value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		gen.writeStringField("type", value.getType());
		gen.writeStringField("locale", value.getLocale());
		gen.writeStringField("crs", value.getCrs());
		// The routing id is exposed to clients under the shorter key "id".
		gen.writeStringField("id", value.getRoutingId());
		gen.writeBooleanField("cvr", value.getCvr());
		// Jackson picks the serializer for the buckets' runtime type, so their layout is decided
		// outside this method.
		gen.writeObjectField("historicTrafficTimeBuckets", value.getHistoricTrafficTimeBuckets());
		_writeBBox(value.getBbox(), gen);
		gen.writeEndObject();
	}
	
	/**
	 * Skips the "bbox" key entirely when the list is null or empty. A list such as [-10.5, 40.0,
	 * 3.2, 51.7] becomes "bbox":[-10.5,40.0,3.2,51.7], with the numbers kept in list order.
	 */
	private void _writeBBox(List<Double> bbox, JsonGenerator gen) throws IOException {
		if (CollectionUtils.isNotEmpty(bbox)) {
			gen.writeArrayFieldStart("bbox");
			for (Double val : bbox) {
				gen.writeNumber(val);
			}
			gen.writeEndArray();
		}
	}
}
