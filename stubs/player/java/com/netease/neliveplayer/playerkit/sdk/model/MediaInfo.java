// Stand-in for the NetEase live player SDK: it decodes and renders nothing.
package com.netease.neliveplayer.playerkit.sdk.model;

public class MediaInfo {
}
