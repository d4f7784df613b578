/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IDirectPositionList;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A growable list of positions. It starts empty; the int constructor only reserves room. Positions
 * are stored as copies.
 */
public final class DirectPositionArray implements IDirectPositionList {

	private final List<DirectPosition> m_positions;

	public DirectPositionArray() {
		m_positions = new ArrayList<DirectPosition>();
	}

	/**
	 * @param capacity room to reserve; the array is still empty
	 */
	public DirectPositionArray(int capacity) {
		m_positions = new ArrayList<DirectPosition>(capacity);
	}

	@Override
	public void add(DirectPosition dp) {
		m_positions.add(new DirectPosition(dp));
	}

	/**
	 * Inserts a copy of the position at the index (0 to size()), shifting later positions up.
	 */
	public void add(int index, DirectPosition dp) {
		m_positions.add(index, new DirectPosition(dp));
	}

	@Override
	public void addAll(IDirectPositionList positions) {
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		while (iterator.hasNext()) {
			m_positions.add(iterator.nextDirectPosition(null));
		}
	}

	@Override
	public int size() {
		return m_positions.size();
	}

	@Override
	public DirectPosition getDirectPosition(int index, DirectPosition dp) {
		return copyInto(m_positions.get(index), dp);
	}

	@Override
	public IDirectPositionIterator getDirectPositionIterator() {
		return new IDirectPositionIterator() {
			private int m_next = 0;

			@Override
			public boolean hasNext() {
				return m_next < m_positions.size();
			}

			@Override
			public DirectPosition nextDirectPosition(DirectPosition dp) {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return copyInto(m_positions.get(m_next++), dp);
			}
		};
	}

	private static DirectPosition copyInto(DirectPosition source, DirectPosition dp) {
		if (dp == null) {
			return new DirectPosition(source);
		}
		dp.setX(source.getX());
		dp.setY(source.getY());
		dp.setZ(source.getZ());
		dp.setM(source.getM());
		return dp;
	}

	@Override
	public String toString() {
		return m_positions.toString();
	}
}
