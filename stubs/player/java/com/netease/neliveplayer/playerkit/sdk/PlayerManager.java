// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;
import android.provider.Settings;
import com.netease.neliveplayer.playerkit.sdk.model.SDKInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

public final class PlayerManager {
    private static SDKOptions sdkOptions;

    public static void init(Context context, SDKOptions options) {
        sdkOptions = options;
    }

    public static SDKInfo getSDKInfo(Context context) {
        SDKInfo info = new SDKInfo();
        // The version is the fixed text "stub" here, not the SDK's real version number.
        info.version = "stub";
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.deviceId = androidId != null ? androidId : "stub-device";
        return info;
    }

    public static LivePlayer buildLivePlayer(Context context, String url, VideoOptions options) {
        return new LivePlayer(url, options);
    }

    public static VodPlayer buildVodPlayer(Context context, String url, VideoOptions options) {
        return new VodPlayer(url, options);
    }
}
