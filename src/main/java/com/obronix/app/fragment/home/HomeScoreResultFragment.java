/*
 * Shows a score breakdown for one submitted form. newInstance packs a page value, a JSON string of
 * form info and a title into the arguments, and onCreate reads them back. onCreateView binds the
 * views, parses the JSON into a string map, shows a progress dialog and sends one score request.
 * callback dismisses the dialog and fills the totals from the response, and the name and card id
 * from the map. Both back controls finish the hosting activity and post a FinishScoreEvent on the
 * default EventBus.
 */
package com.obronix.app.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.event.FinishScoreEvent;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.view.MyProgressDialog;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.Score_formRequest;
import com.zenvinia.api.response.Score_formResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeScoreResultFragment extends BaseShikuFragment implements View.OnClickListener, ApiClient.OnSuccessListener
{


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;

    private String mParam3;

    private Score_formRequest scoreFormRequest;
    private Score_formResponse scoreFormResponse;


    // Bound by HomeScoreResultFragment$$ViewInjector
    TextView tvTotalScore;
    TextView tvBaseScore;
    TextView tvPlusScore;
    TextView tvReduceScore;
    TextView tvName;
    TextView tvCardid;
    TextView tvBack;
    TextView topMenuTextTitle;
    LinearLayout ivBack;

    HashMap<String,String> resultMap;
    private String userName;
    private String userCardId;

    public static HomeScoreResultFragment newInstance(String param1, String param2,String param3) {
        // The static PopActivity flag is cleared here, before the fragment is built, rather than
        // in a lifecycle method.
        PopActivity.gShowNavigationBar = false;
        HomeScoreResultFragment fragment = new HomeScoreResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }

    }

    public HomeScoreResultFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_integral_base_score_result, container, false);
        ButterKnife.inject(this, view);

        topMenuTextTitle.setText(mParam3);
        Gson gson = new Gson();
        // resultMap is parsed from the same JSON that is sent as the request's info field; it is
        // null when mParam2 is null, which initUI checks before reading user_name and card_id.
        resultMap = gson.fromJson(mParam2, new TypeToken<HashMap<String, String>>()
        {}.getType());
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        scoreFormRequest = new Score_formRequest();
        scoreFormRequest.page = mParam1;
        scoreFormRequest.info = mParam2;
        // The request is sent from onCreateView, so it is sent again each time the view is
        // recreated, and callback answers on this fragment.
        apiClient.doScore_form(scoreFormRequest, this);
        return view;
    }

    private void initUI(Score_formResponse scoreFormResponse)
    {
        // Each score field replaces the text only when the response value is non-empty, so a
        // missing value leaves whatever text the layout already shows.
        if(!TextUtils.isEmpty(scoreFormResponse.data.data.total_score)){
            tvTotalScore.setText(scoreFormResponse.data.data.total_score);
        }
        if(!TextUtils.isEmpty(scoreFormResponse.data.data.total_score_base)){
            tvBaseScore.setText(scoreFormResponse.data.data.total_score_base);
        }
        if(!TextUtils.isEmpty(scoreFormResponse.data.data.total_score_plus)){
            tvPlusScore.setText(scoreFormResponse.data.data.total_score_plus);
        }
        if(!TextUtils.isEmpty(scoreFormResponse.data.data.total_score_minus)){
            tvReduceScore.setText(scoreFormResponse.data.data.total_score_minus);
        }
        // Name and card id come from the map parsed from the arguments, not from the response; a
        // missing key yields null, which is set as the text.
        if(resultMap!=null){
            userName = resultMap.get("user_name");
            userCardId = resultMap.get("card_id");
            tvName.setText(userName);
            tvCardid.setText(userCardId);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void callback(JSONObject object)
    {
        // Skips the update when the activity is gone or finishing, since the response may arrive
        // after the user has left the screen.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (myProgressDialog != null && myProgressDialog.isShowing())
        {
            myProgressDialog.dismiss();
        }

        // The response object is built from the raw JSON, and initUI then reads the nested
        // data.data fields from it.
        scoreFormResponse = new Score_formResponse(object);

        initUI(scoreFormResponse);
    }


    public void onViewClicked()
    {
        // The activity is finished before the event is posted; clickBack does exactly the same,
        // and both send the event with "1".
        getActivity().finish();
        EventBus.getDefault().post(new FinishScoreEvent("1"));
    }

    public void clickBack(){
        getActivity().finish();
        EventBus.getDefault().post(new FinishScoreEvent("1"));
    }

}
