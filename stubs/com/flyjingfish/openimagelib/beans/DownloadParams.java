/* Stand-in for OpenImage's download button settings (see OpenImage.kt). */
package com.flyjingfish.openimagelib.beans;

import android.widget.FrameLayout;

public class DownloadParams {
    private int downloadSrc;
    private FrameLayout.LayoutParams downloadLayoutParams;

    public void setDownloadSrc(int src) { downloadSrc = src; }

    public void setDownloadLayoutParams(FrameLayout.LayoutParams params) { downloadLayoutParams = params; }
}
