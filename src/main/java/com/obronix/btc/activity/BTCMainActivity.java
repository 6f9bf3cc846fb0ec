/*
 * Main screen with a three-tab bottom bar that swaps home, news and user fragments in one
 * container. It hides and shows fragments instead of replacing them. Tab taps and a
 * BottomSelectedEvent both end in selectTab, which also records whether the news tab is active in
 * shared preferences. The activity starts a network-state service at creation. It registers with
 * EventBus for tab and brightness events, and on Back it needs a second press within 3 seconds to
 * stop that service and finish.
 */
package com.obronix.btc.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.event.BottomSelectedEvent;
import com.obronix.app.event.BrightNessEvent;
import com.obronix.app.fragment.UserFragment;
import com.obronix.app.fragment.home.HomeBaseInfoFragment;
import com.obronix.app.fragment.news.NewsFragment;
import com.obronix.btc.BTCManager;
import com.obronix.tframework.TFrameworkApp;
import com.obronix.tframework.fragment.BackHandledFragment;
import com.obronix.tframework.model.BeeQuery;
import com.obronix.tframework.tinterface.BackHandledInterface;
import com.obronix.tframework.utils.SharedPrefsUtil;
import com.obronix.tframework.utils.StatusBarUtils;
import com.obronix.tframework.utils.SystemUtil;
import com.obronix.tframework.view.ToastView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BTCMainActivity extends FragmentActivity implements View.OnClickListener, BackHandledInterface {

    /**
     * Static, and refreshed from BTCManager on every onStart.
     */
    public static String API_KEY;
    private BackHandledFragment mBackHandedFragment;

    /**
     * Each label's parent is compared with the clicked tab's id, so each tab view must directly
     * contain its label. The matching icon and label get the selected drawable and bg_Main color,
     * and the others are reset.
     */
    public void onSelectTab(final View tab) {
        final int tabId = tab.getId();
        ButterKnife.apply(mTabTexts, new ButterKnife.Action<TextView>() {
            @Override
            public void apply(TextView view, int index) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent.getId() == tabId) {
                    mTabImages.get(index).setImageResource(mTabImageIdsSelected[index]);
                    mTabTexts.get(index).setTextColor(getResources().getColor(R.color.bg_Main));
                } else {
                    mTabImages.get(index).setImageResource(mTabImageIds[index]);
                    mTabTexts.get(index).setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        });
        selectTab(tabId);
    }

    /**
     * The "news" flag is "1" only while the news tab is chosen and null otherwise. An unknown id
     * returns without switching fragments.
     */
    void selectTab(int tabId) {
        switch (tabId) {
            case R.id.tab_one:
                SharedPrefsUtil.getInstance(this).setNewsFlag("news", null);
                switchFragment(homeBaseInfoFragment);
                break;
            case R.id.tab_two:
                SharedPrefsUtil.getInstance(this).setNewsFlag("news", "1");
                switchFragment(newsFragment);
                break;
            case R.id.tab_four:
                SharedPrefsUtil.getInstance(this).setNewsFlag("news", null);
                switchFragment(userFragment);
                break;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomSelectedEvent event) {
        // Only the message "3" is handled; it selects the user tab at index 2.
        if (event.getMsg().equals("3")) {
            //用户页
            selectedTabIndex(2, R.id.tab_four);
        }
    }

    /**
     * Same highlighting as onSelectTab but driven by index, and the selected label is made white
     * rather than bg_Main.
     */
    private void selectedTabIndex(int position, int id) {
        for (int i = 0; i < mTabImages.size(); i++) {
            if (position == i) {
                mTabImages.get(position).setImageResource(mTabImageIdsSelected[i]);
                mTabTexts.get(position).setTextColor(getResources().getColor(R.color.white));
            } else {
                mTabImages.get(i).setImageResource(mTabImageIds[i]);
                mTabTexts.get(i).setTextColor(getResources().getColor(R.color.text_color));
            }
        }
        selectTab(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tf_main);
        // Injection must come before selectTab or any tab handling, since they read mTabImages and
        // mTabTexts.
        ButterKnife.inject(this);
        StatusBarUtils.setStatusBarColor(this, R.color.bg_Main);

        Intent intent = new Intent();
        intent.setAction("com.Framework.NetworkStateService");
        // Setting the package makes the service intent explicit, which newer Android versions
        // require for startService.
        intent.setPackage(getPackageName());
        startService(intent);


        // A launch intent carrying push content is passed to pushIntent, which currently has an
        // empty body.
        if (getIntent().getStringExtra("CustomContent") != null) {
            pushIntent(getIntent().getStringExtra("CustomContent"));
        }

        // The guard prevents registering twice; EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (homeBaseInfoFragment == null) {
            homeBaseInfoFragment = new HomeBaseInfoFragment();
        }
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
        }
        if (userFragment == null) {
            userFragment = new UserFragment();
        }
        // The first tab is shown without touching the icons, so the bar keeps the look set in the
        // layout.
        selectTab(R.id.tab_one);
    }

    /**
     * Fired 3 seconds after the first Back press to cancel the pending exit.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    Fragment currentFragment;
    HomeBaseInfoFragment homeBaseInfoFragment;
    NewsFragment newsFragment;
    UserFragment userFragment;

    /**
     * Fragments are added once and then only hidden or shown, so each keeps its state across tab
     * changes. A target that is already added must have been switched to before, so
     * currentFragment is non-null in the show branch.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment).add(R.id.fragment_container, targetFragment).commit();
            } else {
                ft.add(R.id.fragment_container, targetFragment).commit();
            }
            System.out.println("还没添加呢");
        } else {
            ft.hide(currentFragment).show(targetFragment).commit();
            System.out.println("添加了( ⊙o⊙ )哇");
        }
        currentFragment = targetFragment;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent() calls return it instead of the launch
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }


    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Only the push-click action forwards its CustomContent; the other listed actions are
        // accepted and ignored.
        if ("bccsclient.action.RESPONSE".equals(action)) {
        } else if ("com.baidu.pushdemo.action.LOGIN".equals(action)) {
        } else if ("com.baiud.pushdemo.action.MESSAGE".equals(action)) {
        } else if ("bccsclient.action.PUSHCLICK".equals(action)) {
            String message = intent.getStringExtra("CustomContent");
            pushIntent(message);
        }
    }

    public void pushIntent(String message) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        API_KEY=BTCManager.getPushKey(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fragment that handles Back itself takes priority. Otherwise the first press shows a
        // toast and arms isExit. A second press before the handler clears it stops the service and
        // finishes. For example, presses at 0 s and 2 s exit, but a second press at 4 s only shows
        // the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBackHandedFragment != null && mBackHandedFragment.onBackPressed()) {
                return true;
            }
            if (!isExit) {
                isExit = true;
                String exit = getBaseContext().getResources().getString(R.string.again_exit);
                ToastView toast = new ToastView(getApplicationContext(), exit);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                handler.sendEmptyMessageDelayed(0, 3000);
                // In the development environment the first Back press also opens the framework's
                // bug screen.
                if (BeeQuery.environment() == BeeQuery.ENVIROMENT_DEVELOPMENT) {
                    TFrameworkApp.getInstance().showBug(BTCMainActivity.this);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("com.Framework.NetworkStateService");
                intent.setPackage(getPackageName());
                stopService(intent);
                finish();
                ToastView.hide();
                return false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isExit = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BrightNessEvent event) {
        // A message of "0" passes -1 to SystemUtil.setBrightness, and any other message passes 50.
        if (event.getMsg().equals("0")) {
            SystemUtil.setBrightness(this, -1);
        } else {
            SystemUtil.setBrightness(this, 50);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so events stop once the
        // activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


    }



    /**
     * Index-aligned with mTabImages and mTabTexts, holding the unselected drawables;
     * mTabImageIdsSelected holds the selected ones in the same order.
     */
    int[] mTabImageIds = new int[]{R.drawable.icon_bottom_home_unselected, R.drawable.icon_bottom_news_unselected, R.drawable.icon_bottom_user_unselected};
    int[] mTabImageIdsSelected = new int[]{R.drawable.icon_bottom_home_selected, R.drawable.icon_bottom_news_selected, R.drawable.icon_bottom_user_selected};

    List<ImageView> mTabImages;


    List<TextView> mTabTexts;


    @Override
    public void onClick(View v) {

    }

    /**
     * Fragments report themselves here so that Back presses are offered to them first.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }


    @Override
    public void onBackPressed() {
        // If no fragment takes Back, the fragment back stack is popped, or the default action runs
        // when the stack is empty.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}
