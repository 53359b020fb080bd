package com.gartador.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.garvovel.lark.R;

/**
 * The app's toolbar: setBackVisible shows a back arrow that closes the screen.
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows or hides the back arrow. Its click closes the activity (after setSupportActionBar the
     * action bar routes it to the activity's android.R.id.home item instead).
     */
    public void setBackVisible(boolean visible) {
        if (!visible) {
            setNavigationIcon(null);
            return;
        }
        setNavigationIcon(R.drawable.ic_toolbar_back);
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
