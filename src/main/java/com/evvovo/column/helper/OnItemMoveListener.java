/*
 * Receives the from and to adapter positions of one drag step.
 */
package com.evvovo.column.helper;

/**
 * 拖动事件接口
 */

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
