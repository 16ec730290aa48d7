// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.os.SystemClock;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

public class VodPlayer extends LivePlayer {
    /**
     * Every video reports this fixed one-minute length here, whatever the URL, whereas the real
     * player gives the media's own duration.
     */
    private static final long DURATION_MS = 60000L;
    private long positionMs;
    private long resumedAtMs;

    VodPlayer(String url, VideoOptions options) {
        super(url, options);
    }

    public long getDuration() {
        return DURATION_MS;
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        return Math.min(DURATION_MS, positionMs + (SystemClock.uptimeMillis() - resumedAtMs));
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0L, Math.min(DURATION_MS, ms));
        resumedAtMs = SystemClock.uptimeMillis();
    }

    @Override
    public void start() {
        if (!isPlaying()) {
            resumedAtMs = SystemClock.uptimeMillis();
        }
        super.start();
    }

    public void pause() {
        positionMs = getCurrentPosition();
        super.stop();
    }

    @Override
    public void stop() {
        positionMs = 0L;
        super.stop();
    }
}
