/*
 * Binds user comments to rows with a name, an avatar, the text, a like count and a like icon, plus
 * an arrow that expands or collapses long text. Tapping the like icon flips the item's like flag
 * and count in memory. It then runs a shrink-and-grow icon animation and posts the new state to
 * the server. Because the bean is changed in place, later rebinds show the new state without
 * reloading. The line count that decides collapsing is read once per bind, just before the row is
 * first drawn.
 */
package com.dorleno.indon.uangcash.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.bean.CommentsBean;
import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.net.HttpManager;
import com.dorleno.indon.uangcash.net.NetHttp;
import com.dorleno.indon.uangcash.utils.GlideUtils;
import com.dorleno.indon.uangcash.utils.Utils;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

public class CommentsAdpter extends BaseQuickAdapter<CommentsBean.ResultBean, BaseViewHolder> {
    public CommentsAdpter(int layoutResId, @Nullable List<CommentsBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentsBean.ResultBean item) {

        // An empty or null count becomes "0". The like handler below parses this string with
        // Integer.parseInt, which fails on an empty string.
        if (item.getLikeNum() == null || item.getLikeNum().equals("")) {
            item.setLikeNum("0");
        }
        helper.setText(R.id.names, item.getNickName());
        helper.setText(R.id.contenxt, "" + item.getContent());
        helper.setText(R.id.num, (item.getLikeNum()));
        ImageView img_other = helper.getView(R.id.img_other);
        GlideUtils.loadCirclePic(mContext, item.getAvatar(), img_other);
        // Only "0" means not liked. Any other value, including null, shows the liked icon and the
        // yellow count.
        if ("0".equals(item.getIsLike())) {
            helper.setImageResource(R.id.zan_bt, R.mipmap.zan_01);
            helper.setTextColor(R.id.num, Color.parseColor("#666666"));
        } else {
            helper.setImageResource(R.id.zan_bt, R.mipmap.zan_choose);
            helper.setTextColor(R.id.num, Color.parseColor("#FFC500"));
        }
        // Listeners are set again on every bind, so a recycled row's button always acts on the
        // item it now shows.
        helper.getView(R.id.zan_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(item.getIsLike())) {
                    item.setIsLike("1");
                    // The view is updated before the bean. Both lines parse the old count, so they
                    // agree. For example, count "12" with isLike "0" shows 13 and stores "13", and
                    // tapping again shows 12 and stores "12".
                    helper.setText(R.id.num, (Integer.parseInt(item.getLikeNum()) + 1) + "");
                    item.setLikeNum((Integer.parseInt(item.getLikeNum()) + 1) + "");
                    anim(helper, "#FFC500", R.mipmap.zan_choose);
                } else {
                    item.setIsLike("0");
                    helper.setText(R.id.num, (Integer.parseInt(item.getLikeNum()) - 1) + "");
                    item.setLikeNum((Integer.parseInt(item.getLikeNum()) - 1) + "");
                    anim(helper, "#666666", R.mipmap.zan_01);
                }
                // The request runs after the bean is changed, so likeType carries the new flag.
                postLikeState(item);

            }
        });
        helper.getView(R.id.las_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView contenxt = helper.getView(R.id.contenxt);
                // Status "0" marks a collapsed comment. Tapping expands it to 10 lines and shows
                // the up arrow, and any other status collapses it back to 3 lines.
                if (item.getStatus().equals("0")) {
                    contenxt.setMaxLines(10);
                    item.setStatus("1");
                    helper.setImageResource(R.id.las_bt, R.mipmap.arroww_02);
                } else {
                    contenxt.setMaxLines(3);
                    item.setStatus("0");
                    helper.setImageResource(R.id.las_bt, R.mipmap.arrow_xia);

                }
                contenxt.setText(item.getContent());
            }
        });
        // The line count is only known after layout, so it is read just before the first draw. The
        // listener removes itself so the check runs once per bind. A reused row is first given back
        // its arrow and its full height, so the count is that of this comment.
        helper.getView(R.id.las_bt).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.contenxt)).setMaxLines(Integer.MAX_VALUE);
        helper.getView(R.id.contenxt).getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        helper.getView(R.id.contenxt).getViewTreeObserver().removeOnPreDrawListener(this);
                        TextView contenxt = helper.getView(R.id.contenxt);
                        LogUtils.e("TextView 行数：" + contenxt.getLineCount());
                        // short comments need no expand button; longer ones are collapsed to 3 lines
                        if (contenxt.getLineCount() == 0 || contenxt.getLineCount() == 1 || contenxt.getLineCount() == 2 || contenxt.getLineCount() == 3) {
                            helper.getView(R.id.las_bt).setVisibility(View.GONE);
                        } else {
                            ((TextView) helper.getView(R.id.contenxt)).setMaxLines(3);
                        }

                        // Returning false cancels this drawing pass, so the row is not drawn at
                        // full height before the new max line count applies.
                        return false;
                    }
                });


    }

    /**
     * Sends the product id, the comment id and the current like flag to the operate endpoint. Both
     * callbacks are empty, so the in-memory state stays as set whatever the server replies.
     */
    public void postLikeState(CommentsBean.ResultBean item) {
        HttpParams httpParams = Utils.getHttpParams();
        httpParams.put("productId", item.getProductId());
        httpParams.put("commentId", item.getId());
        httpParams.put("likeType", item.getIsLike());
        NetHttp.HttpPost(HttpManager.operate, httpParams, new InterfaceBrek() {
            @Override
            public void Resp(String str) {

            }

            @Override
            public void Error(String str) {
            }
        });

    }

    /**
     * Shrinks the like icon from full size to 10% around its centre in 200 ms. When the shrink
     * ends, it swaps in the given icon and count colour and grows the icon back. The change
     * appears while the icon is smallest, and the whole effect lasts about 400 ms.
     */
    public void anim(final BaseViewHolder helper, final String corl, final int iconResId) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        set.addAnimation(scaleAnimation);
        helper.getView(R.id.zan_bt).startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("CommentsAdpter.onAnimationEnd");
                helper.setImageResource(R.id.zan_bt, iconResId);
                helper.setTextColor(R.id.num, Color.parseColor(corl));
                animGrowBack(helper);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("CommentsAdpter.onAnimationRepeat");
            }
        });

    }

    /**
     * Reverses the shrink, scaling the icon from 10% back to full size around its centre in 200
     * ms.
     */
    public void animGrowBack(BaseViewHolder helper) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        set.addAnimation(scaleAnimation);
        helper.getView(R.id.zan_bt).startAnimation(set);

    }


}
