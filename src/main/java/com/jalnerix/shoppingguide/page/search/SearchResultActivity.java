/*
 * Shows the goods for the keyword passed in EXTRA_KEYWORD in a two-column grid, paged through
 * GoodsListLoader, which fetches search/goods ten at a time and shows the empty view when nothing
 * matches. open is how both search presenters enter this screen: it records the word in
 * SearchHistoryDb before it starts the screen.
 */
package com.jalnerix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.model.db.SearchHistoryDb;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.ui.goods.GoodsListLoader;

/**
 * The goods that match a searched keyword, paged; an empty result says so.
 */
public class SearchResultActivity extends Activity {

    /**
     * The intent key for the keyword: open writes it and onCreate reads it.
     */
    public static final String EXTRA_KEYWORD = "intent_keyword";

    private GoodsListLoader loader;

    /** Records the word in the search history and shows its goods. */
    public static void open(Activity activity, Goods_Search_Hot_New word) {
        // The word is written before the screen starts, so any later reload of the history
        // includes it, such as the one the site search runs on resume.
        new SearchHistoryDb(activity).add(word);
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, word.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        final String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_search_result);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The loader calls this with a page number, starting at 1 below; for example, page 2 sends
        // pageNo "2" with pageSize "10" and the same kw.
        loader = new GoodsListLoader(list, page -> RetrofitFactory.api().getGoodsPage(RetrofitFactory.params(this,
                "search/goods", "kw", keyword, "pageNo", String.valueOf(page), "pageSize", "10")))
                .setEmptyView(findViewById(R.id.tv_search_result_empty));
        loader.load(1);
    }

    @Override
    protected void onDestroy() {
        // Ends the loader together with the screen.
        loader.destroy();
        super.onDestroy();
    }
}
