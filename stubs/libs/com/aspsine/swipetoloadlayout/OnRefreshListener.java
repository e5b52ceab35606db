package com.aspsine.swipetoloadlayout;

/** Stand-in for the SwipeToLoadLayout library (not served): told when a pull asks for a refresh. */
public interface OnRefreshListener {
    void onRefresh();
}
