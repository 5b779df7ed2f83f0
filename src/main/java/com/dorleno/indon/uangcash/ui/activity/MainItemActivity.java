/*
 * Lists the products for one ordering key passed in the intent and routes each tap by the item's
 * link type. onCreate reads the orderKey, ordertype and ordername extras, puts ordername in the
 * toolbar title and calls prolist. prolist posts the key and type to the product-list endpoint. On
 * success it builds the adapter from the parsed result and attaches the click handler. Link type
 * "0" opens LoanDetailActivity with the product id, "1" copies fields into a ProductInfoBean for
 * Utils.openAppByType, and "2" opens the item's activity URL.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.MainItenAtAdpter;
import com.dorleno.indon.uangcash.bean.PreListBean;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.zhouyou.http.model.HttpParams;

public class MainItemActivity extends BaseActivity {
    private RecyclerView itemrecy;
    private String orderkey;
    private String ordertype;
    private String ordername;
    private TextView app_toole_tiltes;
    private ImageView app_brek;
    private MainItenAtAdpter mainItenAtAdpter;

    /**
     * Extra key under which LoanDetailActivity receives the product id; it is public, so other
     * classes can use the same key.
     */
    public static final String PARAMS_PRODUCT_ID = "productId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_item_layout_activty);
        alphaBar();
        itemrecy = findViewById(R.id.itemrecy);
        itemrecy.setLayoutManager(new LinearLayoutManager(this));
        app_toole_tiltes = findViewById(R.id.app_toole_tiltes);
        app_brek = findViewById(R.id.app_brek);
        // A missing extra reads as null. A null ordername gives the toolbar an empty title.
        orderkey=getIntent().getStringExtra("orderKey");
        ordertype=getIntent().getStringExtra("ordertype");
        ordername=getIntent().getStringExtra("ordername");
        app_toole_tiltes.setText(ordername);
        prolist();
        app_brek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainItemActivity.this.onBackPressed();
            }
        });
        // Only prints the linkUrl extra to standard output; this class does not otherwise use the
        // value.
        System.out.println(getIntent().getStringExtra("linkUrl")+"===============main===============");
    }

    private void prolist() {
        // Unlike the other requests in these activities, this one starts from a fresh HttpParams
        // rather than Utils.getHttpParams, so the shared parameters are not added here.
        HttpParams httpParams = new HttpParams();
        httpParams.put("orderKey",orderkey);
        httpParams.put("orderType",ordertype);
        NetHttp.HttpPost(HttpManager.pro_list, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String msg) {
                PreListBean preListBean = Utils.getGson().fromJson(msg, PreListBean.class);
                // Each successful response builds a new adapter whose data is the parsed result
                // list, replacing any previous one.
                mainItenAtAdpter = new MainItenAtAdpter(R.layout.mainitemactivity_item,preListBean.getResult());
                itemrecy.setAdapter(mainItenAtAdpter);
                mainItenAtAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from the adapter's own data, so the position indexes
                        // the same list the rows were built from.
                        PreListBean.ResultBean bean = (PreListBean.ResultBean) adapter.getData().get(position);
                        System.out.println(bean.getLinkType()+":::::"+bean.getActivityUrl()+
                        "::::::::::"+bean.getDownloadUrl()+":::::::::"+bean.getOpenType());
                        // A link type other than "0", "1" or "2" matches no case, so the tap does
                        // nothing.
                        switch (bean.getLinkType()){
                            case "0":
                                Intent intent = new Intent(getContext(), LoanDetailActivity.class);
                                intent.putExtra(PARAMS_PRODUCT_ID,bean.getId());
                                startActivity(intent);
                                break;
                            case "1":
                                ProductInfoBean productBean = new ProductInfoBean();
                                // openType and id arrive as strings but ProductInfoBean takes
                                // ints, so a non-numeric value throws NumberFormatException here.
                                productBean.setOpenType(Integer.parseInt(bean.getOpenType()));
                                productBean.setDownloadUrl(bean.getDownloadUrl());
                                productBean.setId(Integer.parseInt(bean.getId()));
                                productBean.setAfAppid(bean.getAfAppid());
                                productBean.setPackageName(bean.getPackageName());
                                Utils.openAppByType(productBean,MainItemActivity.this);
                                break;
                            case "2":
                                StartActivityManage.webUrlHUodong(MainItemActivity.this, bean.getActivityUrl());
                                break;
                        }
                    }
                });
            }

            @Override
            public void Error(String msg) {

            }
        });
    }
}
