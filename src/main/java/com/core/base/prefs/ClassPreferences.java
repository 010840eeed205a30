/*
 * Treats the rows of one Entity class as a stored set; contains, add and remove each go straight
 * to the item's own table by its key field.
 */
package com.core.base.prefs;

import com.core.db.orm.Entity;

import java.util.List;

/**
 * A kept set of entities of one class (for example the favourite statuses), in that entity's
 * table.
 */
public class ClassPreferences {

	private final Class origin;

	public ClassPreferences(Class origin) {
		this.origin = origin;
	}

	public boolean contains(Object item) {
		return ((Entity) item).exists();
	}

	public void add(Object item) {
		((Entity) item).save();
	}

	public void remove(Object item) {
		((Entity) item).delete();
	}

	public List loadAll() {
		try {
			// A throwaway instance of origin is made only to reach its table, so origin needs an
			// accessible no-argument constructor.
			return ((Entity) origin.newInstance()).loadAll();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
