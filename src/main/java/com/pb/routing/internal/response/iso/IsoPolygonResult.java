package com.pb.routing.internal.response.iso;

import com.mapinfo.midev.geometry.IGeometry;

/**
 * A travel boundary as a (multi) polygon carrying its coordinate system.
 */
public final class IsoPolygonResult extends IsoResult {

	private final IGeometry m_multiPolygon;

	public IsoPolygonResult(String tag, IGeometry multiPolygon) {
		super(tag);
		m_multiPolygon = multiPolygon;
	}

	@Override
	public int getType() {
		return TYPE_POLYGON;
	}

	public IGeometry getMultiPolygon() {
		return m_multiPolygon;
	}
}
