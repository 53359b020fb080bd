/*
 * Builds a bottom sheet in code. create() lays out a padded vertical root holding a white column
 * for the choices and a Cancel row under it, then pins the window to the screen bottom with a
 * slide animation. Items added later go into that column in call order, each coloured Blue or Red.
 * A click on an item dismisses the dialog, then passes the item's id to whichever of the two
 * listeners are set. create() must run before items are added, flags are set or show() is called,
 * since the dialog and the column exist only after it.
 */
package com.gartador.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;

/**
 * An action sheet: a list of choices sliding in at the bottom of the screen, with Cancel below.
 * A click on a choice closes the sheet and hands its id to the listener.
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Both dialog and itemsLayout stay null until create(); the item, flag and show methods read
     * them.
     */
    private Dialog dialog;
    private LinearLayout itemsLayout;
    private OnItemClickListener itemClickListener;
    /**
     * Either or both listeners may be set; a click calls the item listener first, then this one.
     */
    private OnSheetItemClickListener sheetItemClickListener;

    public enum SheetItemColor {
        /**
         * Each getColor call parses the hex string. Blue colours the Cancel text and is used when
         * addSheetItem gets a null colour.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public int getColor() {
            return Color.parseColor(color);
        }
    }

    /** Listener given the id of the clicked choice. */
    public interface OnItemClickListener {
        void onItemClick(int itemId);
    }

    /** The same, under the name NoteArticleFragment uses. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog; call before adding items. */
    public ActionSheetDialog create() {
        // 8 dp converted to pixels, used for the root's padding on all sides and for the gap above
        // Cancel.
        int padding = ScreenUtils.dp2px(8f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout);

        TextView cancel = newItem(context.getString(R.string.btn_cancel), SheetItemColor.Blue.getColor());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no listener hears of it.
                dialog.dismiss();
            }
        });
        root.addView(cancel, lp);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow may return null, so gravity, full width and the bottom animation apply only
        // when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottom);
        }
        return this;
    }

    /** Same as create(). */
    public ActionSheetDialog builder() {
        return create();
    }

    private TextView newItem(CharSequence text, int color) {
        TextView view = new TextView(context);
        int padding = ScreenUtils.dp2px(14f);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final int id) {
        TextView item = newItem(text, (color == null ? SheetItemColor.Blue : color).getColor());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the sheet is already closed even if a listener then
                // throws or opens another dialog.
                dialog.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(id);
                }
                if (sheetItemClickListener != null) {
                    sheetItemClickListener.onClick(id);
                }
            }
        });
        // Items stack in call order above Cancel, each as wide as the column.
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ActionSheetDialog addItemByResId(int textResId, SheetItemColor color, int id) {
        // Resolves the string resource through the context, then behaves like addSheetItem.
        return addSheetItem(context.getString(textResId), color, id);
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        // Controls whether the back key closes the sheet; this needs the dialog from create().
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ActionSheetDialog setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        this.sheetItemClickListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
