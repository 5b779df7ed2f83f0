/*
 * Shows one loan product. The product id comes from the "productId" intent extra, and the screen
 * fetches that product and its comment list, then fills in the name, scores, amount and term
 * ranges, the condition and step fragments, and a comments RecyclerView. If the product request
 * fails, an error layout inside the content view appears, and its retry button repeats that
 * request. Picking an amount or term in OptionPopupWindow comes back through setData, which stores
 * the choice and recomputes the fee figures in changeAmount. Tabs and the scrollTo methods scroll
 * the NestedScrollView to the detail top, the guide block or the comments block.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.CallbackManager;
import com.dorleno.indon.uangcash.App;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.adapter.CommentsAdpter;
import com.dorleno.indon.uangcash.bean.CommentsBean;
import com.dorleno.indon.uangcash.bean.JsApiResult;
import com.dorleno.indon.uangcash.bean.ProductInfoBean;
import com.dorleno.indon.uangcash.bean.RangeValuesBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.ui.fragment.LoanConditionFragment;
import com.dorleno.indon.uangcash.ui.fragment.LoanStepFragment;
import com.dorleno.indon.uangcash.utils.AppsFluerUtils;
import com.dorleno.indon.uangcash.utils.LinearLayoutManager;
import com.dorleno.indon.uangcash.utils.PopwinUtils;
import com.dorleno.indon.uangcash.utils.StringUtils;
import com.dorleno.indon.uangcash.utils.UIUtils;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.OptionPopupWindow;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the buttons and the amount and term fields, its own
 * tab listener, and the popup's CustomInterface, so popup choices arrive in setData.
 */
public class LoanDetailActivity extends BaseActivity implements View.OnClickListener ,TabLayout.OnTabSelectedListener, OptionPopupWindow.CustomInterface{

    private ImageView btnBack;
    private TextView btnDetail;
    private TextView btnSubmit;
    private TextView btnshare;
    private TabLayout tabLayout;
    private FrameLayout actionBar;
    private ViewGroup contentLayout;

    private TextView proName;
    private TextView proScore;
    private TextView proScores;
    private OptionPopupWindow popupWindow;
    private LoanConditionFragment loanConditionFragment;
    private NestedScrollView nestedScrollView;
    private View layoutGuideStart;
    /**
     * Null until the first successful product request. btnDetail, changeAmount and onResume check
     * for null before using it.
     */
    private ProductInfoBean productInfo;
    private TextView loanAmount;
    private TextView loanTime;
    private TextView loanAmountRange;
    private TextView loanTimeRange;
    private TextView loanRequestAmount;
    private TextView loanCardAmount;
    private TextView loanHandleFeeAmount;
    private TextView loanRequestAmountTxt;
    private TextView loanCardAmountTxt;
    private TextView loanHandleFeeAmountTxt;
    private RecyclerView mrecy;

