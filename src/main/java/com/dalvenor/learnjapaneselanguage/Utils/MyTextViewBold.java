/*
 * TextView that swaps its typeface for a bold font loaded from the app's assets when it is
 * created.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewBold extends TextView {

    /**
     * The only constructor takes an AttributeSet, as used when the view is inflated from a layout.
     */
    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }



    private void applyTypeface() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "RedHatDisplay-Bold.ttf");
        setTypeface(typeface);
    }
}
