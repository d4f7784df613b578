/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * Walks the positions of an IDirectPositionList in order.
 */
public interface IDirectPositionIterator {

	boolean hasNext();

	/**
	 * Copies the next position into the given one and returns it; a new position is made when the
	 * argument is null.
	 *
	 * @throws java.util.NoSuchElementException when there is no next position
	 */
	DirectPosition nextDirectPosition(DirectPosition dp);
}
