/*
 * Shows one page of a multi-page scoring form fetched from the server and carries the user's
 * answers forward page by page. Each instance gets its page number and the answers so far as a
 * JSON map; it requests that page and fills a list whose rows are select, text, plain, sep or
 * score_result fields. Choosing an option in the wheel dialog, or hiding the keyboard, collects
 * the current answers and re-requests the same page so the server can rebuild the fields. The
 * user's choices are kept in selectedMap and selectIdMap and written back into the rebuilt fields.
 * The next button sends the answers with the following page number and opens either another
 * instance of this fragment or the result fragment.
 */
package com.obronix.app.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obronix.SoftKeyBoardListener;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.home.IntegralBaseScoreAdapter;
import com.obronix.app.event.FinishScoreEvent;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.MyListView2;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.WheelView;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.obronix.tframework.view.iosdialog.widget.MyAlertDialog;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.Score_form_fieldData;
import com.zenvinia.api.data.Score_form_optionData;
import com.zenvinia.api.request.Score_formRequest;
import com.zenvinia.api.response.Score_formResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeBaseScoreFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener {


    @InjectView(R.id.lv_home)
    MyListView2 lvHome;
    @InjectView(R.id.tv_next)
    TextView tvNext;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.fl_tip)
    FrameLayout flTip;
    /**
     * Answers for this page, keyed by field code, rebuilt by each press of the next button and
     * handed to the next fragment.
     */
    HashMap<String, String> hashMap;
    /**
     * Answers carried in from earlier pages, parsed from the JSON in the second argument.
     */
    HashMap<String, String> resultMap;
    /**
     * Field code to the text the user picked or typed; a null value means nothing was chosen, and
     * the refresh then leaves that field's placeholder alone.
     */
    HashMap<String, String> selectedMap;
    /**
     * Field code to the id of the option picked in the wheel dialog, copied back into rebuilt
     * fields after a refresh.
     */
    HashMap<String, String> selectIdMap;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private Score_formRequest scoreFormRequest;
    private Score_formResponse scoreFormResponse;
    IntegralBaseScoreAdapter integralBaseScoreAdapter;
    ArrayList<Score_form_fieldData> list;
    MyAlertDialog optionDialog;
    WheelView country;
    String mSelectedId;
    String mSelectedTitle;
    /**
     * Set while a keyboard-hide refresh is pending so that further hide events send no second
     * request; both refresh callbacks clear it.
     */
    private boolean isEditFlag = false;
    /**
     * Index of the wheel item now under the cursor, set by the wheel's change listener and read by
     * the dialog's confirm button.
     */
    private int position = 0;
    /**
     * Number of this page, parsed from the first argument in onResume and raised by one when the
     * next button sends its request.
     */
    private int page;
    private int editPosition;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment HomeBaseScoreFragment.
     */
    public static HomeBaseScoreFragment newInstance(String param1, String param2, String param3) {
        // Sets the shared static title and the activity's navigation-bar flag at creation time, so
        // the page title goes through static state, not the argument bundle.
        PopActivity.gShowNavigationBar = true;
        title = param3;
        HomeBaseScoreFragment fragment = new HomeBaseScoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeBaseScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_integral_base_score_fragment, container, false);
        ButterKnife.inject(this, v);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Parses the carried-in answers once; onViewClicked merges them into the map it sends.
        resultMap = new Gson().fromJson(mParam2,
                new TypeToken<HashMap<String, String>>() {
                }.getType());

        // Must run after injection because it binds the adapter to lvHome, and before the request
        // because the response callback fills the list and adapter it creates.
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        scoreFormRequest = new Score_formRequest();
        scoreFormRequest.page = mParam1;
        scoreFormRequest.info = mParam2;
        // The first load sends the carried-in answers JSON unchanged; the response arrives in this
        // fragment's own callback, which calls initUI.
        apiClient.doScore_form(scoreFormRequest, this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Parsing happens here rather than in onCreate, so a non-numeric first argument throws
        // when the fragment resumes.
        page = Integer.parseInt(mParam1);
    }

    /**
     * The adapter is handed the list itself, so later clear and addAll calls followed by
     * notifyDataSetChanged are what update the rows.
     */
    private void initData() {
        hashMap = new HashMap<>();
        selectedMap = new HashMap<>();
        selectIdMap = new HashMap<>();
        list = new ArrayList<>();
        integralBaseScoreAdapter = new IntegralBaseScoreAdapter(list, getActivity());
        lvHome.setAdapter(integralBaseScoreAdapter);
    }

    /**
     * The tip frame is hidden when the server sends an empty tip; a non-empty tip is shown with
     * four leading spaces to indent its first line.
     */
    private void initUI(Score_formResponse scoreFormResponse) {
        if (!TextUtils.isEmpty(scoreFormResponse.data.data.title)) {
            tvType.setText(scoreFormResponse.data.data.title);
        } else {
            tvType.setText("");
        }
        if (TextUtils.isEmpty(scoreFormResponse.data.data.tip)) {
            flTip.setVisibility(View.GONE);
            tvTip.setText("");
        } else {
            flTip.setVisibility(View.VISIBLE);
            tvTip.setText("    " + scoreFormResponse.data.data.tip);
        }
        list.clear();
        list.addAll(scoreFormResponse.data.data.field_list);
        integralBaseScoreAdapter.notifyDataSetChanged();
        initClick();
    }

    /**
     * Called again after every refresh, so the select listener, keyboard listener and focus
     * listener are registered anew each time the list is rebuilt.
     */
    private void initClick() {
        integralBaseScoreAdapter.setOnSelectClickListener(new IntegralBaseScoreAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                // Only select fields with at least one option open the dialog; the non-empty check
                // matters because building the dialog reads the first option.
                if (list.get(position).type.equals("select")
                        && list.get(position).option_list != null
                        && list.get(position).option_list.size() != 0) {
                    // If the first option's title already contains the prompt text, that option's
                    // title becomes the dialog title; otherwise the prompt text is joined to the
                    // field's own title.
                    if (list.get(position).option_list.get(0).title.contains("请选择")) {
                        initOptionDialog(position, list.get(position).option_list.get(0).title, list.get(position).option_list);
                    } else {
                        initOptionDialog(position, "请选择" + list.get(position).title, list.get(position).option_list);
                    }
                    optionDialog.show();
                }
            }
        });
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("-------->", "显示");

            }

            @Override
            public void keyBoardHide(int height) {
                // Collects the current answer of every non-sep field from its row view and
                // re-requests the same page with them, so fields that depend on the answers are
                // rebuilt.
                if (!isEditFlag) {
                    isEditFlag = true;
                    HashMap<String, String> preViousMap = new Gson().fromJson(mParam2,
                            new TypeToken<HashMap<String, String>>() {
                            }.getType());
                    HashMap<String, String> hashMap = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Reads the row at child index i, so each field must have its row view
                        // attached to the list at the same index.
                        EditText etHint = (EditText) lvHome.getChildAt(i).findViewById(R.id.et_integral_content);
                        TextView tvHint = (TextView) lvHome.getChildAt(i).findViewById(R.id.tv_integral_content);
                        if (!list.get(i).type.equals("sep")) {
                            if (list.get(i).type.equals("select")) {
                                if (TextUtils.isEmpty(list.get(i).selectId)) {
                                    // An unselected select field is sent as a null value rather
                                    // than left out.
                                    hashMap.put(list.get(i).code, null);
                                } else {
                                    hashMap.put(list.get(i).code, list.get(i).selectId);
                                }
                            } else if (list.get(i).type.equals("text")) {
                                // Text fields are sent trimmed, and here an empty one is sent as
                                // an empty string; onViewClicked sends it as null instead.
                                hashMap.put(list.get(i).code, etHint.getText().toString().trim());
                                if (TextUtils.isEmpty(etHint.getText().toString().trim())) {
                                    selectedMap.put(list.get(i).code, null);
                                } else {
                                    selectedMap.put(list.get(i).code, etHint.getText().toString().trim());
                                }
                            } else if (list.get(i).type.equals("plain")) {
                                hashMap.put(list.get(i).code, tvHint.getText().toString().trim());
                            }
                        }
                    }
                    // Values from this page override the carried-in answers with the same code.
                    preViousMap.putAll(hashMap);
                    refreshData(-1, preViousMap);
                }
            }
        });
        integralBaseScoreAdapter.setOnEditFocusListener(new IntegralBaseScoreAdapter.OnEditFocusListener() {
            @Override
            public void onEditFocus(int position, String value) {

            }
        });

    }

    /**
     * The wheel starts at item 0, so position is reset to match; the cancel button resets it
     * again, and confirm resets it after use.
     */
    void initOptionDialog(final int itemIndex, final String title, final List<Score_form_optionData> races) {
        position = 0;


        View dialogView = dialogmHeight(races);
        // 自定义的弹框
        optionDialog = new MyAlertDialog(getActivity()).builder()
                .setTitle(title).setView(dialogView)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        position = 0;
                    }
                });
        optionDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the choice both in selectIdMap and on the field itself; the field's
                // selectId is what the answer loop below sends, while the map survives the refresh
                // that replaces the field objects.
                selectIdMap.put(list.get(itemIndex).code, races.get(position).id);
                list.get(itemIndex).selectId = races.get(position).id;
                // Picking the prompt entry stores null as its text, so the refresh keeps the
                // server's placeholder for that field.
                if (races.get(position).title.contains("请选择")) {
                    selectedMap.put(list.get(itemIndex).code, null);
                } else {
                    selectedMap.put(list.get(itemIndex).code, races.get(position).title);
                }
                // Same collection as on keyboard hide: every non-sep field's current value is
                // merged over the carried-in answers and the page is re-requested.
                HashMap<String, String> preViousMap = new Gson().fromJson(mParam2,
                        new TypeToken<HashMap<String, String>>() {
                        }.getType());
                HashMap<String, String> hashMap = new HashMap<>();
                for (int j = 0; j < list.size(); j++) {
                    EditText etHint = (EditText) lvHome.getChildAt(j).findViewById(R.id.et_integral_content);
                    TextView tvHint = (TextView) lvHome.getChildAt(j).findViewById(R.id.tv_integral_content);
                    if (!list.get(j).type.equals("sep")) {
                        if (list.get(j).type.equals("select")) {
                            if (TextUtils.isEmpty(list.get(j).selectId)) {
                                hashMap.put(list.get(j).code, null);
                            } else {
                                hashMap.put(list.get(j).code, list.get(j).selectId);
                            }
                        } else if (list.get(j).type.equals("text")) {
                            hashMap.put(list.get(j).code, etHint.getText().toString().trim());
                            if (TextUtils.isEmpty(etHint.getText().toString().trim())) {
                                selectedMap.put(list.get(j).code, null);
                            } else {
                                selectedMap.put(list.get(j).code, etHint.getText().toString().trim());
                            }
                        } else if (list.get(j).type.equals("plain")) {
                            hashMap.put(list.get(j).code, tvHint.getText().toString().trim());
                        }
                    }
                }
                preViousMap.putAll(hashMap);
                refreshData(-1, preViousMap);
                position = 0;

            }
        });
    }

    /**
     * Builds the wheel for the option list and shows three items at a time; the list must have at
     * least one entry because its first item is read.
     */
    private View dialogmHeight(List<Score_form_optionData> races) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_single_layout, null);
        country = (WheelView) contentView.findViewById(R.id.wheel);
        country.setVisibleItems(3);
        CountryAdapterHeight adapter = new CountryAdapterHeight(getActivity(), races);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        country.setViewAdapter(adapter);
        country.setCurrentItem(0);
        mSelectedId = races.get(0).id;
        mSelectedTitle = races.get(0).title;
        country.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Tracks the item under the cursor as the user scrolls; the confirm button reads
                // the option at this index.
                position = newValue;
            }
        });
        return contentView;

    }

    /**
     * The index argument is not read; the page stays the one given in the first argument and only
     * the answers change.
     */
    private void refreshData(final int index, HashMap<String, String> hashMap) {
        if (apiClient != null) {
            // Cancels requests still in flight so an older response does not replace the fields
            // after this newer one.
            apiClient.cancelRequests();
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        scoreFormRequest = new Score_formRequest();
        scoreFormRequest.page = mParam1;
        scoreFormRequest.info = new Gson().toJson(hashMap);
        apiClient.doScore_form(scoreFormRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    // Clears the re-entry guard so the next keyboard hide can refresh again.
                    isEditFlag = false;
                    scoreFormResponse = new Score_formResponse(object);
                    if (!TextUtils.isEmpty(scoreFormResponse.data.data.title)) {
                        tvType.setText(scoreFormResponse.data.data.title);
                    } else {
                        tvType.setText("");
                    }
                    // The response replaces every field object, so for each code with a non-empty
                    // chosen text the matching new field gets that text as its placeholder and the
                    // option id from selectIdMap; for a text field that id is null.
                    Iterator<Map.Entry<String, String>> iter = selectedMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> entry = iter.next();
                        String key = entry.getKey();
                        String val = entry.getValue();
                        if (!TextUtils.isEmpty(val)) {
                            for (int k = 0; k < scoreFormResponse.data.data.field_list.size(); k++) {
                                if (scoreFormResponse.data.data.field_list.get(k).code.equals(key)) {
                                    scoreFormResponse.data.data.field_list.get(k).placeholder = val;
                                    scoreFormResponse.data.data.field_list.get(k).selectId = selectIdMap.get(key);

                                }
                            }
                        }

                    }
                    list.clear();
                    list.addAll(scoreFormResponse.data.data.field_list);
                    // Set before notifying the adapter; the adapter reads this flag when it
                    // redraws the rows.
                    integralBaseScoreAdapter.flag = false;
                    integralBaseScoreAdapter.notifyDataSetChanged();
                    initClick();

                }
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject object) {
                // On failure only the dialog and the re-entry guard are reset; the list keeps its
                // previous fields.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    isEditFlag = false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views through the generated reset so nothing holds the destroyed
        // view.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject object) {
        // Skips the update if the activity is gone or finishing, since the views may no longer be
        // usable.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            scoreFormResponse = new Score_formResponse(object);
            initUI(scoreFormResponse);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Raises page before sending, so the request asks for the following page; the failure callback
     * lowers it again so a retry asks for the same page.
     */
    public void onViewClicked() {
        page++;
        // hashMap is reused and cleared here; the success callback serialises it again for the
        // next fragment, so it must not change while the request is pending.
        hashMap.clear();
        for (int i = 0; i < list.size(); i++) {
            EditText etHint = (EditText) lvHome.getChildAt(i).findViewById(R.id.et_integral_content);
            TextView tvHint = (TextView) lvHome.getChildAt(i).findViewById(R.id.tv_integral_content);
            if (!list.get(i).type.equals("sep")) {
                if (list.get(i).type.equals("select")) {
                    if (TextUtils.isEmpty(list.get(i).selectId)) {
                        hashMap.put(list.get(i).code, null);
                    } else {
                        hashMap.put(list.get(i).code, list.get(i).selectId);
                    }

                } else if (list.get(i).type.equals("text")) {
                    if (TextUtils.isEmpty(etHint.getText().toString().trim())) {
                        hashMap.put(list.get(i).code, null);
                    } else {
                        hashMap.put(list.get(i).code, etHint.getText().toString().trim());

                    }
                } else if (list.get(i).type.equals("plain")) {
                    hashMap.put(list.get(i).code, tvHint.getText().toString().trim());
                } else if (list.get(i).type.equals("score_result")) {
                    hashMap.put(list.get(i).code, list.get(i).score);

                }
            }
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        scoreFormRequest = new Score_formRequest();
        scoreFormRequest.page = "" + page;
        // Earlier answers are merged after this page's values, so on a shared code the carried-in
        // value wins.
        hashMap.putAll(resultMap);
        scoreFormRequest.info = new Gson().toJson(hashMap);
        apiClient.doScore_form(scoreFormRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    Score_formResponse score_formResponse = new Score_formResponse(object);
                    // Opens the result page once page passes the last form page: with total_page
                    // 3, a press on page 3 makes page 4, and 4 >= 3 + 1 opens the result fragment,
                    // while a press on page 2 makes page 3 and opens another form page.
                    if (page >= Integer.parseInt(score_formResponse.data.total_page) + 1) {
                        HomeScoreResultFragment homeScoreResultFragment =
                                HomeScoreResultFragment.newInstance("" + page,
                                        new Gson().toJson(hashMap), "结果页");
                        startActivityWithFragment(homeScoreResultFragment);
                    } else {
                        // The next form page gets the merged answers as its carried-in map and the
                        // title from this response.
                        HomeBaseScoreFragment homeBaseScoreFragment = HomeBaseScoreFragment.newInstance("" + page,
                                new Gson().toJson(hashMap), score_formResponse.data.data.title);
                        startActivityWithFragment(homeBaseScoreFragment);
                    }

                }
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject object) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    // Undoes the increment so the next press requests the same page again.
                    page = page - 1;


                }
            }
        });
    }

    /**
     * Supplies option titles to the wheel; they are copied into an array when the adapter is
     * built, so the wheel shows the options as they were then.
     */
    private class CountryAdapterHeight extends AbstractWheelTextAdapter {
        private List<Score_form_optionData> races;

        private String countries[];

        protected CountryAdapterHeight(Context context, List<Score_form_optionData> races) {

            // The third argument of zero means the item layout's text view is not given here;
            // setItemTextResource names it just after.
            super(context, R.layout.wheelcity_country_layout, 0);
            this.races = races;
            setItemTextResource(R.id.wheelcity_country_name);
            countries = new String[races.size()];
            for (int i = 0; i < races.size(); i++) {
                countries[i] = races.get(i).title;
            }

        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }

    }

    /**
     * Finishes the hosting activity when a finish-score event is posted; the fragment is
     * registered in onCreateView and unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishScoreEvent event) {
        getActivity().finish();
    }
}
