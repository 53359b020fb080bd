/*
 * Activity whose layout hosts a NavHostFragment and whose navigation graph is chosen by the
 * launching intent. launch always passes the notes graph. onCreate reads the id back and calls
 * setGraph only for an id above 0, so without the extra setGraph is skipped.
 */
package com.gartador.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
        intent.putExtra("nav_graph_res_id", R.navigation.nav_note);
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
}
