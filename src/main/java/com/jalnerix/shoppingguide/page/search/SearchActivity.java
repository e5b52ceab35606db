package com.jalnerix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app764733.R;

/**
 * The search screen that the home's search bar and JumpUtil.jumpToSearch open.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
