/*
 * Runs the home screen, which holds a banner, a grid of order tabs and a paged product list, each
 * filled by its own POST through NetHttp. onCreate must build the views before it starts the three
 * loads, because their callbacks write into the banner, tabAdapter and refreshLayout. The product
 * rows live in proList, which the adapter, the page loader and the load-more logic all share.
 * noMore is set from each page's size and tells load-more whether to ask again. Taps on banners,
 * tabs and products open other screens with that item's link or keys.
 */
package com.dorleno.indon.uangcash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.indon.uangcash.adapter.MainTabAdper;
import com.dorleno.indon.uangcash.adapter.UangCrashAdapter;
import com.dorleno.indon.uangcash.bean.BannerBean;
import com.dorleno.indon.uangcash.bean.JsApiResult;
import com.dorleno.indon.uangcash.bean.OrderListtBean;
import com.dorleno.indon.uangcash.bean.UangCrashBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.ui.activity.BaseActivity;
import com.dorleno.indon.uangcash.ui.activity.MessageActivity;
import com.dorleno.indon.uangcash.ui.activity.OnlyReadH5Activity;
import com.dorleno.indon.uangcash.ui.activity.UserActivty;
import com.dorleno.indon.uangcash.utils.BannerGlideImageLoader;
import com.dorleno.indon.uangcash.utils.LinearLayoutManager;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.UangCrashFooter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the banner, the order tabs and the paged product list. Refresh reloads page 1 of the
 * products, load-more appends the next page.
 */
public class MainActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener {
    private Banner banner;
    private RecyclerView tabRecy;
    private RecyclerView proRecy;
    private SmartRefreshLayout refreshLayout;
    private MainTabAdper tabAdapter;
    private UangCrashAdapter proAdapter;
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<UangCrashBean> proList = new ArrayList<>();
    /**
     * Products per request, and also the divisor that turns the list length into the next page
     * number.
     */
    private int pageSize = 10;
    /**
     * True once a page came back shorter than pageSize; every page reply sets it again, so a
     * refresh that returns a full page clears it.
     */
    private boolean noMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        alphaBar();
        // The views must exist before the three loads below, because their callbacks write into
        // banner, tabAdapter and refreshLayout.
        initView();
        banner();
        orderList();
        // autoRefresh plays the pull animation and calls onRefresh, which loads page 1, so the
        // product list needs no separate first load.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        findViewById(R.id.main_message).setOnClickListener(this);
        findViewById(R.id.main_user).setOnClickListener(this);
        banner = findViewById(R.id.main_banner);
        banner.setImageLoader(new BannerGlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which holds the beans in the same order as the
                // images passed to setImages.
                BannerBean bean = bannerList.get(position);
                Intent intent = new Intent(getContext(), OnlyReadH5Activity.class);
                intent.putExtra("url", bean.getLink());
                intent.putExtra("title", bean.getTitle());
                startActivity(intent);
            }
        });

        tabRecy = findViewById(R.id.main_tabs);
        tabRecy.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with no data; the tabs appear when orderList answers.
        tabAdapter = new MainTabAdper(R.layout.layout_item_main_tab, null);
        tabRecy.setAdapter(tabAdapter);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the tab's text view opens the order list; taps on the tab's other
                // child views are ignored here.
                if (view.getId() == R.id.tab_tx) {
                    OrderListtBean.ResultBean bean = (OrderListtBean.ResultBean) adapter.getData().get(position);
                    StartActivityManage.orderListActivty(getContext(), bean.getOrderKey(), bean.getOrderType(), bean.getOrderName());
                }
            }
        });

        refreshLayout = findViewById(R.id.main_refresh);
        refreshLayout.setRefreshFooter(new UangCrashFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        proRecy = findViewById(R.id.main_list);
        proRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on proList itself, so the changes homeList makes to proList are
        // what the list draws.
        proAdapter = new UangCrashAdapter(proList);
        proRecy.setAdapter(proAdapter);
        proAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UangCrashBean bean = (UangCrashBean) adapter.getData().get(position);
                StartActivityManage.detail(getContext(), bean.getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_message:
                StartActivityManage.startActivity(getContext(), MessageActivity.class);
                break;
            case R.id.main_user:
                StartActivityManage.startActivity(getContext(), UserActivty.class);
                break;
        }
    }

    private void banner() {
        NetHttp.HttpPost(HttpManager.banner, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                JsApiResult<List<BannerBean>> bean = Utils.getGson().fromJson(msg, new TypeToken<JsApiResult<List<BannerBean>>>() {
                }.getType());
                // An empty or missing banner list keeps the images already shown instead of
                // clearing them.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    bannerList.clear();
                    bannerList.addAll(bean.getData());
                    banner.setImages(bannerList);
                    banner.start();
                }
            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    private void orderList() {
        NetHttp.HttpPost(HttpManager.order_list, Utils.getHttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                OrderListtBean bean = Utils.getGson().fromJson(msg, OrderListtBean.class);
                tabAdapter.setNewData(bean.getResult());
            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    /**
     * Loads one page of products; page 1 replaces the list, any later page is appended. A page
     * shorter than pageSize is the last one.
     */
    private void homeList(final int pageNo) {
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("pageNo", "" + pageNo);
        httpParams.put("pageSize", "" + pageSize);
        NetHttp.HttpPost(HttpManager.home_list, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                // The same callback serves both refresh and load-more, so both animations are
                // closed, whichever one is running, before parsing.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JsApiResult<List<UangCrashBean>> bean = Utils.getGson().fromJson(msg, new TypeToken<JsApiResult<List<UangCrashBean>>>() {
                    }.getType());
                    // A missing result counts as an empty page, which the size test below treats
                    // as the last page.
                    List<UangCrashBean> page = bean.getData() == null ? new ArrayList<UangCrashBean>() : bean.getData();
                    // Page 1 comes from refresh and replaces the list. The clear waits until a
                    // reply has parsed, so a failed refresh leaves the old rows in place.
                    if (pageNo == 1) {
                        proList.clear();
                    }
                    proList.addAll(page);
                    // With pageSize 10, a page of 7 sets noMore. A full page of 10 leaves it
                    // false, so one more request may return 0 rows and only then set it.
                    noMore = page.size() < pageSize;
                    // proList is already the list the adapter was built on, so this redraws every
                    // row rather than swapping in a new list.
                    proAdapter.setNewData(proList);
                } catch (Exception e) {
                    // Reached when the reply is not the expected JSON; the list and noMore stay as
                    // they were.
                    Log.i("gcers", "list errore");
                }
            }

            @Override
            public void Error(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        homeList(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a short page the footer is closed at once and no request is sent.
        if (noMore) {
            refreshLayout.finishLoadMore();
        } else {
            // The next page number comes from how many rows are loaded: 20 rows with pageSize 10
            // asks for page 3. Only full pages lead here, since a short page sets noMore.
            homeList(proList.size() / pageSize + 1);
        }
    }
}
