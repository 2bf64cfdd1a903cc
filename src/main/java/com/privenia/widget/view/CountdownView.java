/*
 * TextView button that disables itself and counts down from 60, rescheduling itself through
 * postDelayed every second. start saves the current label; at zero the label and enabled state
 * come back and the listener's stop is called.
 */
package com.privenia.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView implements Runnable {

    public interface OnTimeListener {

        void time(int hasTime);

        void stop();
    }

    private static final int TOTAL_TIME = 60;

    public boolean isTiming;

    private int mCurrentTime;
    private CharSequence mRecordText;
    private OnTimeListener mListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeListener(OnTimeListener listener) {
        mListener = listener;
    }

    public void start() {
        mRecordText = getText();
        setEnabled(false);
        isTiming = true;
        mCurrentTime = TOTAL_TIME;
        // The first tick runs at once, and each later one follows a one-second delay.
        run();
    }

    @Override
    public void run() {
        // Zero is checked before anything is shown, so the text runs 60 s, 59 s ... 1 s, then the
        // saved label, after 60 ticks.
        if (mCurrentTime == 0) {
            isTiming = false;
            setText(mRecordText);
            setEnabled(true);
            if (mListener != null) {
                mListener.stop();
            }
            return;
        }
        setText(mCurrentTime + " s");
        if (mListener != null) {
            mListener.time(mCurrentTime);
        }
        mCurrentTime--;
        postDelayed(this, 1000);
    }
}
