/*
 * Shows the first page of a score-simulation form loaded from the server, lets the user fill text
 * rows and pick options from a wheel dialog, and submits the answers to open the next form page or
 * a result page. onResume requests page 1, and callback hands the response to initUI, which sets
 * the title and tip, keeps master copies of the police-area and police options and links the
 * police row's choices to the selected area. Row taps go through initClick to initOptionDialog,
 * whose confirm button writes placeholder and selectId back into list. onViewClicked collects
 * those values into hashMap as JSON, while isNeedRefresh and the FinishScoreEvent handler decide
 * whether a later onResume reloads the form.
 */
package com.obronix.app.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.home.IntegralBaseInfoAdapter;
import com.obronix.app.controller.UserController;
import com.obronix.app.event.FinishScoreEvent;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeBaseInfoFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    MyListView2 lvHome;
    TextView tvNext;
    TextView tvTitle;
    TextView tvTip;
    FrameLayout flTip;
    /**
     * Form page number: set to 1 on every resume, raised before each submit and lowered again when
     * the submit fails.
     */
    public int page = 1;
    TextView topMenuTextTitle;
    /**
     * All police-area options from the last response, in the same order as the police_area row's
     * option_list, so an index found here is used on that list.
     */
    private ArrayList<Score_form_optionData> policeAreaList;
    /**
     * Master set of every police option across all areas; getListPolice filters it by pid, so it
     * must stay intact while the police row's own option_list is replaced.
     */
    private ArrayList<Score_form_optionData> policeList;
    /**
     * Rows shown by integralBaseInfoAdapter, which holds this same list object, so initUI refills
     * it in place and then calls notifyDataSetChanged.
     */
    ArrayList<Score_form_fieldData> list;
    /**
     * Answers keyed by field code, rebuilt on each submit and sent as JSON in the request's info.
     */
    private HashMap<String, String> hashMap;

    private Score_formRequest scoreFormRequest;
    private Score_formResponse scoreFormResponse;

    private String mParam1;
    private String mParam2;

    IntegralBaseInfoAdapter integralBaseInfoAdapter;
    MyAlertDialog optionDialog;
    WheelView country;
    String mSelectedId;
    String mSelectedTitle;

    /**
     * Indexes of the police_area and police rows within the field list, or -1 when a code is
     * absent, found by getPosition in initUI.
     */
    private int policeAreaPosition;
    private int policePosition;
    private String policeAreaId;
    private String policeId;

    /**
     * Stays true until a submit succeeds; while it is false, onResume keeps the current rows and
     * entries instead of reloading page 1.
     */
    private boolean isNeedRefresh = true;
    private int position = 0;//点击列表item弹出dialog时，item选中的位置。刚进入时默认是0


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeBaseInfoFragment.
     */
    public static HomeBaseInfoFragment newInstance(String param1, String param2) {
        // The flag is static, so clearing it here affects PopActivity as a whole, before the
        // fragment even exists.
        PopActivity.gShowNavigationBar = false;
        HomeBaseInfoFragment fragment = new HomeBaseInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        View v = inflater.inflate(R.layout.layout_integral_baseinfo_fragment, container, false);
        // Views must be bound before topMenuTextTitle is used on the next lines, otherwise it is
        // still null.
        ButterKnife.inject(this, v);
        // The isRegistered check stops a view recreated during the fragment's life from
        // registering twice; unregistering is done in onDestroy, matching the fragment's lifetime
        // rather than the view's.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topMenuTextTitle.setText("积分模拟");
        // Only allocates the collections; they are filled once the response reaches initUI.
        initData();

        return v;
    }

    private void initData() {
        policeAreaList = new ArrayList<>();
        policeList = new ArrayList<>();
        hashMap = new HashMap<>();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, even when no reload follows, so the next submit always asks for
        // page 2.
        page = 1;
        if (isNeedRefresh) {
            // A fresh list and adapter show an empty form while page 1 loads; the answer arrives
            // in callback, which calls initUI.
            list = new ArrayList<>();
            integralBaseInfoAdapter = new IntegralBaseInfoAdapter(list, getActivity());
            lvHome.setAdapter(integralBaseInfoAdapter);
            myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
            myProgressDialog.show();
            scoreFormRequest = new Score_formRequest();
            scoreFormRequest.page = "1";
            apiClient.doScore_form(scoreFormRequest, this);
        }
    }

    //初始化UI界面
    private void initUI(Score_formResponse scoreFormResponse) {
        if (TextUtils.isEmpty(scoreFormResponse.data.data.title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(scoreFormResponse.data.data.title);
        }

        // An empty tip hides its frame; otherwise four leading spaces indent the tip text.
        if (TextUtils.isEmpty(scoreFormResponse.data.data.tip)) {
            flTip.setVisibility(View.GONE);
            tvTip.setText("");
        } else {
            flTip.setVisibility(View.VISIBLE);
            tvTip.setText("    " + scoreFormResponse.data.data.tip);
        }

        // Cleared first so a reload does not append to the options of the previous response.
        policeAreaList.clear();
        policeList.clear();
        for (int i = 0; i < scoreFormResponse.data.data.field_list.size(); i++) {
            if (scoreFormResponse.data.data.field_list.get(i).code.equals("police_area")) {
                policeAreaList.addAll(scoreFormResponse.data.data.field_list.get(i).option_list);
            }
        }
        // policeList is filled before the loop below clears the police row's option_list; addAll
        // puts the elements into policeList itself, so the full set survives that clear.
        for (int i = 0; i < scoreFormResponse.data.data.field_list.size(); i++) {
            if (scoreFormResponse.data.data.field_list.get(i).code.equals("police")) {
                policeList.addAll(scoreFormResponse.data.data.field_list.get(i).option_list);
            }
        }
        policeAreaPosition = getPosition("police_area", scoreFormResponse.data.data.field_list);
        policePosition = getPosition("police", scoreFormResponse.data.data.field_list);
        // Presets the first area and narrows the police row to its children. Example: areas A(id
        // "1") and B(id "2"), police p1(pid "1"), p2(pid "2"), p3(pid "1") give the area row A's
        // title and selectId "1", and the police row options [p1, p3] with p1 preselected.
        for (int i = 0; i < scoreFormResponse.data.data.field_list.size(); i++) {
            if (scoreFormResponse.data.data.field_list.get(i).code.equals("police_area")) {
                scoreFormResponse.data.data.field_list.get(i).placeholder = scoreFormResponse.data.data.field_list.get(i).option_list.get(0).title;
                scoreFormResponse.data.data.field_list.get(i).selectId = scoreFormResponse.data.data.field_list.get(i).option_list.get(0).id;
                scoreFormResponse.data.data.field_list.get(policePosition).option_list.clear();
                scoreFormResponse.data.data.field_list.get(policePosition).option_list.addAll(getListPolice(scoreFormResponse.data.data.field_list.get(i).option_list.get(0).id));
                // When the first area has no police children, the placeholder becomes "" and
                // selectId null.
                scoreFormResponse.data.data.field_list.get(policePosition).placeholder = scoreFormResponse.data.data.field_list.get(policePosition).option_list.isEmpty() ? "" : scoreFormResponse.data.data.field_list.get(policePosition).option_list.get(0).title;
                scoreFormResponse.data.data.field_list.get(policePosition).selectId = scoreFormResponse.data.data.field_list.get(policePosition).option_list.isEmpty() ? null : scoreFormResponse.data.data.field_list.get(policePosition).option_list.get(0).id;
            }
        }
        list.clear();
        list.addAll(scoreFormResponse.data.data.field_list);

        integralBaseInfoAdapter.notifyDataSetChanged();
        // The select listener is attached only after the rows are in place.
        initClick();
    }

    private void initClick() {
        integralBaseInfoAdapter.setOnSelectClickListener(new IntegralBaseInfoAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                // Only select rows with at least one option open a dialog; taps on other rows do
                // nothing.
                if (list.get(position).type.equals("select")
                        && list.get(position).option_list != null
                        && list.get(position).option_list.size() != 0) {
                    //弹出dialog
                    if (list.get(position).option_list.get(0).title.contains("请选择")) {
                        initOptionDialog(position, list.get(position).option_list.get(0).title, list.get(position).option_list);
                    } else {
                        initOptionDialog(position, "请选择" + list.get(position).title, list.get(position).option_list);
                    }
                    optionDialog.show();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Handles only the page-1 load, since submits use their own anonymous listeners. It returns
     * early when the activity is gone or finishing, so no views are touched after that.
     */
    @Override
    public void callback(JSONObject object) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        scoreFormResponse = new Score_formResponse(object);
        initUI(scoreFormResponse);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wired to tvNext. Without a logged-in user it opens the login screen and sends nothing.
     */
    public void onViewClicked() {
        //判断是否登录
        if (!UserController.getInstance().isUserReady()) {
            UserLoginFragment userLoginFragment = UserLoginFragment.newInstance();
            startActivityWithFragment(userLoginFragment);
        } else {
            // Cleared so answers from an earlier submit do not linger.
            hashMap.clear();
            //获取每行hint的值
            for (int i = 0; i < list.size(); i++) {
                // Row i's input views are taken from the i-th child of lvHome and paired with list
                // entry i.
                EditText etHint = (EditText) lvHome.getChildAt(i).findViewById(R.id.et_integral_content);
                TextView tvContent = (TextView) lvHome.getChildAt(i).findViewById(R.id.tv_integral_content);
                //获取code值对应的id
                if (!list.get(i).type.equals("sep")) {
                    if (list.get(i).type.equals("text")) {
                        if (TextUtils.isEmpty(etHint.getText().toString().trim())) {
                            hashMap.put(list.get(i).code, null);
                        } else {
                            hashMap.put(list.get(i).code, etHint.getText().toString().trim());
                        }
                    } else {
                        hashMap.put(list.get(i).code, list.get(i).selectId);
                    }
                }
            }
            // Raised before the request so it asks for the next page. From this screen page goes
            // from 1 to 2.
            page = page + 1;
            myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
            myProgressDialog.show();
            scoreFormRequest = new Score_formRequest();
            scoreFormRequest.page = page + "";
            scoreFormRequest.info = new Gson().toJson(hashMap);
            apiClient.doScore_form(scoreFormRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    Score_formResponse score_formResponse = new Score_formResponse(object);
                    // Keeps the user's entries when they return here, because onResume then skips
                    // the reload.
                    isNeedRefresh = false;
                    // Example: with total_page "1", 2 >= 2 opens the result page; with total_page
                    // "3", 2 >= 4 is false, so HomeBaseScoreFragment opens with page "2" and the
                    // collected answers.
                    if (page >= Integer.parseInt(score_formResponse.data.total_page) + 1) {
                        HomeScoreResultFragment homeScoreResultFragment = HomeScoreResultFragment.newInstance(page + "",
                                new Gson().toJson(hashMap), "结果页");
                        startActivityWithFragment(homeScoreResultFragment);
                    } else {
                        HomeBaseScoreFragment homeBaseScoreFragment = HomeBaseScoreFragment.newInstance(page + "",
                                new Gson().toJson(hashMap), score_formResponse.data.data.title);
                        startActivityWithFragment(homeBaseScoreFragment);
                    }
                }
            }, new ApiClient.OnFailListener() {
                @Override
                public void callback(JSONObject object) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    // Undoes the increment so a retry asks for the same page.
                    page = page - 1;
                }
            });
        }
    }


    //自定义dialog
    void initOptionDialog(final int i, String title, final List<Score_form_optionData> races) {
        // A new wheel starts at item 0 and only fires onChanged when scrolled, so position must be
        // reset; otherwise an index left by the previous dialog would be used.
        position = 0;
        View view = dialogmHeight(races);
        optionDialog = new MyAlertDialog(getActivity()).builder()
                .setTitle(title)
                .setView(view)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        position = 0;
                    }
                });
        // Writes the option under the wheel back into the tapped row i and keeps the area and
        // police rows consistent with each other.
        optionDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = races.get(position).title;
                String id = races.get(position).id;
                String pId = races.get(position).pid;
                // Choosing an area replaces the police row's options with that area's children and
                // preselects the first. Example: picking B(id "2") leaves [p2]; an area without
                // children gives placeholder "" and selectId null.
                if (list.get(i).code.equals("police_area")) {
                    list.get(policePosition).option_list.clear();
                    list.get(policePosition).option_list.addAll(getListPolice(id));
                    list.get(i).placeholder = title;
                    list.get(policePosition).placeholder = list.get(policePosition).option_list.isEmpty() ? "" : list.get(policePosition).option_list.get(0).title;
                    list.get(i).selectId = id;
                    list.get(policePosition).selectId = list.get(policePosition).option_list.isEmpty() ? null : list.get(policePosition).option_list.get(0).id;
                } else if (list.get(i).code.equals("police")) {
                    list.get(i).placeholder = title;
                    list.get(policeAreaPosition).placeholder = list.get(policeAreaPosition).option_list.get(getListPoliceAreaPosition(pId)).title;
                    list.get(i).selectId = id;
                    list.get(policeAreaPosition).selectId = list.get(policeAreaPosition).option_list.get(getListPoliceAreaPosition(pId)).id;
                } else {
                    list.get(i).placeholder = title;
                    list.get(i).selectId = id;
                }
                integralBaseInfoAdapter.notifyDataSetChanged();

                // Reset so the next dialog starts from item 0 even if this one is reused.
                position = 0;
            }
        });
    }

    /**
     * Builds the wheel content for the dialog, showing three items at a time and starting at item
     * 0; position follows every scroll.
     */
    private View dialogmHeight(List<Score_form_optionData> races) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_single_layout, null);
        country = (WheelView) contentView.findViewById(R.id.wheel);
        country.setVisibleItems(3);
        CountryAdapterHeight adapter = new CountryAdapterHeight(getActivity(), races);
        adapter.setTextColor(this.getResources().getColor(R.color.actionsheet_gray));
        country.setViewAdapter(adapter);
        country.setCurrentItem(0);
        mSelectedId = races.get(0).id;
        mSelectedTitle = races.get(0).title;

        country.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //所选的值就是数组下标，可以取出id存入请求参数里
                position = newValue;
            }

        });

        return contentView;
    }

    //选择警区后，获取对应的地区的列表
    private ArrayList<Score_form_optionData> getListPolice(String policeAreaId) {
        // Keeps policeList's order and returns an empty list when no option has that pid.
        ArrayList<Score_form_optionData> arrayList = new ArrayList<>();
        for (int i = 0; i < policeList.size(); i++) {
            if (policeAreaId.equals(policeList.get(i).pid)) {
                arrayList.add(policeList.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Supplies option titles to the wheel; the titles are copied into countries once, so the item
     * count is fixed at construction.
     */
    private class CountryAdapterHeight extends AbstractWheelTextAdapter {
        // Countries names
        private String countries[];
        private List<Score_form_optionData> races;

        protected CountryAdapterHeight(Context context, List<Score_form_optionData> races) {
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

    //根据code属性，获取值在集合中的下标
    private int getPosition(String key, ArrayList<Score_form_fieldData> score_form_fieldDatas) {
        // Returns the index of the first row whose code equals key, or -1 when there is none.
        for (int i = 0; i < score_form_fieldDatas.size(); i++) {
            if (key.equals(score_form_fieldDatas.get(i).code)) {
                return i;
            }
        }
        return -1;
    }

    //根据警区的id,获取对应的下标
    private int getListPoliceAreaPosition(String id) {
        // Returns the index of the first area whose id matches, or -1 when there is none.
        for (int i = 0; i < policeAreaList.size(); i++) {
            if (id.equals(policeAreaList.get(i).id)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Runs on the main thread. It marks the form for reload and empties the collected data, so the
     * next onResume requests page 1 again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishScoreEvent event) {
        //处理事件
        isNeedRefresh = true;
        if (hashMap != null) {
            hashMap.clear();
        }
        if (policeAreaList != null) {
            policeAreaList.clear();
        }
        if (policeList != null) {
            policeList.clear();
        }
        if (list != null) {
            list.clear();
        }
    }
}
