/*
 * Wraps startActivity calls for the app's screens, each building an explicit Intent with the
 * extras its target reads. The extra keys and values set here must match the names and values the
 * target activities read.
 */
package com.dorleno.indon.uangcash.utils;

import android.content.Context;
import android.content.Intent;

import com.dorleno.indon.uangcash.MainActivity;
import com.dorleno.indon.uangcash.ui.activity.LoanDetailActivity;
import com.dorleno.indon.uangcash.ui.activity.LoinActivity;
import com.dorleno.indon.uangcash.ui.activity.MainItemActivity;
import com.dorleno.indon.uangcash.ui.activity.ReisteredActivity;
import com.dorleno.indon.uangcash.ui.activity.ResiteredNextActivity;
import com.dorleno.indon.uangcash.ui.activity.WebActivity;
import com.dorleno.indon.uangcash.ui.activity.WebDownActivty;

/**
 * activty页面的管理类
 * */
public class StartActivityManage {

    private static final String PARAMS_PRODUCT_ID = "productId";

    public static  void  startActivity(Context c,Class activityClass){
              c.startActivity(new Intent(c, activityClass));
     }

    public static  void  startRegister(Context c,String type){
              // Passes type through unchanged; startRegisterNext also adds the phone under the key
              // phone.
              Intent in = new Intent(c, ReisteredActivity.class);
        in.putExtra("type",type);
             c.startActivity(in);
     }

    public static  void  startRegisterNext(Context c,String type,String pnone){
              Intent in = new Intent(c, ResiteredNextActivity.class);
              in.putExtra("type",type);
              in.putExtra("phone",pnone);
              c.startActivity(in);
     }

  /**
   * 0是网址链接不能下载文件
   * 1是网址链接可以下载文件
   * */
  public static void downWeb(Context c,String url){
      // downWeb and webUrlStart both open WebDownActivty and differ only in the down extra: "1"
      // here and "0" there.
      Intent in = new Intent(c, WebDownActivty.class);
      in.putExtra("url",  url);
      in.putExtra("down","1");
      c.startActivity(in);


    }


    public static  void  oneLogin(final Context c){
      // MainActivity starts first and LoinActivity second, so the login screen opens on top of the
      // main screen and carries one set to "1".
      c.startActivity(new Intent(c, MainActivity.class));
      Intent intent=new Intent(c, LoinActivity.class);
      intent.putExtra("one","1");
      c.startActivity(intent);
    }





    /**
     * @param c activty的context
     * @param orderKey
     * @param ordertype
     * @param ordername
     * */
     public static  void  orderListActivty(Context c, String orderKey,String ordertype,String ordername){
              // All three order values go as string extras under keys that match their parameter
              // names.
              Intent intent=new Intent(c, MainItemActivity.class);
              intent.putExtra("ordertype",ordertype);
              intent.putExtra("ordername",ordername);
              intent.putExtra("orderKey",orderKey);
              c.startActivity(intent);
     }


    /**
     * 这是跳转到H5界面的activity
     * */
    public static  void  webUrlStart(Context c,String url){
            Intent in = new Intent(c, WebDownActivty.class);
            in.putExtra("url",url);
            in.putExtra("down","0");
            c.startActivity(in);



    }



    /**
     * 这是跳转到H5界面的activity
     * */
    public static  void  webUrlHUodong(Context c,String url){
              // Unlike webUrlStart, this opens WebActivity and sends only the url, with no down
              // extra.
              Intent in = new Intent(c, WebActivity.class);
              in.putExtra("url",url);
              c.startActivity(in);

     }




    /***
     * 跳转到详情的业务逻辑
     *
     *
     * */
    public static void detail(Context c,String productID){

                Intent in=new Intent(c,LoanDetailActivity.class);
                // LoanDetailActivity must read the id under the same productId key.
                in.putExtra(PARAMS_PRODUCT_ID,productID);
                c.startActivity(in);

    }









}
