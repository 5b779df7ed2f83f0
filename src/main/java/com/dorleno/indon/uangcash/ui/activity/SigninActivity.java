/*
 * Shows a seven-day check-in track made of six SigininButton cells held in a list, plus a separate
 * seventh reward image, a check-in button, a reward amount and a notification toggle. Each
 * onResume posts to user_info and repaints the track, the button, the toggle icon and the award
 * labels from the parsed UserSignInfo. A tap on the check-in button posts to user_sign; on a
 * completed result it shows the award dialog, advances the shared signedDays counter and calls
 * setYesSing to paint only the newly reached cell. The pushtype field mirrors the notification
 * switch so that pushOpen can flip the icon locally.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.UserSignBean;
import com.dorleno.indon.uangcash.bean.UserSignInfo;
import com.dorleno.indon.uangcash.dialog.SigninAwardDialog;
import com.dorleno.indon.uangcash.dialog.SigninCycleAwardTipDialog;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.StartActivityManage;
import com.dorleno.indon.uangcash.utils.UserManage;
import com.dorleno.indon.uangcash.utils.Utils;
import com.dorleno.indon.uangcash.widget.SigininButton;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SigninActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mAppBrek,mAppPush,app_sigin;
    private TextView mAppTooleTiltes,mAppSiaginiBt;
    private SigininButton mDayOne,mDayTwo,mDayThree,mDayFour,mDayFive,mDaySix;
    /**
     * Holds day cells one to six in order, so index i is day i+1; the seventh day has no entry and
     * is drawn through app_sigin and x_viewleft instead.
     */
    private List<SigininButton> sigininButtons;
    private LinearLayout mSinginDialogLin,mAppGold;
    private TextView mDaySeven,mSiginMoney,mSiginMoneyNo;
    private LinearLayout mLinearLayout,golde_line;
    private View x_viewleft;
    /**
     * 1 while the notification icon shows open, 0 while it shows off; set from the server in
     * loadSignInfo and flipped by pushOpen.
     */
    private int pushtype = 0;
    /**
     * Days checked in within the current cycle, taken from the server's signDay and then advanced
     * locally by sign(); loadSignInfo and setYesSing index the cell list with it.
     */
    private int signedDays=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_signin_layout);
        // The list must exist before initView fills it.
        sigininButtons=new ArrayList<SigininButton>();
        initView();
        alphaBar();
    }

    private void initView() {
        mAppBrek= findViewById(R.id.app_brek);
        mAppTooleTiltes= findViewById(R.id.app_toole_tiltes);
        mDayOne= findViewById(R.id.day_one);
        mDayTwo= findViewById(R.id.day_two);
        mDayThree= findViewById(R.id.day_three);
        mDayFour= findViewById(R.id.day_four);
        mDayFive= findViewById(R.id.day_five);
        mDaySix= findViewById(R.id.day_six);
        mDaySeven= findViewById(R.id.day_seven);
        mAppSiaginiBt= findViewById(R.id.app_siagini_bt);
        mAppPush= findViewById(R.id.app_push);
        mLinearLayout= findViewById(R.id.linearLayout);
        mLinearLayout.setOnClickListener(this);
        app_sigin= findViewById(R.id.app_sigin);

        mAppGold= findViewById(R.id.app_gold);
                mAppGold.setOnClickListener(this);

        mAppBrek.setOnClickListener(this);
        mAppPush.setOnClickListener(this);
        mAppSiaginiBt.setOnClickListener(this);

        mSiginMoneyNo= findViewById(R.id.sigin_money_no);
        mSiginMoney= findViewById(R.id.sigin_money);
        x_viewleft=findViewById(R.id.x_viewleft);

        // The order of these adds defines the index-to-day mapping used by loadSignInfo and
        // setYesSing.
        sigininButtons.add(mDayOne);sigininButtons.add(mDayTwo);sigininButtons.add(mDayThree);
        sigininButtons.add(mDayFour);sigininButtons.add(mDayFive);sigininButtons.add(mDaySix);

        // The first day has no cell before it, so its left connector is hidden.
        mDayOne.hideLeftLine();
        mSinginDialogLin= findViewById(R.id.singin_dialog_lin);
        golde_line= findViewById(R.id.golde_line);

        mSinginDialogLin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*** 签到接口 */
        loadSignInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_brek:
                onBackPressed();
                break;
            case R.id.app_push:
                // A user type of "0" sends the tap to LoinActivity instead of calling pushOpen;
                // the gold and check-in cases below use the same check.
                if (UserManage.getUsertype().equals("0"))
                    StartActivityManage.startActivity(getContext(), LoinActivity.class);
                else
                pushOpen();
                break;
            case R.id.app_gold:
                if (UserManage.getUsertype().equals("0"))
                    StartActivityManage.startActivity(getContext(), LoinActivity.class);
                else
                    StartActivityManage.startActivity(getContext(), GoldActivity.class);
                break;
            case R.id.app_siagini_bt:
                if (UserManage.getUsertype().equals("0")) {
                    StartActivityManage.startActivity(getContext(), LoinActivity.class);
                }
                else
                    sign();
                break;
            case R.id.singin_dialog_lin:
                SigninCycleAwardTipDialog dialog=new SigninCycleAwardTipDialog();
                dialog.show(getSupportFragmentManager(),"sigin_dialog");
                break;
        }
    }


    /** 获取签到信息 */
    public void loadSignInfo(){
        NetHttp.HttpPost(HttpManager.user_info, new HttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String s) {
                UserSignInfo userSignInfo= Utils.getGson().fromJson(s,UserSignInfo.class);
                // signDay arrives as a string and is parsed to an int; when it is null, signedDays
                // keeps its previous value.
                if(userSignInfo.getResult().getSignDay()!=null)
                    signedDays=Integer.parseInt(userSignInfo.getResult().getSignDay());
                // Any non-null isSign other than "0" counts as already checked in today, so the
                // button turns plain and the award is shown; otherwise the button pulses to invite
                // a check-in.
                if (userSignInfo.getResult().getIsSign()!=null&&!userSignInfo.getResult().getIsSign().equals("0")){
                    mAppSiaginiBt.setBackgroundResource(R.drawable.bt_shape);
                    mAppSiaginiBt.setText("Sudah Masuk");
                    mSiginMoney.setVisibility(View.VISIBLE);
                    golde_line.setVisibility(View.VISIBLE);
                    mSiginMoney.setText(""+userSignInfo.getResult().getAward());
                    mSiginMoneyNo.setVisibility(View.GONE);
                }else {
                    animateSignButton();
                    mAppSiaginiBt.setBackgroundResource(R.drawable.bt_shape_login);
                    mAppSiaginiBt.setText("Absen bonus");
                }

                // switchOpen follows the same rule: non-null and not "0" means notifications are
                // on.
                if (userSignInfo.getResult().getSwitchOpen()!=null&&!userSignInfo.getResult().getSwitchOpen().equals("0")){
                   pushtype=1;
                    mAppPush.setImageResource(R.mipmap.app_notice_open);
                }else {
                    pushtype=0;
                    mAppPush.setImageResource(R.mipmap.app_notice_off);
                }
                // Paints days 1 to signedDays. For a day i below 7, cell i-1 gets both connectors
                // yellow and the signed state, and the next cell's left connector turns yellow;
                // day 6 colours x_viewleft, the link to the seventh reward, instead. For example,
                // signedDays=3 marks cells 0 to 2 signed and turns the left lines of cells 1 to 3
                // yellow. Day 7 swaps app_sigin to the opened-chest image.
                for (int i=1;i<=signedDays;i++){
                    if (i==7){
                        app_sigin.setImageResource(R.mipmap.singin_baoxp);
                    }else {
                        sigininButtons.get(i-1).setRightLineYellow();
                        sigininButtons.get(i-1).setLeftLineYellow();
                        sigininButtons.get(i-1).yessigin();
                        if (i==6){
                            x_viewleft.setBackgroundColor(Color.parseColor("#FFB22D"));
                        }else {
                            sigininButtons.get(i).setLeftLineYellow();
                        }
                    }

                }

                // Labels each cell "<n>Hari" with "+award"; index 6, the seventh award, is skipped
                // because the list holds only six cells.
                for (int i=0;i<userSignInfo.getResult().getAwards().size();i++){
                    if (i!=6)
                        sigininButtons.get(i).settext((i+1)+"Hari","+"+String.valueOf(userSignInfo.getResult().getAwards().get(i)));
                }
            }

            // A failed request leaves the screen as it was.
            @Override
            public void Error(String s) {

            }
        });
    }

    /**签到 */
    public void sign(){
        NetHttp.HttpPost(HttpManager.user_sign, new HttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String s) {
                UserSignBean userSignBean= Utils.getGson().fromJson(s,UserSignBean.class);
                // Only isComplete "1" updates the screen; any other value does nothing.
                if (userSignBean.getResult().getIsComplete().equals("1")){
                    try {
                        // Stops the pulse started by animateSignButton; any exception thrown here
                        // is swallowed.
                        mAppSiaginiBt.clearAnimation();
                    }catch (Exception e){

                    }

                    mAppSiaginiBt.setBackgroundResource(R.drawable.bt_shape);
                    mSiginMoney.setVisibility(View.VISIBLE);
                    golde_line.setVisibility(View.VISIBLE);
                    mSiginMoney.setText(" "+userSignBean.getResult().getAward());
                    mSiginMoneyNo.setVisibility(View.GONE);
                    mAppSiaginiBt.setText("Sudah Masuk");
                    SigninAwardDialog signinAwardDialog=new SigninAwardDialog("+"+userSignBean.getResult().getAward());
                    signinAwardDialog.showNow(getSupportFragmentManager(),"qd");
                    // The counter wraps after the seventh day: 7 becomes 0, otherwise it grows by
                    // one, e.g. 3 becomes 4. setYesSing then paints only the change for the new
                    // value.
                    if (signedDays==7) signedDays=0;
                    else signedDays++;
                    setYesSing();
                }
            }

            @Override
            public void Error(String s) {

            }
        });
    }

    /** 打开推送 */
    public void pushOpen(){
        NetHttp.HttpPost(HttpManager.push_open, new HttpParams(), new InterfaceBrek() {
            @Override
            public void Resp(String s) {
                if (pushtype==0){
                    mAppPush.setImageResource(R.mipmap.app_notice_open);
                    pushtype=1;
                }else {
                    mAppPush.setImageResource(R.mipmap.app_notice_off);
                    pushtype=0;
                }

            }

            @Override
            public void Error(String s) {

            }
        });
    }



    /** 签到结束设置全部灰色*/

  public void   setYesSing(){
        System.out.println(signedDays+"=========sigin=============");
      // Zero is the start of a new cycle after the wrap: every cell is reset to unsigned with grey
      // connectors, then cell 0 is marked signed, its right line and cell 1's left line turn
      // yellow, and the seventh reward returns to the closed image with a grey link.
      if (signedDays==0){
          for (int i=0;i<sigininButtons.size();i++){
              sigininButtons.get(i).nosingin();
              sigininButtons.get(i).setRightLineGrey();
              sigininButtons.get(i).setLeftLineGrey();
          }
          sigininButtons.get(signedDays).yessigin();
          sigininButtons.get(signedDays).setRightLineYellow();
          sigininButtons.get(signedDays+1).setLeftLineYellow();
          app_sigin.setImageResource(R.mipmap.app_sigin_treasure);
          x_viewleft.setBackgroundColor(Color.parseColor("#D8D8D8"));
      }else if (signedDays==7){
          // At seven the reward image opens and the link from cell 5 turns yellow; the six cells
          // were already painted on earlier days.
          app_sigin.setImageResource(R.mipmap.singin_baoxp);
          sigininButtons.get(5).setRightLineYellow();
          x_viewleft.setBackgroundColor(Color.parseColor("#FFB22D"));
      }else {
          // For 1 to 6, cell signedDays-1 is marked signed and linked in yellow to the next cell,
          // or to x_viewleft after day 6. For example, signedDays=4 marks cell 3 and cell 4's left
          // line.
          sigininButtons.get(signedDays-1).yessigin();
          sigininButtons.get(signedDays-1).setRightLineYellow();
          sigininButtons.get(signedDays-1).setLeftLineYellow();
          if (signedDays==6) x_viewleft.setBackgroundColor(Color.parseColor("#FFB22D"));
          else sigininButtons.get(signedDays).setLeftLineYellow();
      }

  }

    public void animateSignButton() {
        mAppSiaginiBt.setVisibility(View.VISIBLE);
        // Scales between 100% and 93% about the view's centre; REVERSE with INFINITE repeats makes
        // it pulse in and out, 600 ms each way, until sign() clears it.
        final ScaleAnimation animation = new ScaleAnimation(1,0.93f,1,0.93f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // 动画执行时间
        animation.setDuration(600);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        mAppSiaginiBt.setAnimation(animation);
        mAppSiaginiBt.startAnimation(mAppSiaginiBt.getAnimation());
    }
}
