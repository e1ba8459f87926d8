/*
 * Loads an animation resource and calls an AnimationFinishListener when it ends, giving callers a
 * simple end-of-animation hook.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralsanex.xfj.wallet.impl.AnimationFinishListener;

public class BottomAnimationUtils {
    private Context context = null;
    private AnimationFinishListener finishListener = null;

    public BottomAnimationUtils(Context context) {
        this.context = context;
    }


    public Animation getAnimation(final int anim_id, final AnimationFinishListener visibleFinish) {
        // The listener is stored in a field rather than captured by the inner listener, so a later
        // getAnimation call also changes which listener fires for animations returned earlier.
        this.finishListener = visibleFinish;
        final Animation visible_anim = AnimationUtils.loadAnimation(context, anim_id);
        //动画监听
        visible_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (finishListener != null) {
                    finishListener.doAnimationEnd();
                }
            }
        });
        return visible_anim;
    }
}
