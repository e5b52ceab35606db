/*
 * BaseMvpFragment implements both calls for list pages.
 */
package com.dtk.lib_base.mvp;

import java.util.List;

/**
 * What every MVP page shows: a loaded list, or that the load failed.
 */
public interface BaseView {

    void showList(List<?> items);

    void showLoadError();
}
