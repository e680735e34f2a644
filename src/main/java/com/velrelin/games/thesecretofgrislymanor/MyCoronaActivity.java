/*
 * Runs the game as a CoronaActivity and passes each lifecycle callback, activity result and dialog
 * request on to Kiwi. In every lifecycle method, the superclass runs first and Kiwi second.
 */
package com.velrelin.games.thesecretofgrislymanor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.android.Kiwi;
import com.ansca.corona.CoronaActivity;

public class MyCoronaActivity extends CoronaActivity
{
	
	public Class getResourceClass() {
		return R.raw.class;
	}

	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Kiwi gets the result first, and the superclass handles it only when Kiwi returns false.
		if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
		super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Kiwi.onCreate(this, true);
	}
	
	public Dialog onCreateDialog(int dialogId) {
		Dialog dialog = Kiwi.onCreateDialog(this, dialogId);
		// A null from Kiwi means it built no dialog for this id, so the superclass builds it.
		return dialog != null ? dialog : super.onCreateDialog(dialogId);
	}
	
	public void onDestroy() {
		super.onDestroy();
		Kiwi.onDestroy(this);
	}
	
	public void onPause() {
		super.onPause();
		Kiwi.onPause(this);
	}
	
	public void onResume() {
		super.onResume();
		Kiwi.onResume(this);
	}
	
	public void onStart() {
		super.onStart();
		Kiwi.onStart(this);
	}
	
	public void onStop() {
		super.onStop();
		Kiwi.onStop(this);
	}

}
