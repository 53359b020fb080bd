package com.gartador.lark.ui;

import androidx.annotation.StringRes;

/**
 * 用户登录的界面基类
 *
 */
public abstract class BaseLoginActivity extends BaseToolbarActivity {

    /**
     * 显示加载信息
     * @param resId 消息资源ID
     */
    public abstract void showLoadingMessage(@StringRes int resId);

}
