package com.obronix.external.pulltorefresh;

/**
 * 刷新回调接口
 *
 */
public interface BaseRefreshListener {
	/**
	 * 刷新
	 */
	public void refresh();

	/**
	 * 加载更多
	 */
	public void loadMore();
	
}
