/*
 * Copies text to and reads text from the system clipboard through the application context from
 * MyApplication. The helper keeps no state, so getInstance just returns a fresh one on each call.
 */
package com.gartador.core.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.gartador.core.MyApplication;

/**
 * 剪贴板帮助类
 */
public class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static ClipboardHelper getInstance() {
        return new ClipboardHelper();
    }

    /**
     * 复制文本到剪贴板
     *
     * @param text 复制的文本
     */
    public void copyText(String text) {
        // Literal backslash-n and backslash-t pairs become real newline and tab characters; a null
        // text throws here.
        text = text.replace("\\n", "\n");
        text = text.replace("\\t", "\t");

        ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("simple_text", text);
        cmb.setPrimaryClip(clipData);
    }

    /**
     * 获取剪贴板中的文本
     *
     * @return 剪贴板中的文本
     */
    public String getClipboardText() {
        ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        // Only the first item is read, coerced to text and trimmed; an empty or absent clip gives
        // null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            return item.coerceToText(MyApplication.getInstance()).toString().trim();
        }

        return null;
    }
}
