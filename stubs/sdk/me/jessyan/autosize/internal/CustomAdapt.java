// Stand-in for AndroidAutoSize's per-activity adaptation interface (no density adaptation is done).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
