/*
 * Wraps the described data sets in an object as {"dataSets":[...]}, delegating each entry to the
 * serializer Jackson resolves for its type.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;
import com.pb.routing.service.rest.response.DescribeDataSetResponse;

import java.io.IOException;

public final class DescribeDataSetResponseSerializer extends StdSerializer<DescribeDataSetResponse> {

	/**
	 * Constructor.
	 */
	public DescribeDataSetResponseSerializer() {
		super(DescribeDataSetResponse.class);
	}
	
	@Override
	public void serialize(DescribeDataSetResponse value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		gen.writeArrayFieldStart("dataSets");
		// An empty list still yields "dataSets":[]. Each writeObject call goes through the
		// generator's codec, so this serializer only works with a generator created by an
		// ObjectMapper.
		for (DataSetMetaData metaData : value.getDataSets()) {
			gen.writeObject(metaData);
		}
		gen.writeEndArray();
		gen.writeEndObject();
	}
}
