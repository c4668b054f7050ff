/*
 * Subclasses AdView here, unlike the SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for Google Mobile Ads' NativeExpressAdView: not an ad SDK, a placeholder as AdView. */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
