/*
 * Listener that the cover video player calls, adding a seek bar progress callback.
 */
package com.pelvedex.xgjc.player;

import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.f.a;

public interface CoverVideoListener extends a, com.shuyu.gsyvideoplayer.f.d {

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
}
