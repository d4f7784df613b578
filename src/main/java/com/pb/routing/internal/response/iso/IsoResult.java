package com.pb.routing.internal.response.iso;

/**
 * The result for one cost of a travel boundary, tagged with the tag its cost was given. It is
 * either the boundary polygon or the reachable network nodes.
 */
public abstract class IsoResult {

	/** The result is an IsoPolygonResult. */
	public static final int TYPE_POLYGON = 0;
	/** The result is an IsoNodeResult. */
	public static final int TYPE_NODE = 1;

	private final String m_tag;

	protected IsoResult(String tag) {
		m_tag = tag;
	}

	public String getTag() {
		return m_tag;
	}

	/**
	 * @return TYPE_POLYGON or TYPE_NODE
	 */
	public abstract int getType();
}
