package com.evvovo.column.helper;

/**
 * 用于拖拽状态回调
 */

public interface OnDragVHListener {

    /**
     * 选中状态下
     */
    void onItemSelected();

    /**
     * 拖拽松手之后
     */
    void onItemFinish();
}