    /**
     * Holds the currently selected amount and term as strings. They start as the product's
     * minimums, are replaced by popup choices, and are always passed together to changeAmount.
     */
    private String defAmount;
    private String defTime;
    private LoanStepFragment loanStepFragment;
    private View errorLayout;
    /**
     * Options for the selection popup. They stay empty until the product loads, so until then
     * showSelectWheel only shows a toast.
     */
    private List<RangeValuesBean> amountValues = new ArrayList<>();
    private List<RangeValuesBean> timeValues = new ArrayList<>();
    private int mGuildLayoutLocationY = 0;
    private String urls = "";
    private TextView goole;
    private View commentsStart;
    private String mProductId;
    /**
     * Created in initView and handed to the share popup. onActivityResult forwards every result to
     * it.
     */
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_detail);
        contentLayout = findViewById(R.id.ll_default);
        // Inflated with no parent, then added to contentLayout below. initView hides it before the
        // first request.
        errorLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_error, null);
        errorLayout.findViewById(R.id.tv_page_error_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats only the product request. The comment list is not fetched again.
                getProduntInfo();
            }
        });
        contentLayout.addView(errorLayout);
        // initView has to run before comments(), because initView reads mProductId from the intent
        // and comments() sends it.
        initView();
        comments();
    }

    private void initView() {
        callbackManager= CallbackManager.Factory.create();
        BarUtils.setStatusBarAlpha(LoanDetailActivity.this,0);
        actionBar = findViewById(R.id.actionBar);
        // The status bar is made fully transparent, so the action bar is padded by the status bar
        // height to keep its content below the bar.
        actionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        tabLayout = findViewById(R.id.tabLayout);
        // The three tab labels come from string resources. onTabSelected chooses its scroll target
        // by comparing that text.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.txt_detail)),true);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.txt_guide)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getText(R.string.Komentar)));
        tabLayout.addOnTabSelectedListener(this);
        // Resizes the tab views after layout; see reflex.
        reflex(tabLayout);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        btnDetail = findViewById(R.id.btnDetail);
        btnDetail.setOnClickListener(this);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnshare=findViewById(R.id.btnshare);
        btnSubmit.setOnClickListener(this);
        btnshare.setOnClickListener(this);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        layoutGuideStart = findViewById(R.id.layoutGuideStart);
        mProductId = getIntent().getStringExtra("productId");
        proName = findViewById(R.id.proName);
        proScore = findViewById(R.id.proScore);
        proScores = findViewById(R.id.proScores);
        mrecy=findViewById(R.id.mrecy);
        mrecy.setLayoutManager(new LinearLayoutManager(this));

        // The fragment starts empty. getProduntInfo fills it through setData once the product
        // arrives.
        loanConditionFragment = new LoanConditionFragment();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.contentLoanCdt, loanConditionFragment);
        mTransaction.commit();
        commentsStart=findViewById(R.id.vies);

        //选择额度
        loanAmount = findViewById(R.id.loanAmount);
        loanAmount.setOnClickListener(this);
        loanTime = findViewById(R.id.loanTime);
        loanTime.setOnClickListener(this);

        loanAmountRange = findViewById(R.id.loanAmountRange);
        loanTimeRange = findViewById(R.id.loanTimeRange);
        loanRequestAmount = findViewById(R.id.loanRequestAmount);
        goole=findViewById(R.id.goole);

        loanCardAmount = findViewById(R.id.loanCardAmount);
        loanHandleFeeAmount = findViewById(R.id.loanHandleFeeAmount);
        loanAmountRange.setTypeface(StringUtils.getLightTextType());
        loanTimeRange.setTypeface(StringUtils.getLightTextType());
        loanRequestAmount.setTypeface(StringUtils.getMediumTextType());
        loanCardAmount.setTypeface(StringUtils.getMediumTextType());
        loanHandleFeeAmount.setTypeface(StringUtils.getMediumTextType());
       loanAmount.setTypeface(StringUtils.getMediumTextType());
        loanTime.setTypeface(StringUtils.getMediumTextType());

        // Created with null arguments. Step and audit data are pushed in later on success.
        loanStepFragment = LoanStepFragment.newInstance(null, null);
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.layoutLoanStep, loanStepFragment);
        mTransaction.commit();
        errorLayout.setVisibility(View.GONE);
        // The request is asynchronous. Its callback fills the views set up in this method.
        getProduntInfo();

        loanRequestAmountTxt = findViewById(R.id.loanRequestAmountTxt);
        loanRequestAmountTxt.setTypeface(StringUtils.getLightTextType());
        loanCardAmountTxt = findViewById(R.id.loanCardAmountTxt);
        loanCardAmountTxt.setTypeface(StringUtils.getLightTextType());
        loanHandleFeeAmountTxt = findViewById(R.id.loanHandleFeeAmountTxt);
        loanHandleFeeAmountTxt.setTypeface(StringUtils.getLightTextType());

    }

    private void getProduntInfo() {
        // Posts productId to pro_info. CallBackProxy unwraps the JsApiResult envelope, so the
        // callbacks see a ProductInfoBean directly.
        EasyHttp.post(HttpManager.pro_info)
                .params("productId", mProductId)
                .execute(new CallBackProxy<JsApiResult<ProductInfoBean>, ProductInfoBean>(new SimpleCallBack<ProductInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        UIUtils.toast(e.getMessage());
                        // Shows the error layout, whose retry button calls this method again.
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(ProductInfoBean product) {
                        errorLayout.setVisibility(View.GONE);
                        // productInfo must be assigned before changeAmount below, because
                        // changeAmount skips the fee lines while productInfo is null.
                        productInfo = product;
                        proName.setText(product.getName());
                        proScore.setText(product.getGrade() + " ");
                        // Inserts the pass-rate, lending-rate and service-charge grades into one
                        // format string, in that order.
                        proScores.setText(String.format(App.get().getResources().getString(R.string.proDetialScore), product.getPassRateGrade(), product.getLendingRateGrade(), product.getServiceChargeGrade()));
                        loanConditionFragment.setData(product.getLoanCondition());
                        String amountMax = product.getLoanCounts().getAmountMax();
                        String amountMin = product.getLoanCounts().getAmountMin();
                        String timeMax = product.getLoanTimes().getTimeMax();
                        String timeMin = product.getLoanTimes().getTimeMin();
                        // The default selection is the minimum amount with the minimum term, so
                        // the first fee figures shown are for the smallest loan.
                        defAmount = amountMin;
                        defTime = timeMin;
                        changeAmount(defAmount, defTime);
                        loanAmountRange.setText(String.format(getResources().getString(R.string.txt_loan_amount_range), StringUtils.formatPrice(amountMin, false), StringUtils.formatPrice(amountMax, false)));
                        loanTimeRange.setText(String.format(getResources().getString(R.string.txt_loan_time_range), timeMin, timeMax));
                        loanStepFragment.setStepData(product.getLoanStep());
                        loanStepFragment.setAuditInfoData(product.getAuditInfo());
                        // These lists are replaced only here, so each retry refreshes the popup
                        // options.
                        amountValues = product.getLoanCounts().getAmountValues();
                        timeValues = product.getLoanTimes().getTimeValues();

                        String packageName = productInfo.getPackageName();
                        // The label depends on whether the product's package is installed.
                        // onResume repeats the same check.
                        if (Utils.isApplicationAvilible(getContext(), packageName)){
                            btnSubmit.setText("Buka");
                        }else {
                            btnSubmit.setText("Unduh dan pinjam");
                        }

                       // Concatenating with "" turns the score into text.
                       goole.setText(""+product.getGpScore());

                    }
                }) {
                });
    }

    /**
     * A null or empty list only shows a toast. Otherwise the popup opens at the bottom of
     * contentDetail, and the chosen value comes back through setData with the same type.
     */
    private void showSelectWheel( List<RangeValuesBean> values,int type) {
        if (values != null && values.size() > 0) {
            popupWindow = new OptionPopupWindow(getContext(), this, values,type);
            popupWindow.showAtLocation((View) findViewById(R.id.contentDetail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // Dims the window while the popup is open. The dismiss listener restores full opacity.
            backgroundAlpha(0.5f);
        } else {
            UIUtils.toast("empty!");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDetail:
                // productInfo is set only after the product request succeeds; until then there is no
                // page to open.
                if (productInfo == null) break;
                Intent intent=new Intent(getContext(),ProductDetailActivity.class);
                intent.putExtra("url",productInfo.getProductIntroduceLink());
                startActivity(intent);
                break;
            case R.id.btnSubmit:
               // Passes the current productInfo and this activity to Utils.openAppByType, which
               // decides what the button does.
               openAppByType();
                break;
            case R.id.btnshare:
                // The share popup gets callbackManager so that results forwarded in
                // onActivityResult reach it.
                PopwinUtils.sharePopwin(this,v,callbackManager);
                break;
            case R.id.loanAmount:
                showSelectWheel(amountValues,OptionPopupWindow.POP_TYPE_AMOUNT);
                break;
            case R.id.loanTime:
                showSelectWheel(timeValues,OptionPopupWindow.POP_TYPE_TIME);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records the bottom of the guide block whenever window focus changes, by which time
        // layout has run.
        mGuildLayoutLocationY = layoutGuideStart.getBottom();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Branches on the tab's displayed text. Only exact "Guide" and "Detail" match, and any
        // other text falls through to the comments scroll.
        if(tab.getText().toString().equals("Guide")){
            // fling(0) cancels any fling in progress before the smooth scroll starts.
            nestedScrollView.fling(0);
            int[] location = new int[2];
            layoutGuideStart.getLocationOnScreen(location);
            int y = location[1];
            // Scrolls by the guide block's on-screen y. For example, with scrollY 300 and the
            // block at y 900, the target is 1200, which moves the block up 900 pixels.
            nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + y);
        }else if(tab.getText().toString().equals("Detail")) {
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
        }else {
            nestedScrollView.fling(0);
            int[] location = new int[2];
            commentsStart.getLocationOnScreen(location);
            int y = location[1];
            // The target is the current scroll plus commentsStart's on-screen y, minus its height, its top and
            // px2dip(150). For example, unscrolled, y=1200, height=40, top=800 and px2dip(150)
            // returning 50 give 310.
            nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + y-commentsStart.getHeight()-commentsStart.getTop()- UIUtils.px2dip(150));

        }
    }
    /**
     * Reselecting a tab does nothing, so tapping the current tab again does not scroll.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window's attributes: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setData(RangeValuesBean bean,int type) {
        // The type says which value the choice replaces. Any other type leaves both values
        // unchanged but still recomputes.
        if(type==OptionPopupWindow.POP_TYPE_AMOUNT){
            defAmount = bean.getRangeOther();
        }else if(type==OptionPopupWindow.POP_TYPE_TIME){
            defTime = bean.getRangeOther();
        }
        changeAmount(defAmount, defTime);
    }

    /**
     * The amount and term labels are always updated. The three fee lines are computed only after
     * the product has loaded.
     */
    private void changeAmount(String loanAmount, String loanTime) {
        this.loanAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount), StringUtils.formatPrice(loanAmount, false)));
        this.loanTime.setText(String.format(getResources().getString(R.string.txt_loan_time), StringUtils.formatPrice(loanTime, false)));
        if (productInfo != null) {
            // computerPayAmount returns a string array. Elements 0, 1 and 2 go to the request,
            // card and handling-fee fields, all formatted with the same string.
            String[] payAmounts = productInfo.computerPayAmount(loanAmount, loanTime);
            this.loanRequestAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l), StringUtils.formatPrice(payAmounts[0], false)));
            this.loanCardAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l), StringUtils.formatPrice(payAmounts[1], false)));
            this.loanHandleFeeAmount.setText(String.format(getResources().getString(R.string.txt_loan_amount_l), StringUtils.formatPrice(payAmounts[2], false)));
        }
    }

    private void openAppByType() {
        Utils.openAppByType(productInfo,LoanDetailActivity.this);
    }

    /**
     * Does nothing for a null or empty package. Otherwise it opens the package's page in the Play
     * Store app (com.android.vending) in a new task. Any exception, such as that app missing,
     * makes it fall back to opening the web store page for the same package.
     */
    public  void launchAppDetail(Context ctx, String pkg) {
        try {
            if (TextUtils.isEmpty(pkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception anfe) {
            ctx.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + pkg)));
        }
    }

    /**
     * Records the download through AppsFluerUtils and then posts the product id to down_click.
     * Both callbacks are empty, so the outcome is not shown to the user.
     */
    public  void uploadClickDownload(){
        AppsFluerUtils.download(this);

        EasyHttp.post(HttpManager.down_click)
                .params("productId", ""+productInfo.getId())
                .execute(new CallBackProxy<JsApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }
                    @Override
                    public void onSuccess(String s) {
                    }
                }) {
                });
    }
    /**
     * Same as uploadClickDownload, but the request goes to apps_flyer_click and also sends link.
     */
    public  void uploadClickDownloadAf(String link){
        AppsFluerUtils.download(this);
        EasyHttp.post(HttpManager.apps_flyer_click)
                .params("productId", ""+productInfo.getId())
                .params("link", link)
                .execute(new CallBackProxy<JsApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }
                    @Override
                    public void onSuccess(String s) {
                    }
                }) {
                });
    }


    /**
     * The work is posted to the TabLayout so it runs after layout, when tab widths are known. It
     * treats the first child as the strip that holds the tab views and reads each tab's private
     * mTextView by reflection. The try wraps the whole loop, so one missing field stops the
     * remaining tabs as well.
     */
    public void reflex(final TabLayout tabLayout){
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int tabMargin = ConvertUtils.dp2px(25);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clearing the padding makes the tab's width equal to the width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, which gives the text's
                            // natural width when it has not yet been laid out.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为25dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text. tabMargin holds 25dp converted
                        // to px and is applied as the margin on both sides. For example, a 120px
                        // label becomes a 120px tab with 25dp on each side.
                        params.width = width;
                        params.leftMargin =  tabMargin;
                        params.rightMargin = tabMargin;

                        // The new LayoutParams apply the width and margins, and invalidate redraws
                        // the tab.
                        tabView.setLayoutParams(params);

                        tabView.invalidate();



                    }


                } catch (NoSuchFieldException e) {
                    // A missing field or denied access only prints the stack trace, and the tabs
                    // keep their default sizes.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks installation each time the screen returns, so the label changes after the user
        // installs the app. Nothing is done until the product has loaded.
        if(productInfo!=null){
            String packageName = productInfo.getPackageName();
            if (Utils.isApplicationAvilible(getContext(), packageName)){
                btnSubmit.setText("Buka");
            }else {
                btnSubmit.setText("Unduh dan pinjam");
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every activity result to callbackManager for the share flow.
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the common HTTP params plus productId to commentlist and parses the JSON with Gson
     * into CommentsBean. Its result list becomes the adapter, and nested scrolling is turned off
     * so the list scrolls along with the NestedScrollView. Errors are ignored.
     */
    public void comments(){

        System.out.println(mProductId+"id======");
        HttpParams params = Utils.getHttpParams();
                params.put("productId", mProductId);
            NetHttp.HttpPost(HttpManager.commentlist,params,new InterfaceBrek(){
                @Override
                public void Resp(String json) {
                    CommentsBean bean = Utils.getGson().fromJson(json, CommentsBean.class);
                    mrecy.setAdapter(new CommentsAdpter(R.layout.app_comments_layout,bean.getResult()));
                    mrecy.setNestedScrollingEnabled(false);

                }

                @Override
                public void Error(String msg) {

                }
            });
    }

    /**
     * Public versions of the three tab scrolls, with the same arithmetic, that other code can
     * call.
     */
    public void scrollToDetail(){
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    public void scrollToGuide(){
        nestedScrollView.fling(0);
        int[] location = new int[2];
        layoutGuideStart.getLocationOnScreen(location);
        int y = location[1];
        nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + y);
    }


    public void scrollToComments(){
        nestedScrollView.fling(0);
        int[] location = new int[2];
        commentsStart.getLocationOnScreen(location);
        int y = location[1];
        // Same target as the comments branch of onTabSelected.
        nestedScrollView.smoothScrollTo(0, nestedScrollView.getScrollY() + y-commentsStart.getHeight()-commentsStart.getTop()- UIUtils.px2dip(150));

    }
}
