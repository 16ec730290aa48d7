// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.os.Handler;
import android.os.Looper;
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import java.util.ArrayList;
import java.util.List;

public class LivePlayer {
    private final String url;
    private final VideoOptions options;
    private final List<LivePlayerObserver> observers = new ArrayList<LivePlayerObserver>();
    private AdvanceTextureView renderView;
    private VideoScaleMode scaleMode = VideoScaleMode.NONE;
    private Handler mainHandler;
    private boolean playing;

    LivePlayer(String url, VideoOptions options) {
        this.url = url;
        this.options = options;
    }

    public String getUrl() {
        return url;
    }

    public void setupRenderView(AdvanceTextureView view, VideoScaleMode mode) {
        renderView = view;
        scaleMode = mode;
    }

    public synchronized void registerPlayerObserver(LivePlayerObserver observer, boolean register) {
        observers.remove(observer);
        if (register && observer != null) {
            observers.add(observer);
        }
    }

    /**
     * In this stub start() never opens the url. It flags playing and reports preparing and
     * prepared with a blank MediaInfo on the main looper, whereas the real player first loads the
     * stream.
     */
    public void start() {
        playing = true;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<LivePlayerObserver> snapshot;
                synchronized (LivePlayer.this) {
                    snapshot = new ArrayList<LivePlayerObserver>(observers);
                }
                for (LivePlayerObserver observer : snapshot) {
                    observer.onPreparing();
                    observer.onPrepared(new MediaInfo());
                }
            }
        });
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
