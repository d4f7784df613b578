/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * An ordered list of positions. Positions are stored as copies, so changing a position after
 * adding it leaves the list unchanged.
 */
public interface IDirectPositionList {

	/**
	 * Appends a copy of the position.
	 */
	void add(DirectPosition dp);

	/**
	 * Appends copies of every position of the given list.
	 */
	void addAll(IDirectPositionList positions);

	int size();

	/**
	 * Copies the position at the index into dp (a new position when dp is null) and returns it.
	 */
	DirectPosition getDirectPosition(int index, DirectPosition dp);

	IDirectPositionIterator getDirectPositionIterator();
}
