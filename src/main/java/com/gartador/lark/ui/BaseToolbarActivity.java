package com.gartador.lark.ui;

import android.view.MenuItem;

import com.gartador.lark.common.PageTransitions;

/**
 * Base of the screens with a toolbar: Back and the toolbar's home button leave the screen
 * through {@link #finishActivity()}, which subclasses may extend (set a result first).
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /** Leaves the screen sliding out to the right. */
    public void finishActivity() {
        PageTransitions.finishWithTransition(this, 1);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
