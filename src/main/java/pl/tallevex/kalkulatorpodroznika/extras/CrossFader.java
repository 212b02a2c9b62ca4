package pl.tallevex.kalkulatorpodroznika.extras;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

/**
 * Shows one of two views at a time: after a 7 s pause the visible view fades out, then the hidden
 * one fades in, and the two swap roles.
 */
public class CrossFader {
    private View mView1;
    private View mView2;
    private int mDuration;
    private Handler mHandler = new Handler();
    private boolean mStopped;

    /**
     * The second argument starts visible (alpha 1) and the first starts hidden, so new
     * CrossFader(a, b, d) shows b first.
     */
    public CrossFader(View view2, View view1, int duration)  {
        mView1 = view1;
        mView2 = view2;
        mDuration = duration;
        mView1.setAlpha(1.0f);
        mView2.setAlpha(0.0f);
    }

    public void start() {
        if (mStopped) return;
        // pause for 7s
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, 7000);
    }

    /**
     * Ends the cycle for good: the pending pause is dropped, and a fade still running schedules no
     * other.
     */
    public void stop() {
        mStopped = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startAnimation(){
        mView1.animate().alpha(0.0f).setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mView2.animate().alpha(1.0f).setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        View tempView = mView1;
                        mView1 = mView2;
                        mView2 = tempView;

                        // Each finished cycle schedules the next one until stop, so the swap
                        // repeats every 7 s plus two fade durations.
                        start();
                    }
                });
            }
        });
    }
}
