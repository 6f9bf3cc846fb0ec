/*
 * Implemented by a host activity that needs to know which page is on screen; each
 * BackHandledFragment calls setSelectedFragment from its onStart.
 */
package com.obronix.tframework.tinterface;

import com.obronix.tframework.fragment.BackHandledFragment;

/**
 * 由 Activity 实现：记录当前页面，返回键先交给它处理
 */
public interface BackHandledInterface {

    void setSelectedFragment(BackHandledFragment selectedFragment);
}
