/*
 * Wraps one private SharedPreferences file. Writes go through a single editor created in the
 * constructor and are saved only when commit is called. Reads come from the stored values, not
 * from pending edits.
 */
package com.torbetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public PreferenceStore(Context context, String name) {
		preferences = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	public void commit() {
		editor.commit();
	}

	public void putBoolean(String name, boolean value) {
		editor.putBoolean(name, value);
	}

	public boolean contains(String name) {
		return preferences.contains(name);
	}

	public boolean getBoolean(String name, boolean default_) {
		return preferences.getBoolean(name, default_);
	}
}
