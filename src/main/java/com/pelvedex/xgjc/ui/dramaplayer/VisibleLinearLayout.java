/*
 * A LinearLayout that cannot be hidden this way: setVisibility always passes VISIBLE to the base,
 * so INVISIBLE or GONE requests have no effect. Both constructors only delegate.
 */
package com.pelvedex.xgjc.ui.dramaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class VisibleLinearLayout extends LinearLayout {

    public VisibleLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Always stays visible, whatever visibility is requested
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(VISIBLE);
    }
}
