/*
 * attachView replaces any earlier view, so one presenter serves one page at a time.
 */
package com.dtk.lib_base.mvp;

/**
 * A page's logic, holding its view while the view is there.
 */
public class Presenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The view, or null once it is gone. */
    public V getView() {
        return view;
    }
}
