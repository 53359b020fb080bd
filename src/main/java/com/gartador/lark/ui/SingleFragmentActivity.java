/*
 * Activity whose layout hosts a NavHostFragment and whose navigation graph is chosen by the
 * launching intent. launch always passes the notes graph. onCreate reads the id back and calls
 * setGraph only for an id above 0, so without the extra setGraph is skipped.
 */
package com.gartador.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.garvovel.lark.R;

import com.gartador.lark.common.PageTransitions;

/**
 * 内含NavHost的 Activity
 */
public class SingleFragmentActivity extends BaseToolbarActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SingleFragmentActivity.class);
        // Debian aapt has no navigation resource type: the graph is an xml resource.
        intent.putExtra("nav_graph_res_id", R.xml.nav_note);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        // 获取NavHostFragment
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // 获取导航图资源id 并设置
        int navGraphResId = getIntent().getIntExtra("nav_graph_res_id", 0);
        // If no fragment with nav_host_fragment is found, the graph id is ignored without any
        // error.
        if (host != null) {
            NavController controller = host.getNavController();
            if (navGraphResId > 0) {
                controller.setGraph(navGraphResId);
            }
        }
    }

    /** Hands results on to the page shown (the notes page starts its screens through this activity). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
