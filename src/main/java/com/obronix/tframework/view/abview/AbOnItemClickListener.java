/*
 * Callback receiving the index of a clicked item.
 */
package com.obronix.tframework.view.abview;

/**
 * 条目点击监听
 */
public interface AbOnItemClickListener {
    void onClick(int position);
}
