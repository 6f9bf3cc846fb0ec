/*
 * Shows a list whose header label comes from a string argument, backed by an adapter over a list
 * that starts empty. onCreate reads the arguments first. onCreateView then inflates the layout,
 * injects the views, sets the label and attaches the adapter. onDestroyView releases the injected
 * views. API responses are ignored once the host activity is gone or finishing.
 */
package com.obronix.app.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obronix.app.R;
import com.obronix.app.adapter.home.IntegralBaseScoreAdapter;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.MyListView2;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.Score_form_fieldData;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeBaseReduceScoreFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @InjectView(R.id.lv_home)
    MyListView2 lvHome;
    @InjectView(R.id.tv_next)
    TextView tvNext;
    @InjectView(R.id.tv_type)
    TextView tvType;
    ArrayList<Score_form_fieldData> list;
    IntegralBaseScoreAdapter integralBaseScoreAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null, and tvType is then given
        // null text, which a TextView shows as empty.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_integral_base_score_fragment, container,
                false);
        // Injection must come before tvType and lvHome are used below, since those fields are null
        // until it runs.
        ButterKnife.inject(this, v);

        tvType.setText(mParam2);

        // This runs on every view creation, so a view rebuilt from the back stack starts with a
        // fresh, empty list and adapter.
        initData();

        return v;
    }

    private void initData() {
        list = new ArrayList<>();
        integralBaseScoreAdapter = new IntegralBaseScoreAdapter(list, getActivity());
        lvHome.setAdapter(integralBaseScoreAdapter);
    }

    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected view fields are null, so later code must not touch them until
        // the view is created again.
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject object) {
        // Responses can arrive after the host activity has gone or begun finishing; returning
        // early keeps the callback away from a UI that no longer exists.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
