// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AdvanceTextureView extends TextureView {
    private boolean surfaceReleased;

    public AdvanceTextureView(Context context) {
        super(context);
    }

    public AdvanceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void releaseSurface() {
        surfaceReleased = true;
    }
}
