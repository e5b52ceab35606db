/*
 * Lists viewed goods in a two-column grid and leaves paging to GoodsListLoader. The loader gets a
 * function from page number to the footprint/list request, and loading starts at page 1.
 */
package com.jalnerix.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * The footprint: the goods the user has viewed, as the server keeps them.
 */
public class BrowseGoodsActivity extends Activity {

    private GoodsListLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The page size is "10" on every page; page 2 asks for pageNo "2" and pageSize "10".
        loader = new GoodsListLoader(list, page -> RetrofitFactory.api().getGoodsPage(RetrofitFactory.params(this,
                "footprint/list", "pageNo", String.valueOf(page), "pageSize", "10")));
        loader.load(1);
    }

    @Override
    protected void onDestroy() {
        // Destroys the loader made in onCreate, before the superclass call.
        loader.destroy();
        super.onDestroy();
    }
}
