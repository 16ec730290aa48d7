// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;

public interface LivePlayerObserver {
    void onPreparing();
    void onPrepared(MediaInfo info);
    void onFirstVideoRendered();
    void onFirstAudioRendered();
    void onVideoDecoderOpen(int value);
    void onBuffering(int percent);
    void onBufferingStart();
    void onBufferingEnd();
    void onError(int code, int extra);
    void onStateChanged(StateInfo stateInfo);
    void onHttpResponseInfo(int code, String header);
}
