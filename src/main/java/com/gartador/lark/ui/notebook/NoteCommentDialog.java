/*
 * Builds and shows a modal dialog that displays a note's title and content and collects a comment,
 * handing the typed text to a confirm callback. Callers must call build() first, because it
 * inflates the layout and assigns every view field that setTitle, setContent, the listener setters
 * and show() use; calling any of them earlier throws a NullPointerException. Each setter returns
 * this so the calls can be chained. Once their listeners are set, both buttons run the caller's
 * callback and then dismiss the dialog.
 */
package com.gartador.lark.ui.notebook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvovel.lark.R;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.StringUtils;

public class NoteCommentDialog {

    private Context context;
    private Dialog dialog;

    protected LinearLayout layoutBackground;
    protected TextView titleView;
    protected TextView contentView;
    protected EditText commentEdit;
    protected Button okButton;
    protected Button cancelButton;

    /**
     * Receives the comment text exactly as typed, which may be an empty string, when the OK button
     * is pressed.
     */
    public interface OnConfirmListener {
        void onConfirm(String comment);
    }

    public NoteCommentDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before every other method. Calling it again creates a new Dialog and rebinds the
     * fields, which drops any listeners set on the old buttons.
     */
    public NoteCommentDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_note_comment, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        layoutBackground = (LinearLayout) view.findViewById(R.id.layout_background);
        titleView = (TextView) view.findViewById(R.id.tv_notebookTitle);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        commentEdit = (EditText) view.findViewById(R.id.txt_comment);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        okButton = (Button) view.findViewById(R.id.btn_OK);

        // Sizes the dialog card to 85% of the default display's width, with the height wrapping
        // its content. For a 1080-pixel-wide display, the cast truncates 1080 × 0.85 to 918
        // pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        layoutBackground.setLayoutParams(new FrameLayout.LayoutParams((int) (point.x * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        okButton.setText(R.string.btn_ok);
        cancelButton.setText(R.string.btn_cancel);

        return this;
    }

    public NoteCommentDialog setTitle(String title) {
        // A title that StringUtils.isEmpty reports as empty leaves the layout's existing title
        // text in place instead of blanking it.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public NoteCommentDialog setContent(String content) {
        // Turns each literal backslash-n pair in the stored text into a real line break, so
        // "a\\nb" renders on two lines. A null content throws here.
        content = content.replace("\\n", "\n");
        contentView.setText(content);
        return this;
    }

    /**
     * The callback is optional. With null, the button still runs the keyboard call and dismisses
     * the dialog. If this setter is never called, the cancel button gets no click handler from
     * this class.
     */
    public NoteCommentDialog setOnCancelListener(final View.OnClickListener cancelListener) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard call runs first, then the callback, then the dismissal.
                KeyboardUtils.toggleKeyboard(commentEdit, true);
                if (cancelListener != null)
                    cancelListener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public NoteCommentDialog setOnConfirmListener(final OnConfirmListener listener) {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.toggleKeyboard(commentEdit, true);
                // The text is read only when a listener exists. The dialog is dismissed afterwards
                // in either case, so the callback runs while the dialog is still showing.
                if (listener != null) {
                    String userInput = commentEdit.getText().toString();
                    listener.onConfirm(userInput);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 更新对话框按钮背景
     */
    private void updateButtonBackgrounds() {
        okButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
        cancelButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
    }

    /**
     * Reapplies the left and right selector backgrounds on every show, so backgrounds changed
     * elsewhere are reset each time.
     */
    public void show() {
        updateButtonBackgrounds();
        dialog.show();
    }
}
