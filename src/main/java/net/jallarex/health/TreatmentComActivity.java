/*
 * Shows a fixed treatment layout and has no views bound and no behaviour of its own.
 */
package net.jallarex.health;

import android.os.Bundle;

import net.jallarex.health.base.TTBaseActivity;

public class TreatmentComActivity extends TTBaseActivity {

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_treatment_common);
	}

	/**
	 * Empty override, so the base class's status bar colouring does nothing here.
	 */
	@Override
	protected void initStatusBarColor() {
	}

}
