// Stand-in for the game engine's activity, which is not rebuilt: in onCreate it resolves each raw
// resource that getResourceClass() names, and it renders nothing.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import java.lang.reflect.Field;

public abstract class CoronaActivity extends Activity {
	public abstract Class getResourceClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			for (Field field : getResourceClass().getFields()) {
				getResources().getResourceEntryName(field.getInt(null));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
