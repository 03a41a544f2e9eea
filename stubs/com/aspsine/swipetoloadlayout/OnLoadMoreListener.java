/* Replacement of the SwipeToLoadLayout library's load-more listener (the library is not served). */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
