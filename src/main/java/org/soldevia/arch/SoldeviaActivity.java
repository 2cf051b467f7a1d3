/*
 * Base activity that installs the layout's toolbar as the action bar. It sends Back, and Up
 * treated as Back, to visible Soldevia fragments before the default handling runs.
 */
package org.soldevia.arch;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import org.soldevia.adapter.R;
import org.soldevia.arch.widget.ToolbarIndicator;

public abstract class SoldeviaActivity extends AppCompatActivity {
	public void setupActionBar(ToolbarIndicator indicator) {
		setupActionBar(indicator, null);
	}

	public void setupActionBar(ToolbarIndicator indicator, @Nullable CharSequence title) {
		// Needs the content view, with R.id.toolbar, to be set first.
		setSupportActionBar(findViewById(R.id.toolbar));
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(indicator == ToolbarIndicator.BACK);
		if (title != null) {
			actionBar.setTitle(title);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			// The first visible fragment that returns true consumes Back and the activity stays;
			// otherwise the default runs.
			if (fragment instanceof SoldeviaFragment && fragment.isVisible() && ((SoldeviaFragment<?, ?>) fragment).onBackPressed()) {
				return;
			}
		}
		super.onBackPressed();
	}
}
