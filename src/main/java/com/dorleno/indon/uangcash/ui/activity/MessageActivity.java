/*
 * Shows the user's notification list with pull-to-refresh and paged loading. The activity is the
 * refresh layout's listener. onRefresh calls refreshMessages, which asks for page 1 and replaces
 * messageList. onLoadMore works out the next page number from the current list size and calls
 * loadMoreMessages to append. pageSize, fixed at 10 in onCreate, sets the request size and also
 * drives the end-of-data test. The "no more data" footer doubles as a flag: while it is shown,
 * onLoadMore sends no requests, until a refresh removes it.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.MessageListAdapter;
import com.dorleno.indon.uangcash.bean.MessageInfoBean;
import com.dorleno.indon.uangcash.bean.MessageListResultBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener {
    private RecyclerView messageListView;
    private MessageListAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared backing list: a refresh clears and refills it, and load-more appends to it. Load-more
     * then only calls notifyDataSetChanged, without handing the list to the adapter again.
     */
    private List<MessageInfoBean> messageList = new ArrayList<>();
    private Integer pageSize;
    private View footer;
    private ImageView mAppBrek;
    private TextView mAppTooleTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // With 10, a page of fewer than 10 items marks the end of the data.
        pageSize = 10;
        initView();
        alphaBar();
    }

    private void initView() {
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        mAppTooleTitles = findViewById(R.id.app_toole_tiltes);
        mAppTooleTitles.setText("Notifikasi");
        refreshLayout = findViewById(R.id.message_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        messageListView = findViewById(R.id.message_list_table);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once and reused. Load-more adds and removes this same instance, and onLoadMore
        // checks for its presence.
        footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_list_footer_no_data, null);
        // The adapter starts with no data; the first rows come from the auto refresh below.
        listAdapter = new MessageListAdapter(R.layout.layout_item_message_list, null);
        messageListView.setAdapter(listAdapter);
        // Triggers onRefresh, so the first page loads without the user pulling.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_brek:
                MessageActivity.this.onBackPressed();
                break;
        }
    }

    private void refreshMessages() {
        // Clearing footers first lets load-more run again, because onLoadMore only requests a page
        // when no footer is present.
        listAdapter.removeAllFooterView();
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("pageNo", "1");
        httpParams.put("pageSize", "" + pageSize);
        NetHttp.HttpPost(HttpManager.message_url, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                refreshLayout.finishRefresh();
                try {
                    MessageListResultBean bean = Utils.getGson().fromJson(msg, MessageListResultBean.class);
                    // A missing or empty result sets the empty view. The list is still cleared and
                    // handed to the adapter below, so earlier items disappear.
                    if (bean.getResult() == null || bean.getResult().size() <= 0) {
                        listAdapter.setEmptyView(R.layout.app_mesag_layout, messageListView);
                    }
                    messageList.clear();
                    if (bean.getResult() != null) messageList.addAll(bean.getResult());
                    listAdapter.setNewData(messageList);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Parse or update failures are only logged; the refresh indicator was already
                    // stopped above.
                    Log.i("gcers", "list errore");
                }
            }

            @Override
            public void Error(String msg) {
                // On a failed request the empty view is set but messageList is left unchanged.
                listAdapter.setEmptyView(R.layout.app_mesag_layout, messageListView);
                refreshLayout.finishRefresh();

            }
        });
    }

    private void loadMoreMessages(Integer pageNo) {
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("pageNo", "" + pageNo);
        httpParams.put("pageSize", "" + pageSize);
        NetHttp.HttpPost(HttpManager.message_url, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                refreshLayout.finishRefresh();
                try {
                    MessageListResultBean bean = Utils.getGson().fromJson(msg, MessageListResultBean.class);
                    List<MessageInfoBean> pageMessages = bean.getResult();
                    if (pageMessages != null && pageMessages.size() > 0) {
                        messageList.addAll(bean.getResult());
                        // A short page, such as 4 items with pageSize 10, shows the footer, which
                        // stops further load-more requests. A full page of 10 removes any footer.
                        if (pageMessages.size() < pageSize) {
                            listAdapter.setFooterView(footer);
                        } else {
                            listAdapter.removeFooterView(footer);
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // A missing or empty page also ends paging by showing the footer.
                        listAdapter.setFooterView(footer);
                        listAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    // The load-more indicator is stopped on parse failure too, so the layout does
                    // not stay in its loading state.
                    refreshLayout.finishLoadMore();
                    Log.i("gcers", "list errore");
                }
            }

            @Override
            public void Error(String msg) {
                // A failed request does not add the footer, so the next pull-up asks for the same
                // page again.
                listAdapter.setEmptyView(R.layout.app_mesag_layout, messageListView);
                refreshLayout.finishLoadMore();

            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // No footer means more pages may still exist.
        if (listAdapter.getFooterLayoutCount() <= 0) {
            // Integer division of the loaded count by pageSize gives the number of pages already
            // held. For example, 10 items give 1, so page 2 is requested, and 20 give 2, so page
            // 3. A result of 0 is raised to 1, so with no items page 2 is requested.
            Integer pageNo = messageList.size() / pageSize;
            if (pageNo == 0) {
                pageNo = 1;
            }
            loadMoreMessages(pageNo + 1);
        } else {
            // With the footer present no request is sent; only the load animation ends.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshMessages();
    }
}
