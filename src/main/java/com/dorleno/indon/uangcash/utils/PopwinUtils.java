/*
 * Builds and shows full-screen PopupWindows anchored at the bottom: a user agreement page, a share
 * sheet and two photo-source pickers. It also holds the share and SMS actions that the share sheet
 * triggers. Each show method inflates its own layout and configures a new window. It wires click
 * handlers that run an action and then dismiss, and shows the window against the given anchor view
 * before returning it. The share actions read their link and text from PublicManage static fields.
 * The Facebook share keeps its dialog in a static field that each call replaces.
 */
package com.dorleno.indon.uangcash.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.net.PublicManage;
import com.dorleno.indon.uangcash.ui.activity.KtpActivity;
import com.dorleno.indon.uangcash.ui.activity.PersonalActivty;

public class PopwinUtils {


    /**
     * 用户协议的弹框
     * */
    @SuppressLint("WrongConstant")
    public static PopupWindow AgreementPopwin(final Context context, View view) {
        // Inflating with a null root drops any layout params on the layout's root view, so the
        // PopupWindow constructor below sets the size to full width and full height.
        View inflate = LayoutInflater.from(context).inflate(R.layout.agreement_dialog_layout, null);
        //这是弹窗
        final PopupWindow popWin = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the window take key events such as back, and together with the non-null
        // background set next it lets the window be dismissed from outside it.
        popWin.setFocusable(true);  // 使其聚集
        popWin.setBackgroundDrawable(new BitmapDrawable());  // 设置背景图片，不能在布局中设置，要通过代码来设置
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWin != null && popWin.isShowing()) {
            return popWin;
        }
        // setSoftInputMode replaces the whole mode, so this value takes over from STATE_UNCHANGED
        // and the window resizes when the keyboard opens.
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决弹框挡住软件盘

        //这是协议的界面
        WebView agreement = inflate.findViewById(R.id.web_dialog_ag);
        TextView agreement_title = inflate.findViewById(R.id.pop_txt);

