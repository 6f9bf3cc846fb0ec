/*
 * Hosts a single BackHandledFragment page in a fragment container, with an optional navigation
 * bar. Callers set the page up through static fields before starting it: gCurrentFragment is the
 * page to add, gShowNavigationBar toggles the bar, gPopActivityListener receives taps on the right
 * button, and BackHandledFragment's static title and right-text fields fill in the bar. The hosted
 * page reports itself through setSelectedFragment when it starts, so the back key is offered to it
 * first. Activity results for requests the activity itself started are passed on to the page in
 * the container.
 */
package com.obronix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.tframework.fragment.BackHandledFragment;
import com.obronix.tframework.tinterface.BackHandledInterface;

/**
 * 单独显示一个页面的 Activity，可带导航栏（返回、标题、右侧按钮）
 */
public class PopActivity extends FragmentActivity implements BackHandledInterface {

    // 打开前设置：是否显示导航栏、要显示的页面、导航栏右侧按钮的监听
    public static boolean gShowNavigationBar = true;
    /**
     * Read only on first creation, when savedInstanceState is null; nothing here clears it.
     */
    public static BackHandledFragment gCurrentFragment;
    /**
     * Static, so one listener is shared by all PopActivity instances, and it is whichever one was
     * set last.
     */
    public static PopActivityListener gPopActivityListener;

    /**
     * Set by the page in its onStart. Until then it is null, and back goes straight to the default
     * behaviour.
     */
    private BackHandledFragment mBackHandedFragment;

    public interface PopActivityListener {
        void onTopRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        View navBar = findViewById(R.id.pop_nav_bar);
        if (gShowNavigationBar) {
            navBar.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) findViewById(R.id.pop_title);
            // A non-zero resource id takes priority over the plain string; the same rule applies
            // to the right-hand text below.
            titleView.setText(BackHandledFragment.titleResId != 0
                    ? getString(BackHandledFragment.titleResId) : BackHandledFragment.title);
            TextView rightView = (TextView) findViewById(R.id.pop_right);
            rightView.setText(BackHandledFragment.topRightTextResId != 0
                    ? getString(BackHandledFragment.topRightTextResId) : BackHandledFragment.topRightText);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gPopActivityListener != null) {
                        gPopActivityListener.onTopRightClick();
                    }
                }
            });
            findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow finishes the activity directly, without asking the page's
                    // onBackPressed.
                    finish();
                }
            });
        } else {
            navBar.setVisibility(View.GONE);
        }

        // 重建时页面由 FragmentManager 自己恢复
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pop_container, gCurrentFragment).commit();
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // If the page returns true, the back press is consumed. Otherwise, or when no page has
        // registered, the default handling finishes the activity.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 由 Activity 直接发起的请求（如 TakePhotoUtil 的拍照、相册）交给当前页面处理；
        // 页面自己发起的请求（请求码高位带页面序号）已由 FragmentActivity 转给它
        if ((requestCode >> 16) == 0) {
            // Example: REQUEST_CAMERA is 1, and 1 >> 16 is 0, so that result reaches this point.
            // The page is looked up by its container id; if the container is empty, the result is
            // dropped.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pop_container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
