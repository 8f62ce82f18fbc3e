// Stand-in for the vendor's drama card view in the guess-you-like carousel: a plain view that takes its drama and draws nothing of it.
package com.ys.qzqmssp3.ui.drama.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DramaLikeView extends View {
    public DramaLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Object data) {
    }
}
