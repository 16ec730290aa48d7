/*
 * Row kinds whose int values serve as RecyclerView view types.
 */
package com.welretix.bixin.ui.live

enum class LiveItemType(val value: Int) {
    Banner(1),
    Live(2)
}
