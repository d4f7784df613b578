package com.pb.routing.internal;

import com.pb.routing.internal.update.Update;

import java.util.Set;

/**
 * A request to the stored (persistent) updates of a database. It writes updates or resets, or
 * restores the defaults by removing every stored update, or reads stored updates back: all of
 * them ("ALL"), those of some segments ("Segment", the segments given as mapKey and offSet
 * pairs) or those of some road types ("roadType", given by their keys).
 */
public final class PersistentUpdatesRequest {

	private Update[] m_updates;
	private boolean m_restoreDefaults;
	private String m_readUpdateType;
	private int[] m_mapKey;
	private int[] m_offSet;
	private Set<Integer> m_roadTypes;

	/**
	 * @return the updates and resets to write; null for a read or a restore of the defaults
	 */
	public Update[] getUpdates() {
		return m_updates;
	}

	public void setUpdates(Update[] updates) {
		m_updates = updates;
	}

	/**
	 * @return true when every stored update is to be removed
	 */
	public boolean getRestoreDefaults() {
		return m_restoreDefaults;
	}

	public void setRestoreDefaults(boolean restoreDefaults) {
		m_restoreDefaults = restoreDefaults;
	}

	/**
	 * @return "ALL", "Segment" or "roadType" for a read; null otherwise
	 */
	public String getReadUpdateType() {
		return m_readUpdateType;
	}

	public void setReadUpdateType(String readUpdateType) {
		m_readUpdateType = readUpdateType;
	}

	/**
	 * @return the map keys of the segments to read; index i goes with getOffSet()[i]. Null reads
	 *         every segment.
	 */
	public int[] getMapKey() {
		return m_mapKey;
	}

	public void setMapKey(int[] mapKey) {
		m_mapKey = mapKey;
	}

	/**
	 * @return the offsets of the segments to read; index i goes with getMapKey()[i]
	 */
	public int[] getOffSet() {
		return m_offSet;
	}

	public void setOffSet(int[] offSet) {
		m_offSet = offSet;
	}

	/**
	 * @return the keys (RoadType.getKey()) of the road types to read; null reads every road type
	 */
	public Set<Integer> getRoadTypes() {
		return m_roadTypes;
	}

	public void setRoadTypes(Set<Integer> roadTypes) {
		m_roadTypes = roadTypes;
	}
}
