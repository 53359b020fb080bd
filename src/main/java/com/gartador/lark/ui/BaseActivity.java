/*
 * Base activity that pins text scaling to the default and applies the night theme and window
 * styling for every subclass.
 */
package com.gartador.lark.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.garvovel.lark.R;

import com.gartador.core.utils.StatusBarUtils;
import com.gartador.lark.common.AppPreferences;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		// Example: with fontScale 1.3 the configuration is replaced by defaults and written back,
		// so text renders at scale 1.
		if (configuration.fontScale != 1) {//非默认值
			configuration = new Configuration();
			configuration.setToDefaults();//设置默认
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so it is in place before any view is
		// inflated.
		if (AppPreferences.isNightMode()) {
			setTheme(R.style.NightAppTheme);
		}
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(AppCompatDelegate.FEATURE_ACTION_MODE_OVERLAY);
		StatusBarUtils.setNavigationBarColor(this);
		StatusBarUtils.setDefaultStatusBarColor(this);
	}
}
