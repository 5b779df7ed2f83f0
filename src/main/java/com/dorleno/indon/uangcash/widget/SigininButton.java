/*
 * One day cell of a sign-in panel: a day label, a reward label, and left and right connector
 * lines, inflated from app_sigin_qd_layout. Callers set the two texts and mark the day as signed
 * (yellow label, dran_yuan background) or not signed (grey label, dran_yuan_no background). They
 * also colour or hide the connectors.
 */
package com.dorleno.indon.uangcash.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.indon.uangcash.R;

 /*
 *   签到面板
 *
 * */


public class SigininButton extends LinearLayout {

     TextView app_day_1;
     TextView app_day_money_1;
     /**
      * Connector lines to the right and left of the cell; each is coloured separately.
      */
     View x_viewright,x_viewleft;

     public SigininButton(Context context) {
         this(context, null);
     }

     public SigininButton(Context context, @Nullable AttributeSet attrs) {
         this(context, attrs, 0);
     }

     public SigininButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
         super(context, attrs, defStyleAttr);
         init(context);
     }

     public void init(Context context) {
         // Inflated with no parent, so the root's own layout attributes are ignored; addView then
         // gives it default LinearLayout params.
         View view = LayoutInflater.from(context).inflate(R.layout.app_sigin_qd_layout, null, false);
         app_day_1 = view.findViewById(R.id.app_day_1);
         app_day_money_1 = view.findViewById(R.id.app_day_money_1);
         x_viewright = view.findViewById(R.id.x_viewrights);
         x_viewleft = view.findViewById(R.id.x_viewlefts);
         addView(view);
     }

     //签到
     public   void yessigin(){

         // The same yellow that the yellow connector methods use.
         app_day_1.setTextColor(Color.parseColor("#FFB22D"));

         app_day_money_1.setBackgroundResource(R.drawable.dran_yuan);
     }
     //没有签到
     public   void nosingin(){
         // Marking a cell not signed uses its own background resource, so these two calls can
         // switch a cell back and forth.
         app_day_1.setTextColor(Color.parseColor("#878789"));
         app_day_money_1.setBackgroundResource(R.drawable.dran_yuan_no);
     }
     //文字变化啊
     public  void settext(String day,String txt){
         app_day_1.setText(day);
         app_day_money_1.setText(txt);
     }
     //隐藏左侧线
     public  void hideLeftLine(){
         // INVISIBLE rather than GONE keeps the line's space, so the rest of the cell does not
         // shift.
         x_viewleft.setVisibility(INVISIBLE);
     }
     //右侧线颜色
     public  void setRightLineGrey(){
         // Grey #D8D8D8 connector. The setRightLineYellow and setLeftLineYellow variants use yellow
         // #FFB22D.
         x_viewright.setBackgroundColor(Color.parseColor("#D8D8D8"));
     }
     //左侧线颜色

     public  void setLeftLineGrey(){
         // Grey counterpart of setLeftLineYellow.
         x_viewleft.setBackgroundColor(Color.parseColor("#D8D8D8"));
     }
     //黄色

     public  void setRightLineYellow(){
         x_viewright.setBackgroundColor(Color.parseColor("#FFB22D"));
     }
     public  void setLeftLineYellow(){
         x_viewleft.setBackgroundColor(Color.parseColor("#FFB22D"));
     }

 }
