package com.pb.routing.internal.response.iso;

import com.mapinfo.midev.geometry.IMultiPoint;

/**
 * A travel boundary as the network nodes reachable within its cost.
 */
public final class IsoNodeResult extends IsoResult {

	private final IMultiPoint m_points;

	public IsoNodeResult(String tag, IMultiPoint points) {
		super(tag);
		m_points = points;
	}

	@Override
	public int getType() {
		return TYPE_NODE;
	}

	public IMultiPoint getPoints() {
		return m_points;
	}
}
