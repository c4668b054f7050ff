package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' AdView: not an ad SDK. Loading an ad shows a plain grey
 * placeholder labelled with the view's class name.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Labels itself at once and ignores the request, whereas the SDK fetches an ad asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText(getClass().getSimpleName());
    }
}
