package com.gartador.core.widget;

import android.view.View;

/**
 * 列表项长按事件监听器
 *
 * @param <T> 数据类型
 */
public interface OnItemLongClickListener<T> {
    /**
     * 长按时触发
     *
     * @param contentView 内容视图
     * @param itemData    数据
     * @param position    索引
     * @return 是否消费该事件
     */
    boolean onItemLongClick(View contentView, T itemData, int position);
}
