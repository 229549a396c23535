// Small replacement for com.wang.avi's loading indicator (not served by any registry here); see
// README.md.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning indeterminate progress bar.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Indicator style attributes are ignored, unlike the real library.
        super(context, attrs);
    }
}
