/*
 * Sets the gap around each cell of a grid RecyclerView: a side facing another cell gets the shared
 * space, and a side on the grid's outer edge gets the matching optional edge value, or keeps the
 * incoming outRect value when that value is null. getItemOffsets first turns the child's layout
 * position into a grid index, subtracting one when a LiveAdapter or VideoDataAdapter reports a
 * banner. It then tests that index against the column count with the four edge helpers at the
 * bottom.
 */
package com.welretix.bixin.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welretix.bixin.ui.live.LiveAdapter
import com.welretix.bixin.ui.video.VideoDataAdapter

/**
 * column must be above zero, since the edge helpers take position modulo column and divide by it.
 */
open class GridItemDecoration(
    private val space: Int,
    private val column: Int,
    private val left: Int? = null,
    private val top: Int? = null,
    private val right: Int? = null,
    private val bottom: Int? = null
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        // A leading banner item shifts the grid positions by one
        val position: Int
        if (adapter is LiveAdapter) {
            position = if (adapter.hasBanner()) {
                parent.getChildLayoutPosition(view) - 1
            } else {
                parent.getChildLayoutPosition(view)
            }
        } else if (adapter is VideoDataAdapter) {
            position = if (adapter.hasBanner()) {
                parent.getChildLayoutPosition(view) - 1
            } else {
                parent.getChildLayoutPosition(view)
            }
        } else {
            position = parent.getChildLayoutPosition(view)
        }

        // No position, or the banner itself after the shift from position 0: the item gets no
        // offsets.
        if (position == RecyclerView.NO_POSITION) return
        // A null edge value skips the assignment, so that side of outRect is left as it was passed
        // in.
        if (isLeft(column, position)) {
            left?.let {
                outRect.left = it
            }
        } else {
            outRect.left = space
        }
        if (isTop(column, position)) {
            top?.let {
                outRect.top = it
            }
        } else {
            outRect.top = space
        }
        if (isRight(column, position)) {
            right?.let {
                outRect.right = it
            }
        } else {
            outRect.right = space
        }
        // Without an adapter the bottom test is skipped, so every item gets space below it.
        if (adapter != null && isBottom(column, adapter.itemCount, position)) {
            bottom?.let {
                outRect.bottom = it
            }
        } else
            outRect.bottom = space
    }

    /**
     * The first columnCount grid indexes form the top row: with 3 columns, indexes 0 to 2.
     */
    private fun isTop(columnCount: Int, position: Int) = position < columnCount
    private fun isBottom(columnCount: Int, childCount: Int, position: Int): Boolean {
        // The last row starts at the last item's row: 10 items in 3 columns give 9, so only
        // position 9 counts as bottom; 9 items give 6, so positions 6 to 8 do.
        return position >= (childCount - 1) / columnCount * columnCount
    }

    /**
     * With 3 columns, index 3 gives 3 % 3 = 0 (left edge) and index 5 gives 5 % 3 = 2 (right
     * edge); with one column every item is both.
     */
    private fun isLeft(column: Int, position: Int): Boolean = position % column == 0
    private fun isRight(column: Int, position: Int): Boolean = position % column == column - 1

}
