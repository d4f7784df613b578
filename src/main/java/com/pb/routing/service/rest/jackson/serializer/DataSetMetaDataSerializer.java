/*
 * Writes a data set's descriptive metadata as a JSON object, repeating the routing id at top level
 * and then embedding the extended metadata object under "ext".
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.pb.routing.internal.common.dbsource.DataSetMetaData;

import java.io.IOException;

public final class DataSetMetaDataSerializer extends StdSerializer<DataSetMetaData> {

	/**
	 * Constructor.
	 */
	public DataSetMetaDataSerializer() {
		super(DataSetMetaData.class);
	}

	@Override
	public void serialize(DataSetMetaData value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		gen.writeStartObject();
		gen.writeStringField("component", value.getComponent());
		gen.writeStringField("description", value.getDescription());
		// The id is read through getExt(), so the extended metadata must be non-null, and the same
		// id then appears again inside the nested "ext" object.
		gen.writeStringField("id", value.getExt().getRoutingId());
		gen.writeStringField("name", value.getName());
		gen.writeStringField("product", value.getProduct());
		gen.writeStringField("vintage", value.getVintage());
		gen.writeStringField("qualifier", value.getQualifier());
		// The nested object's layout comes from whichever serializer Jackson resolves for the ext
		// type.
		gen.writeObjectField("ext", value.getExt());
		gen.writeEndObject();
	}
}
