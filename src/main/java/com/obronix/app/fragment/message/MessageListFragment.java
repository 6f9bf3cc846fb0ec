/*
 * Shows the user's messages as a paged, swipe-to-delete list with pull-to-refresh and load-more.
 * onCreateView starts the first page request only when the user is ready. callback handles every
 * list response: it appends each non-empty page to mList, builds the adapter when page "1" arrives
 * and otherwise notifies it, decides from the page info whether load-more may continue, and
 * toggles the empty view. onRefresh restarts from page 1 with a fresh list, while onLoadmore asks
 * for the next page using the same request object. The delete listener sends a delete request and
 * removes the row from the shared list once its response arrives.
 */
package com.obronix.app.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.util.Attributes;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.adapter.message.MessageListAdapter;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.BaseShikuFragment;
import com.obronix.tframework.fragment.BackHandledFragment;
import com.obronix.tframework.view.MyListView2;
import com.obronix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zenvinia.api.ApiClient;
import com.zenvinia.api.data.PageParamsData;
import com.zenvinia.api.request.MessageDeleteRequest;
import com.zenvinia.api.request.MessageListsRequest;
import com.zenvinia.api.response.MessageDeleteResponse;
import com.zenvinia.api.response.MessageListsResponse;
import com.zenvinia.api.table.MessageTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageListFragment extends BaseShikuFragment implements OnRefreshLoadmoreListener, ApiClient.OnSuccessListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    // Bound by MessageListFragment$$ViewInjector
    SmartRefreshLayout ptrlSv;
    MyListView2 mMessages;
    LinearLayout llEmpty;
    TextView llEmptyText;
    TextView mEmptySubtext;

    /**
     * haveNext is set from each non-empty response and gates onLoadmore. request holds the page
     * cursor. mList is the same list the adapter displays, so appending to it and notifying the
     * adapter is enough to show new rows.
     */
    boolean haveNext = true;
    MessageListsRequest request;
    MessageListAdapter mMessageAdapter;
    List<MessageTable> mList;
    private boolean hadIntercept;
    private int position;


    private OnFragmentInteractionListener mListener;

    public MessageListFragment() {
    }

    public static MessageListFragment newInstance(String param1, String param2) {
        // newInstance also sets static state that is read elsewhere: the navigation-bar flag, the
        // shared title and an empty top-right text.
        PopActivity.gShowNavigationBar = true;
        title = "我的消息";
        BackHandledFragment.topRightText = "";
        MessageListFragment fragment = new MessageListFragment();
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

        View view = inflater.inflate(R.layout.layout_message_list, container, false);
        ButterKnife.inject(this, view);
        // 设置上拉下拉监听
        ptrlSv.setOnRefreshLoadmoreListener(this);
        // 初始化数据(全部加载没数据展示空白页)
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        // 进度条展示
        myProgressDialog.show();
        // This placeholder empty-state text is shown before any response arrives; an empty
        // response replaces it with text_no_content.
        llEmptyText.setText("暂无数据");
        mEmptySubtext.setText("");
        // 用户准备好可以读数据了
        if (UserController.getInstance().isUserReady()) {
            mList = new ArrayList<>();
            request = new MessageListsRequest();
            request.pageParams = new PageParamsData();
            request.pageParams.page = "1";
            // Page values are strings; the first request asks for page "1" with ten rows per page.
            request.pageParams.perPage = "10";
            apiClient.doMessageLists(request, this);
            initUI(true);
        } else {
            // When the user is not ready, no request is sent, so the dialog shown just above is
            // dismissed at once, the empty view is shown, and mList and request stay null until a
            // refresh.
            if (null != myProgressDialog && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            initUI(false);
        }

        return view;
    }

    /**
     * The flag reflects whether a load was started, not whether any rows exist; callback later
     * sets the real empty state.
     */
    private void initUI(boolean isHasData) {
        // 显示消息列表
        if (isHasData) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing request makes onLoadmore only finish the load-more gesture until onRefresh
        // builds a new request, and haveNext is restored to its initial value.
        request = null;
        haveNext = true;
        mList = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // 加载更多
        if (haveNext && request != null) {
            // The page number is parsed from its string form and the same request object is
            // reused, so page "2" becomes "3" before the next call.
            int page = Integer.valueOf(request.pageParams.page);
            request.pageParams.page = String.valueOf(page + 1);
            apiClient.doMessageLists(request, this);
        } else {
            ptrlSv.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 重新加载
        request = new MessageListsRequest();
        request.pageParams = new PageParamsData();
        request.pageParams.page = "1";
        request.pageParams.perPage = "10";
        // A new list means the page-1 response creates a new adapter over it instead of appending
        // to the old rows.
        mList = new ArrayList<>();
        apiClient.doMessageLists(request, this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void callback(JSONObject object) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        MessageListsResponse response = new MessageListsResponse(object);
        // An empty page disables load-more. The empty view depends on mList, so a load-more that
        // returns nothing keeps the rows already shown, while an empty first page shows the empty
        // view.
        if (null == response.data.list || response.data.list.size() == 0) {
            ptrlSv.setEnableRefresh(true);
            ptrlSv.setEnableLoadmore(false);
            llEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            llEmptyText.setText(getActivity().getString(R.string.text_no_content));
            mMessages.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadmore();
        } else {
            ptrlSv.setEnableRefresh(true);
            ptrlSv.setEnableLoadmore(true);
            llEmpty.setVisibility(View.GONE);
            mMessages.setVisibility(View.VISIBLE);
            // 判断是否为最后一页
            if (!response.data.pageInfo.totalPage.equals(response.data.pageInfo.page)) {
                // Page info is compared as strings: with totalPage "3", responses for pages "1"
                // and "2" keep haveNext true, and page "3" clears it.
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            mList.addAll(response.data.list);

            // 获取首次数据
            if ("1".equals(response.data.pageInfo.page)) {
                // Only page "1" creates and binds the adapter; later pages rely on it already
                // existing and just notify it of the appended rows.
                mMessageAdapter = new MessageListAdapter(getActivity(), mList);
                // Single mode lets only one row be swiped open at a time.
                mMessageAdapter.setMode(Attributes.Mode.Single);
                mMessages.setAdapter(mMessageAdapter);
                ptrlSv.finishRefresh();
            } else {
                mMessageAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadmore();
        }
        // The adapter only exists once a non-empty page has arrived
        if (mMessageAdapter != null) {
            initClick();
        }
    }

    /**
     * Installs the delete handler on the current adapter; callback calls this after every response
     * that has an adapter, so the handler is set again each time.
     */
    private void initClick() {
        mMessageAdapter.setInDeleteItemListener(new MessageListAdapter.InDeleteItemListener() {
            @Override
            public void deleteItem(final int position) {

                myProgressDialog = new MyProgressDialog(getActivity(), "删除中");
                // 进度条展示
                myProgressDialog.show();
                // The row is read from the adapter at the tapped position, and its id is the value
                // the delete request sends.
                final MessageTable message = (MessageTable) mMessageAdapter.getItem(position);
                MessageDeleteRequest messageDeleteRequest = new MessageDeleteRequest();
                messageDeleteRequest.id = message.id;
                apiClient.doMessageDelete(messageDeleteRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;

                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        new MessageDeleteResponse(object);
                        if (null != message) {
                            // position is the index captured when the delete was tapped, and
                            // removal happens only once the delete response arrives; because mList
                            // is the adapter's list, notifying the adapter refreshes the rows.
                            mList.remove(position);
                            mMessageAdapter.notifyDataSetChanged();
                            // Deleting the last row switches to the empty view with the
                            // placeholder text and hides the list.
                            if (mList != null && mList.size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                llEmptyText.setText("暂无数据");
                                mMessages.setVisibility(View.GONE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                mMessages.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }
}
