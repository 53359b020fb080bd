package com.gartador.core.widget;

import android.view.View;

/**
 * 列表项单击事件监听器
 *
 * @param <T> 数据类型
 */
public interface OnItemClickListener<T> {
    /**
     * 单击时触发
     *
     * @param contentView 内容视图
     * @param itemData    数据
     * @param position    索引
     */
    void onItemClick(View contentView, T itemData, int position);
}
