/*
 * Exposes the favourites tab's widgets to CollectPresenterImpl one getter at a time; the presenter
 * wires clicks, visibility and texts itself. The all selector and the invalid selector each come
 * as a layout, a check box and three texts, a count between two brackets. The presenter fills the
 * two count texts from the server totals. getHostActivity supplies the Context for requests, login
 * checks and starting the login screen.
 */
package com.jalnerix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab as CollectPresenter sees it.
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllBracketLeft();

    TextView getAllNumText();

    TextView getAllBracketRight();

    LinearLayout getDeleteLayout();

    RecyclerView getGoodsListView();

    /**
     * init finds relative_float_btn through this layout's parent, so that button must sit in the
     * same parent.
     */
    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();
}
