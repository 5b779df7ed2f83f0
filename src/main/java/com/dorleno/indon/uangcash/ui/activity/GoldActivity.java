/*
 * Shows the user's gold wallet as two tabs: a two-column grid of exchange options and a
 * pull-to-refresh list of exchange records. initView wires up both RecyclerViews, the refresh
 * layout and the tab headers, then fetches the options and the records with NetHttp.HttpPost. Each
 * callback parses the JSON with Gson and either fills its adapter or sets the error layout as the
 * adapter's empty view. Tapping a child view of an option sends that option's amount to
 * withdrawGold, and a successful withdrawal refetches both lists. Switching tabs only changes
 * visibility, text colours and underlines; no data is requested on a switch.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.GoldAdpter;
import com.dorleno.indon.uangcash.adapter.RecordAdapter;
import com.dorleno.indon.uangcash.bean.ConversionRecordListBean;
import com.dorleno.indon.uangcash.bean.GoldeBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.LinearLayoutManager;
import com.dorleno.indon.uangcash.utils.UIUtils;
import com.dorleno.indon.uangcash.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

/**
 * 我的金币
 */
public class GoldActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener {

    /**
     * Grid of exchange options filled by loadGoldInfo; each adapter item is a List whose first
     * element is the amount to withdraw.
     */
    private RecyclerView mGolde;
    /**
     * Exchange record list filled by getRecordData.
     */
    private RecyclerView mRecords;
    private GoldAdpter goldAdpter;
    private RecordAdapter recordAdapter;
    private ImageView mAppBrek;  // 返回键
    private TextView mAppTooleTiltes;
    private TextView exchange_money;
    private TextView exchange_record;
    /**
     * Pull-down wrapper for the records; hidden on the money tab and shown on the record tab.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Shows the total balance, updated only when the option list comes back non-empty.
     */
    private TextView user_appgold;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.app_gold_layout);
        alphaBar();
        initView();

    }

    /**
     * The order matters: selectExchangeItem reads mGolde, mRecords, refreshLayout and both tab
     * TextViews, so it runs only after they are assigned. The margin setters measure the tab text,
     * so they run after the TextViews are found.
     */
    private void initView() {

        configGoldTable();
        configRecordTable();
        refreshLayout = findViewById(R.id.message_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh starts a refresh that reaches onRefresh, which requests the records;
        // getRecordData is also called directly at the end of initView.
        refreshLayout.autoRefresh();
        user_appgold = findViewById(R.id.user_appgold);
        exchange_money = findViewById(R.id.exchange_money);
        exchange_money.setOnClickListener(this);
        exchange_record = findViewById(R.id.exchange_record);
        exchange_record.setOnClickListener(this);
        mAppTooleTiltes = findViewById(R.id.app_toole_tiltes);
        mAppTooleTiltes.setText("Dompetku");
        mAppBrek = findViewById(R.id.app_brek);
        mAppBrek.setOnClickListener(this);
        setExchangeMoneyLineMargin();
        setExchangeRecordLineMargin();
        selectExchangeItem(1);
        loadGoldInfo();
        getRecordData();
    }


    private void configGoldTable() {
        mGolde = findViewById(R.id.golde);
        mGolde.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data until loadGoldInfo() fills it.
        goldAdpter = new GoldAdpter(R.layout.app_wallet_item_layout, null);
        mGolde.setAdapter(goldAdpter);
        goldAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read as a raw List by adapter position. String concatenation turns
                // its first element into text, so 5000 becomes "5000" and a null element becomes
                // "null".
                List item = (List) adapter.getData().get(position);

                withdrawGold(item.get(0)+"");

            }
        });
    }

    private void configRecordTable() {
        mRecords = findViewById(R.id.records);
        mRecords.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(R.layout.app_wallet_record_item_layout, null);
        mRecords.setAdapter(recordAdapter);

    }

    /**
     * 选择对应下标的item
     *
     * @param itemSequence item下标
     */
    private void selectExchangeItem(int itemSequence) {
        // Only 1 (exchange money) and 2 (exchange record) change the tabs; any other value leaves
        // the screen as it is.
        switch (itemSequence) {
            case 1:
                selectExchangeMoney();
                break;
            case 2:
                selectExchangeRecord();
                break;
            default:
                break;
        }
    }

    private void selectExchangeMoney() {
        showExchangeMoneyLine();
        hideExchangeRecordLine();

        exchange_money.setTextColor(Color.parseColor("#59C141"));
        exchange_record.setTextColor(Color.parseColor("#999999"));
        mGolde.setVisibility(View.VISIBLE);
        mRecords.setVisibility(View.INVISIBLE);
        // Hiding the refresh layout on this tab stops the pull-to-refresh gesture from showing
        // over the option grid.
        refreshLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * 显示兑换现金下划线
     */
    private void showExchangeMoneyLine() {
        findViewById(R.id.exchange_money_line).setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏兑换现金下划线
     */
    private void hideExchangeMoneyLine() {
        findViewById(R.id.exchange_money_line).setVisibility(View.INVISIBLE);
    }

    /**
     * 设置兑换现金下划线的margin,对齐tab文字宽度，居中
     */
    private void setExchangeMoneyLineMargin() {
        // The new LayoutParams copies the line's width and height from its current params before
        // the margins are replaced.
        View line = findViewById(R.id.exchange_money_line);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(line.getLayoutParams());
        String text = exchange_money.getText().toString();
        Paint paint = exchange_money.getPaint();
        int textWidth = (int) paint.measureText(text);
        // This assumes each tab spans half the screen, so the margins centre an underline as wide
        // as the text. For a 1080 px screen and 140 px text: (540 - 140) / 2 = 200 px on each
        // side, leaving 140 px of line. Text wider than half the screen gives negative margins.
        params.setMargins((UIUtils.getScreenWidth() / 2 - textWidth) / 2, 0, (UIUtils.getScreenWidth() / 2 - textWidth) / 2, 0);
        line.setLayoutParams(params);
    }

    private void selectExchangeRecord() {
        showExchangeRecordLine();
        hideExchangeMoneyLine();

        exchange_money.setTextColor(Color.parseColor("#999999"));
        exchange_record.setTextColor(Color.parseColor("#59C141"));
        mGolde.setVisibility(View.INVISIBLE);
        mRecords.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示兑换记录下划线
     */
    private void showExchangeRecordLine() {
        findViewById(R.id.exchange_record_line).setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏兑换记录下划线
     */
    private void hideExchangeRecordLine() {
        findViewById(R.id.exchange_record_line).setVisibility(View.INVISIBLE);
    }

    /**
     * 设置兑换记录下划线的margin,对齐tab文字宽度，居中
     */
    private void setExchangeRecordLineMargin() {
        View line = findViewById(R.id.exchange_record_line);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(line.getLayoutParams());
        String text = exchange_record.getText().toString();
        Paint paint = exchange_record.getPaint();
        int textWidth = (int) paint.measureText(text);
        // Same half-screen centring as the money tab, using the record tab's own text width.
        params.setMargins((UIUtils.getScreenWidth() / 2 - textWidth) / 2, 0, (UIUtils.getScreenWidth() / 2 - textWidth) / 2, 0);
        line.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {

        // Ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.exchange_money:
                selectExchangeItem(1);
                break;
            case R.id.exchange_record:
                selectExchangeItem(2);
                break;

        }
    }

    /**
     * 请求金币列表
     */
    public void loadGoldInfo(){

        // The request sends an empty HttpParams rather than Utils.getHttpParams. On any reply it
        // either fills the grid or sets the error empty view.
        NetHttp.HttpPost(HttpManager.gold_info,new HttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String resp) {
                GoldeBean goldeBean = Utils.getGson().fromJson(resp, GoldeBean.class);

               // getResult() is dereferenced without a check; only the draw list itself is tested
               // for null or empty.
               if (goldeBean.getResult().getDrawList() == null || goldeBean.getResult().getDrawList().size() == 0){
                   goldAdpter.setEmptyView(R.layout.gold_mesg_error,mRecords);
               }else {
                   goldAdpter.setNewData(goldeBean.getResult().getDrawList());
                   //设置总金币余额
                   user_appgold.setText(goldeBean.getResult().getTotalBalance()+"");
               }

            }

            @Override
            public void Error(String error) {
                // On failure the grid keeps its current data, and the error layout only shows once
                // the data is empty.
                goldAdpter.setEmptyView(R.layout.gold_mesg_error,mRecords);
            }
        });
    }



    /**
     * 请求金币兑换记录
     */

    public void getRecordData() {
        // Starts from the shared parameters from Utils and adds record=0 for this list.
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("record", "0");

        NetHttp.HttpPost(HttpManager.record_list, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String resp) {

                final ConversionRecordListBean conversionRecordListBean = Utils.getGson().fromJson(resp, ConversionRecordListBean.class);
                // The refresh indicator is closed before the reply is examined, so it stops on
                // both empty and non-empty results.
                refreshLayout.finishRefresh();
                recordAdapter.notifyDataSetChanged();
                // A null or empty result clears the old records and shows the error view.
                if (conversionRecordListBean.getResult() == null || conversionRecordListBean.getResult().size() == 0) {
                    // Clearing the old list is what lets the error empty view appear after a
                    // refresh that returns no records.
                    recordAdapter.getData().clear();
                    recordAdapter.setEmptyView(R.layout.gold_mesg_error, mRecords);
                } else {

                    recordAdapter.setNewData(conversionRecordListBean.getResult());
                }
            }
            @Override
            public void Error(String error) {
                // Failure also ends the refresh, so the spinner does not stay open.
                refreshLayout.finishRefresh();
                recordAdapter.setEmptyView(R.layout.gold_mesg_error, mRecords);
            }
        });
    }

    /**
     * Removes any footer views before refetching, so the pull-down refresh and a completed
     * withdrawal both start from a list without footers.
     */
    public void updateRecordData() {
        recordAdapter.removeAllFooterView();
        getRecordData();

    }

    /**
     * 发送提取的金币数量
     */

    public void withdrawGold(String amount) {

        // amount is the text taken from the first element of the tapped option; it is sent
        // together with the shared parameters from Utils.
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("amount", amount);
        NetHttp.HttpPost(HttpManager.withdrawal,httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String resp) {
                // After a successful withdrawal, the balance and option grid and the record list
                // are refetched so both show the new state.
                loadGoldInfo();
                updateRecordData();
            }

            @Override
            public void Error(String error) {

            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down refreshes only the records; load-more was disabled in initView, so this is
        // the only refresh callback in use.
        updateRecordData();
    }
}
