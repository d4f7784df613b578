/*
 * Writes a RouteInstruction as a JSON object with distance, time, their units and the instruction
 * text, plus a directionGeometry field only when one is present.
 */
package com.pb.routing.service.rest.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.mapinfo.midev.geometry.IGeometry;
import com.pb.routing.service.rest.RouteInstruction;

import java.io.IOException;

public final class RouteInstructionSerializer extends StdSerializer<RouteInstruction>
{
    public RouteInstructionSerializer()
    {
        super(RouteInstruction.class);
    }

    @Override
    public void serialize(RouteInstruction instruction, JsonGenerator gen,
            SerializerProvider provider) throws IOException
    {
        gen.writeStartObject();
        // Distance and time are Numbers written as doubles, so a distance of 12 shows as 12.0;
        // neither may be null, since doubleValue is called on it.
        gen.writeNumberField("distance", instruction.getDistance().doubleValue());
        gen.writeStringField("distanceUnit", instruction.getDistanceUnit());
        gen.writeStringField("instruction", instruction.getInstruction());
        gen.writeNumberField("time", instruction.getTime().doubleValue());
        gen.writeStringField("timeUnit", instruction.getTimeUnit());
        
        IGeometry directionsGeometry = instruction.getDirectionGeometry();
        // A null geometry leaves the key out; otherwise Jackson hands the value to the serializer
        // registered for its type.
        if (directionsGeometry != null)
        {
            gen.writeObjectField("directionGeometry", directionsGeometry);
        }
        
        gen.writeEndObject();
    }

}
