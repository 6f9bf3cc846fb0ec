/*
 * Loads a score form from the API and shows its title and its list of fields. onCreateView
 * inflates and binds the views, puts an empty list behind the adapter, then sends a request built
 * from the two argument strings. callback parses the reply, and initUI refills that same list, so
 * the adapter must be attached to it before any reply arrives.
 */
package com.obronix.app.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obronix.app.R;
import com.obronix.app.adapter.home.IntegralBaseScoreAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.MyListView2;
import com.obronix.tframework.view.MyProgressDialog;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.Score_form_fieldData;
import com.zenvinia.api.request.Score_formRequest;
import com.zenvinia.api.response.Score_formResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeBaseAddScoreFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Score_formResponse scoreFormResponse;
    private Score_formRequest scoreFormRequest;

    IntegralBaseScoreAdapter integralBaseScoreAdapter;
    MyListView2 lvHome;
    TextView tvNext;
    TextView tvType;

    public HomeBaseAddScoreFragment() {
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
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        scoreFormRequest = new Score_formRequest();
        // String concatenation turns a missing first argument into the text "null" rather than a
        // null page.
        scoreFormRequest.page = "" + mParam1;
        scoreFormRequest.info = mParam2;
        apiClient.doScore_form(scoreFormRequest, this);
        return v;
    }

    ArrayList<Score_form_fieldData> list;

    /**
     * list is the adapter's backing store; initUI fills it in place, so it must not be replaced
     * once the adapter holds it.
     */
    private void initData() {
        list = new ArrayList<>();
        integralBaseScoreAdapter = new IntegralBaseScoreAdapter(list, getActivity());
        lvHome.setAdapter(integralBaseScoreAdapter);
    }

    private void initUI(Score_formResponse scoreFormResponse) {
        // A null or empty title clears the label instead of leaving older text in it.
        if (TextUtils.isEmpty(scoreFormResponse.data.data.title)) {
            tvType.setText("");
        } else {
            tvType.setText(scoreFormResponse.data.data.title);
        }
        // Clearing before addAll means a second reply replaces the rows rather than adding to
        // them.
        list.clear();
        list.addAll(scoreFormResponse.data.data.field_list);
        integralBaseScoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject object) {
        // Also returns early when the view is gone, because initUI writes to the bound views,
        // which reset has nulled by then.
        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
            return;
        }

        // Closes the loading dialog opened in onCreateView before the form is rendered.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        scoreFormResponse = new Score_formResponse(object);
        initUI(scoreFormResponse);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Click handler bound to tv_next; does nothing yet.
    public void onViewClicked() {
    }
}
