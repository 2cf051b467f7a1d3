package org.soldevia.arch;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.soldevia.adapter.R;
import org.soldevia.arch.widget.ToolbarIndicator;

/**
 * Activity base: sets up the layout's toolbar as the action bar, and lets the shown fragments
 * handle Back (and Up, which acts like Back) before the activity does.
 */
public abstract class SoldeviaActivity extends AppCompatActivity {

	public void setupActionBar(ToolbarIndicator indicator) {
		setupActionBar(indicator, null);
	}

	/**
	 * Makes the view with id {@code toolbar} in the content view the support action bar.
	 *
	 * @param title shown in the bar when not null; otherwise the activity's title stays
	 */
	public void setupActionBar(ToolbarIndicator indicator, @Nullable CharSequence title) {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}
		boolean back = indicator == ToolbarIndicator.BACK;
		actionBar.setDisplayHomeAsUpEnabled(back);
		actionBar.setHomeButtonEnabled(back);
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
			if (fragment instanceof SoldeviaFragment && fragment.isVisible()
			        && ((SoldeviaFragment<?, ?>) fragment).onBackPressed()) {
				return;
			}
		}
		super.onBackPressed();
	}
}