        agreement_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        agreement.getSettings().setLoadWithOverviewMode(true);
        agreement.getSettings().setSupportZoom(true);
        agreement.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        // LOAD_NO_CACHE makes each open fetch the page from the network rather than from a cached
        // copy, so a change to the page shows on the next open.
        agreement.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        agreement.loadUrl("http://app.example/loanSupermarket/userProtocol.html");
        /**
         * 设置完这个就可以拦截web中url的加载
         * */
        agreement.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every link inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            /**
             * 证书出错时交由系统默认处理
             * */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on a certificate error, so a
                // page with a bad certificate stays blank.
                super.onReceivedSslError(view, handler, error);
            }
        });


        // Either this layout or the close icon below dismisses the window; since each call builds
        // a new WebView, the page state is lost on dismiss.
        LinearLayout ClosePopwin = inflate.findViewById(R.id.app_bg_popwin);
        ClosePopwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });

        ImageView Iconclose = inflate.findViewById(R.id.agreement_close);
        Iconclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });


        //点击area以外的收起
        //点击area以外的的位置必须要设置popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Returns the shown window so the caller can dismiss it later; each call creates and shows
        // a new window, so two calls show two windows.
        return popWin;
    }



    /**
     * Facebook and插件的分享弹框
     * */
    private static ShareDialog shareDialog;
    /**
     * The context must be an Activity because the Facebook option casts it to one. The
     * callbackManager must be the one the caller forwards onActivityResult to, because the
     * Facebook SDK delivers the share result through it.
     */
    @SuppressLint("WrongConstant")
    public static PopupWindow sharePopwin(final Context context, View view, final CallbackManager callbackManager) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_share_layout, null);

        //这是弹窗
        final PopupWindow popWin = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWin.setFocusable(true);  // 使其聚集
        popWin.setBackgroundDrawable(new BitmapDrawable());  // 设置背景图片，不能在布局中设置，要通过代码来设置
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWin != null && popWin.isShowing()) {
            return popWin;
        }

        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决弹框挡住软件盘


        LinearLayout face = inflate.findViewById(R.id.app_fackbook);
        LinearLayout whats = inflate.findViewById(R.id.app_wgatsapp);
        LinearLayout closePopWin = inflate.findViewById(R.id.app_bg_popwin_share);
        LinearLayout sendMessage = inflate.findViewById(R.id.app_message);
        // The Facebook and WhatsApp rows are hidden when Utils.isApplicationAvilible returns false
        // for their Android package names; the SMS row is never hidden.
        boolean  isFackbook=   Utils.isApplicationAvilible(context,"com.facebook.katana");
        boolean  isWahtsapp=   Utils.isApplicationAvilible(context,"com.whatsapp");
        if(!isFackbook){
            face.setVisibility(View.GONE);
        }
        if(!isWahtsapp){
            whats.setVisibility(View.GONE);

        }


        closePopWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });

        // Each option starts its share first and then dismisses the sheet, so the sheet is already
        // gone when the share activity or dialog returns.
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopwinUtils.faseBookshare(context,callbackManager);
                popWin.dismiss();
            }
        });

        whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopwinUtils.shareWhateapp(context);
                popWin.dismiss();
            }
        });

        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopwinUtils.sendSms(context);
                popWin.dismiss();
            }
        });


        // The anchor view is used only for its window, so it must already be attached when this
        // runs.
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        return popWin;
    }


    /**
     * 打开相机的弹框
     * */
    @SuppressLint("WrongConstant")
    public static PopupWindow canmpop(final Context context, View view) {
        // The camera and gallery handlers cast context to PersonalActivty, so this picker works
        // only when shown from that activity; any other context throws ClassCastException on tap.
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_zhaop_layout, null);
        //这是弹窗
        final PopupWindow popWin = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWin.setFocusable(true);  // 使其聚集
        popWin.setBackgroundDrawable(new BitmapDrawable());  // 设置背景图片，不能在布局中设置，要通过代码来设置
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWin != null && popWin.isShowing()) {
            return popWin;
        }
        // Camera and Pilih are the two choices in pop_zhaop_layout; this method and Ktpcanmpop use
        // the same layout and differ only in what the two taps call.
        TextView camera = inflate.findViewById(R.id.Camera);
        TextView gallery = inflate.findViewById(R.id.Pilih);


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((PersonalActivty)context).cam();
               popWin.dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PersonalActivty)context).openAlbum();
                popWin.dismiss();

            }
        });

        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决弹框挡住软件盘
        // The close layout is looked up by the same id the share layout uses, so pop_zhaop_layout
        // must define app_bg_popwin_share as well, or setOnClickListener fails on null.
        LinearLayout closePopWin = inflate.findViewById(R.id.app_bg_popwin_share);
        closePopWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        return popWin;
    }

    /**
     * Ktp
     * 打开相机的弹框
     * */
    @SuppressLint("WrongConstant")
    public static PopupWindow Ktpcanmpop(final Context context, View view) {
        // Same picker as canmpop but for KtpActivity, which context must be: camera calls
        // autoObtainCameraPermission and gallery calls autoObtainStoragePermission on it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_zhaop_layout, null);
        //这是弹窗
        final PopupWindow popWin = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWin.setFocusable(true);  // 使其聚集
        popWin.setBackgroundDrawable(new BitmapDrawable());  // 设置背景图片，不能在布局中设置，要通过代码来设置
        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        if (popWin != null && popWin.isShowing()) {
            return popWin;
        }
        TextView camera = inflate.findViewById(R.id.Camera);
        TextView gallery = inflate.findViewById(R.id.Pilih);


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               ((KtpActivity)context).autoObtainCameraPermission();

                popWin.dismiss();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((KtpActivity)context).autoObtainStoragePermission();
                popWin.dismiss();

            }
        });

        popWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//解决弹框挡住软件盘
        LinearLayout closePopWin = inflate.findViewById(R.id.app_bg_popwin_share);
        closePopWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWin.dismiss();
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        return popWin;
    }


    private static void shareWhateapp(Context c){
        // Sends the short URL and the description from PublicManage to WhatsApp.
        Utils.whatsAppShare(c,  PublicManage.shorturl,PublicManage.descrilbe);
    }

    public static void sendSms(Context c){
        doSendSMSTo(c);
    }



    /**
     * Each call creates a new ShareDialog bound to the activity and stores it in the static
     * shareDialog, replacing any earlier one. The callback toasts on success, and cancel and error
     * show the same failure toast. When ShareDialog.canShow returns false for link content,
     * nothing is shown and no callback fires.
     */
    public static void faseBookshare(Context context,CallbackManager callbackManager) {

        shareDialog = new ShareDialog((Activity) context);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Utils.ToastUtils("Berbagi sukses");
            }

            @Override
            public void onCancel() {
                Utils.ToastUtils("Kegagalan berbagi");
            }

            @Override
            public void onError(FacebookException error) {
                Utils.ToastUtils("Kegagalan berbagi");
                System.out.println("PopwinUtils.onError");
            }
        });


        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(PublicManage.longurl))
                    .build();
            shareDialog.show( linkContent);
        }
    }


    private static void doSendSMSTo(Context con) {
        // smsto: with no number opens an SMS composer with no recipient; the body is the
        // description followed by the short URL.
        Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", PublicManage.descrilbe+PublicManage.shorturl);
        con.startActivity(intent);
    }





}
