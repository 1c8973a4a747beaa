/*
 * Stand-in for the HTextView library's RainbowTextView, which no registry here serves: a plain
 * TextView, all that the app calls of it.
 */
package com.hanks.htextview.rainbow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RainbowTextView extends TextView {
    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
