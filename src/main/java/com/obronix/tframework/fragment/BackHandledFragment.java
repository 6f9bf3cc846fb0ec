/*
 * Base class for pages hosted by activities that implement BackHandledInterface, such as
 * PopActivity. On start, each page registers itself with its host, so back presses reach the
 * page's onBackPressed first. The static title fields are global to all pages and read by
 * PopActivity when it is created, which is why a page's newInstance sets them.
 * startActivityWithFragment hands a page over through PopActivity.gCurrentFragment and starts a
 * new PopActivity.
 */
package com.obronix.tframework.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obronix.app.activity.PopActivity;
import com.obronix.tframework.tinterface.BackHandledInterface;

/**
 * 所有页面的基类：返回键处理、导航栏标题、在 PopActivity 中打开新页面、表单校验
 */
public abstract class BackHandledFragment extends Fragment implements View.OnClickListener {

    // 校验规则：中国大陆手机号（11 位，以 1 开头）
    public static final int RULE_MOBILE = 8;

    // PopActivity 导航栏显示的标题和右侧文字（资源 id 不为 0 时优先）
    public static String title;
    /**
     * 0 means no resource, and PopActivity then shows the title string instead.
     */
    public static int titleResId;
    public static String topRightText;
    public static int topRightTextResId;

    /**
     * Must be set by the subclass before validateRules runs, because fields are looked up inside
     * it.
     */
    protected View myView;

    @Override
    public void onStart() {
        super.onStart();
        // 告诉 Activity 当前显示的是哪个页面
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /**
     * 在新的 PopActivity 中打开页面
     */
    public void startActivityWithFragment(BackHandledFragment fragment) {
        // Passed through a static field because a Fragment is not Parcelable and cannot travel in
        // the Intent; PopActivity adds it when it is first created.
        PopActivity.gCurrentFragment = fragment;
        Intent intent = new Intent(getActivity(), PopActivity.class);
        startActivity(intent);
    }

    /**
     * 校验 myView 中的输入框。每行为 {提示文字, 控件 id[, 规则]}：内容为空或不符合规则时提示该行文字
     *
     * @return 全部通过时为 true
     */
    public boolean validateRules(int[][] rules) {
        for (int[] rule : rules) {
            // rule[0] is the string resource for the message and rule[1] is the view id. For
            // example, {msg, phoneId, RULE_MOBILE} fails for "12345" and passes for "13800000000".
            TextView view = (TextView) myView.findViewById(rule[1]);
            String text = view.getText().toString().trim();
            boolean passed = text.length() > 0;
            if (passed && rule.length > 2 && rule[2] == RULE_MOBILE) {
                // matches tests the whole string: a 1 followed by exactly ten digits.
                passed = text.matches("1\\d{10}");
            }
            if (!passed) {
                toast(getString(rule[0]));
                // Stops at the first failing rule, so only one message is shown.
                return false;
            }
        }
        return true;
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回键
     *
     * @return 已处理时为 true
     */
    public abstract boolean onBackPressed();

    @Override
    public void onClick(View v) {
    }
}
