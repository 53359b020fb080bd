/*
 * Holds typed, non-null references to the mine screen's views: the login button, the user-info row
 * with its head image, name and arrow, the settings list and the toolbar. Callers read these
 * fields instead of searching the view tree. The constructor only stores the views it receives, in
 * the parameter order the subclass uses, and forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.gartador.lark.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final LinearLayout rlUserInfo;
    @NonNull
    public final RoundedImageView ivHead;
    @NonNull
    public final RecyclerView rvSettingList;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivRightArrow;
    @NonNull
    public final View toolbar;
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, View toolbar, RoundedImageView ivHead, ImageView ivRightArrow, LinearLayout rlUserInfo, RecyclerView rvSettingList, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.rlUserInfo = rlUserInfo;
        this.ivHead = ivHead;
        this.rvSettingList = rvSettingList;
        this.tvName = tvName;
        this.ivRightArrow = ivRightArrow;
        this.toolbar = toolbar;
    }
}
