// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;

public class SDKOptions {
    public NEPlayerConfig privateConfig;
}
