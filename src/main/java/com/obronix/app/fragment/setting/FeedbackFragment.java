/*
 * Lets the user type feedback and submit it. newInstance sets the shared PopActivity and
 * BackHandledFragment statics for the navigation bar: bar shown, plain title, empty right-hand
 * text. So it must run before the hosting PopActivity is created, because the activity reads them
 * in onCreate. Sending trims the text and rejects empty input with a toast. Otherwise it shows a
 * progress dialog and posts a FeedbackAddRequest; on success it closes the dialog, shows a
 * thank-you toast and finishes the host activity.
 */
package com.obronix.app.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.utils.Utils;
import com.obronix.tframework.view.MyProgressDialog;
import com.obronix.tframework.view.ToastView;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.request.FeedbackAddRequest;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseShikuFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    EditText etContent;
    TextView tvSend;

    public static FeedbackFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "意见反馈";
        // Reset to 0 so the plain title is shown instead of a resource id left by an earlier page.
        titleResId = 0;
        // Cleared so the right-hand label of an earlier page does not carry over.
        topRightText = "";
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FeedbackFragment() {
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
        View v = inflater.inflate(R.layout.layout_feedback, container, false);
        etContent = (EditText) v.findViewById(R.id.et_feedback_content);
        tvSend = (TextView) v.findViewById(R.id.tv_feedback_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSend();
            }
        });
        return v;
    }

    void onSend() {
        // Trimmed first, so input made only of whitespace counts as empty.
        String content = etContent.getText().toString().trim();
        if (Utils.isEmpty(content)) {
            ToastView.showMessage(getActivity(), "请输入反馈内容！");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), getString(R.string.text_load));
        myProgressDialog.show();
        FeedbackAddRequest req = new FeedbackAddRequest();
        req.content = content;
        apiClient.doFeedbackAdd(req, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The activity may be gone by the time the response arrives; in that case nothing
                // else runs.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "提交成功，感谢您的反馈！");
                // Finishing the host activity also closes this page.
                getActivity().finish();
            }
        });
    }
}
