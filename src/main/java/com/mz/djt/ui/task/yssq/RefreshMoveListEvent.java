package com.mz.djt.ui.task.yssq;

/**
 * 刷新移送列表事件
 */

public class RefreshMoveListEvent {
}
