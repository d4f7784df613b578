/*
 * Stand-in for the outside geometry library (MapInfo MIDEV), written from its callers in this
 * project. GeoJSON is read and written through Jackson.
 */
package com.mapinfo.midev.persistence.json.jackson.geometry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.mapinfo.midev.coordsys.util.CoordSysUtilities;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.ILineString;
import com.mapinfo.midev.geometry.IMultiPoint;
import com.mapinfo.midev.geometry.IMultiPolygon;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.IPolygon;

import java.io.IOException;

/**
 * Writes a geometry as the fields of a GeoJSON geometry object: "type", "coordinates" and a named
 * "crs", for example
 * "type":"Point","coordinates":[-73.97,40.76],"crs":{"type":"name","properties":{"name":"epsg:4326"}}.
 * The caller opens and closes the enclosing object.
 */
public final class GeometryWriter {

	private final JsonGenerator m_gen;

	public GeometryWriter(JsonGenerator gen) {
		m_gen = gen;
	}

	/**
	 * Writes the fields of the geometry into the object that is open on the generator.
	 *
	 * @throws IllegalArgumentException for a geometry kind it does not know
	 */
	public void write(IGeometry geometry) throws IOException {
		if (geometry instanceof IPoint) {
			final IPoint point = (IPoint) geometry;
			m_gen.writeStringField("type", "Point");
			m_gen.writeFieldName("coordinates");
			writePosition(point.getX(), point.getY());
		} else if (geometry instanceof ILineString) {
			m_gen.writeStringField("type", "LineString");
			m_gen.writeFieldName("coordinates");
			writePositions(((ILineString) geometry).getDirectPositionList());
		} else if (geometry instanceof IMultiPoint) {
			m_gen.writeStringField("type", "MultiPoint");
			m_gen.writeFieldName("coordinates");
			m_gen.writeStartArray();
			for (IPoint point : (IMultiPoint) geometry) {
				writePosition(point.getX(), point.getY());
			}
			m_gen.writeEndArray();
		} else if (geometry instanceof IPolygon) {
			m_gen.writeStringField("type", "Polygon");
			m_gen.writeFieldName("coordinates");
			writePolygon((IPolygon) geometry);
		} else if (geometry instanceof IMultiPolygon) {
			m_gen.writeStringField("type", "MultiPolygon");
			m_gen.writeFieldName("coordinates");
			m_gen.writeStartArray();
			for (IPolygon polygon : (IMultiPolygon) geometry) {
				writePolygon(polygon);
			}
			m_gen.writeEndArray();
		} else {
			throw new IllegalArgumentException("Unsupported geometry: " + (geometry == null ? null : geometry.getClass().getName()));
		}
		m_gen.writeObjectFieldStart("crs");
		m_gen.writeStringField("type", "name");
		m_gen.writeObjectFieldStart("properties");
		m_gen.writeStringField("name", CoordSysUtilities.getSRSName(geometry.getCoordSys()));
		m_gen.writeEndObject();
		m_gen.writeEndObject();
	}

	private void writePolygon(IPolygon polygon) throws IOException {
		m_gen.writeStartArray();
		writePositions(polygon.getExteriorRing());
		for (IDirectPositionList ring : polygon.getInteriorRings()) {
			writePositions(ring);
		}
		m_gen.writeEndArray();
	}

	private void writePositions(IDirectPositionList positions) throws IOException {
		m_gen.writeStartArray();
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		final DirectPosition dp = new DirectPosition();
		while (iterator.hasNext()) {
			iterator.nextDirectPosition(dp);
			writePosition(dp.getX(), dp.getY());
		}
		m_gen.writeEndArray();
	}

	private void writePosition(double x, double y) throws IOException {
		m_gen.writeStartArray();
		m_gen.writeNumber(x);
		m_gen.writeNumber(y);
		m_gen.writeEndArray();
	}
}
