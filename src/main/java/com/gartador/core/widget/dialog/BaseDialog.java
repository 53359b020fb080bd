/*
 * Base DialogFragment that subclasses fill in with a layout id and an initView hook. Size, margin,
 * gravity and window animation are set through setters before the dialog is shown. onCreate reads
 * the height to pick a theme and caches the layout id, onCreateView inflates that layout and hands
 * it to initView, and onStart pushes the stored values onto the dialog window. Setters therefore
 * have to be called before showDialog to take effect.
 */
package com.gartador.core.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.StatusBarUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @LayoutRes
    protected int layoutId;
    private int widthValue;
    private int heightValue;
    /**
     * Background dimming behind the window; nothing in this class changes it from 0.5.
     */
    private float dimAmount = 0.5f;
    private int margin = 0;
    private int animationStyle = 0;
    private boolean showing = false;
    private boolean bottomGravity;

    /**
     * Turns the stored size into window pixels. A negative width or height is passed through
     * unchanged as a LayoutParams constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2). A
     * positive value is treated as dp. Zero width means screen width minus the margin on both
     * sides: for example, a 1080px screen and a 16dp margin at 3x density gives 1080 - 2*48 =
     * 984px. Zero height wraps the content. It runs from onStart because the dialog window exists
     * by then.
     */
    private void applyWindowAttributes() {
        Window window = getDialog().getWindow();
        if (window != null) {
            StatusBarUtils.setNavigationBarColor(getActivity());
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = dimAmount;

            if (bottomGravity) {
                layoutParams.gravity = Gravity.BOTTOM;
            }
            if (widthValue < 0) {
                layoutParams.width = widthValue;
            } else if (widthValue == 0) {
                layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(margin) * 2);
            } else {
                layoutParams.width = ScreenUtils.dp2px(widthValue);
            }

            if (heightValue < 0) {
                layoutParams.height = heightValue;
            } else if (heightValue == 0) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = ScreenUtils.dp2px(heightValue);
            }

            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            window.setAttributes(layoutParams);
        }
        // Cancelable is reapplied on every start, so back-press and outside taps dismiss the
        // dialog.
        setCancelable(true);
    }

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws once
     * the activity state has been saved.
     */
    @Override
    public void dismiss() {
        showing = false;
        super.dismissAllowingStateLoss();
    }

    /**
     * Must be called before showing: onCreate reads the height to choose the theme, and onStart
     * reads both values.
     */
    public BaseDialog setSize(int width, int height) {
        widthValue = width;
        heightValue = height;
        return this;
    }


    /**
     * The activity's local class name is used as the fragment tag.
     */
    public void showDialog(FragmentActivity context) {
        super.show(context.getSupportFragmentManager(), context.getLocalClassName());
        showing = true;
    }

    protected void setWindowAnimation(@StyleRes int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a MATCH_PARENT height gets the full-screen AppTheme; every other height uses
        // AlertDialogStyle.
        if (heightValue == ViewGroup.LayoutParams.MATCH_PARENT) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, com.garvovel.lark.R.style.AlertDialogStyle);
        }

        // Cached here so onCreateView can inflate the layout without calling the subclass again.
        layoutId = getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(com.garvovel.lark.R.color.foregroundColor)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        View view = inflater.inflate(layoutId, container);
        // Subclasses bind their views here, before the view is returned to the fragment.
        initView(view);
        return view;
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public void setBottomGravity(boolean bottomGravity) {
        this.bottomGravity = bottomGravity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart so the dialog window is already set up when its attributes
        // are overwritten.
        applyWindowAttributes();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
