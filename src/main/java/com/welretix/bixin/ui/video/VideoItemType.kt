/*
 * Row kinds, whose value is the view-type number the adapter uses.
 */
package com.welretix.bixin.ui.video

enum class VideoItemType(val value: Int) {
    Banner(1),
    Video(2)
}
