/*
 * Drives the site search page: loadData sets the hint from the starting intent and fills the hot,
 * category and history tag lists. bindEvents attaches the listeners that suggest words while the
 * user types and that submit a keyword from the keyboard, the search icon, a suggestion or a tag.
 * Every submit path goes through the view's applySearchKeyword, and submitKeyword records the
 * word, hides the suggestions and the keyboard, and opens the results. The requests share one
 * CompositeDisposable, and the submitted field links suggest with submitKeyword.
 */
package com.jalnerix.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.model.db.SearchHistoryDb;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.search.IDtkSearchView;
import com.jalnerix.shoppingguide.page.search.SearchResultActivity;
import com.jalnerix.shoppingguide.util.common.KeyboardUtil;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The site search: hot words, category words and the history as tags, suggestions while typing;
 * a keyword submitted (typed or tapped) goes into the history and opens its goods.
 */
public class DtkSearchPresenter implements IDtkSearchPresenter {

    private final IDtkSearchView view;
    /**
     * Collects the tag and suggestion requests in one place.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The name of the last word submitted, null until the first submit; suggest compares text with
     * it, so a keyword equal to the last submitted word brings no suggestions.
     */
    private String submitted;

    public DtkSearchPresenter(IDtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        String hotWord = view.getActivityIntent().getStringExtra(JumpUtil.EXTRA_HOT_WORD);
        // Without the extra, the hint from the layout stays.
        if (hotWord != null) {
            view.getEditText().setHint(hotWord);
        }
        // The two lists load independently: each hides its own block when its answer is empty, and
        // a failed request leaves its block as the layout has it.
        loadTags("search/hot", view.getHotListLayout(), view.getHotFlowLayout());
        loadTags("search/category-words", view.getCategoryListLayout(), view.getCategoryFlowLayout());
        showHistory();
    }

    private void loadTags(String route, final LinearLayout layout, final TagFlowLayout flow) {
        requests.add(RetrofitFactory.api().getSearchWords(RetrofitFactory.params(view.getHostActivity(), route))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> showTags(layout, flow, result.getData()), error -> {
                }));
    }

    private void showTags(LinearLayout layout, TagFlowLayout flow, final List<Goods_Search_Hot_New> words) {
        // An empty list hides the whole enclosing layout, not only the flow of tags.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        // The click reads the list passed to this call, so every showTags call sets a new listener
        // that matches the adapter it just set; for example, a history reloaded after clearing
        // never answers a tap with a removed word.
        flow.setOnTagClickListener((tag, position, parent) -> {
            view.applySearchKeyword(words.get(position).getName());
            return true;
        });
    }

    private void showHistory() {
        // Reads SearchHistoryDb synchronously on each call; this runs on load, on resume and after
        // the history is cleared.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), new SearchHistoryDb(view.getHostActivity()).list());
    }

    @Override
    public void bindEvents() {
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change starts a query, including changes made from code, so several
                // requests can be in flight while the user types; suggest discards the stale
                // answers.
                suggest(view.getKeyword());
            }
        });
        view.getEditText().setOnEditorActionListener((text, action, event) -> {
            if (KeyboardUtil.isSubmit(action, event)) {
                view.applySearchKeyword(view.getKeyword());
            }
            return true;
        });
        view.getRightIconLayout().setOnClickListener(v -> view.applySearchKeyword(view.getKeyword()));
        view.getSearchWordListView().setOnItemClickListener((parent, item, position, id) ->
                view.applySearchKeyword(parent.getItemAtPosition(position).toString()));
        view.getClearHistoryLayout().setOnClickListener(v -> {
            // Clears the stored history and reloads it; the empty list then hides the history
            // block.
            new SearchHistoryDb(view.getHostActivity()).clear();
            showHistory();
        });
    }

    /** Suggestions for a partial keyword; none for an empty one or the one just submitted. */
    private void suggest(final String keyword) {
        // Example: after "shoes" is submitted, setting the field to "shoes" hides the suggestions
        // instead of asking again, and an empty field hides them too.
        if (keyword.isEmpty() || keyword.equals(submitted)) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        requests.add(RetrofitFactory.api().getSearchWords(RetrofitFactory.params(view.getHostActivity(), "search/suggest", "kw", keyword))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    // Answers can arrive out of order: an answer for "sh" that arrives after the
                    // user has typed "sho" fails the first check and is dropped, and an answer
                    // that arrives after its word was submitted fails the second, so the list does
                    // not reopen after a search.
                    if (keyword.equals(view.getKeyword()) && !keyword.equals(submitted)) {
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New word : result.getData()) {
                            names.add(word.getName());
                        }
                        view.getSearchWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                R.layout.item_search_suggestion, names));
                        view.getSearchWordLayout().setVisibility(View.VISIBLE);
                    }
                }, error -> {
                }));
    }

    @Override
    public void onResume() {
        // Reloads the history so that words submitted from here show when the page comes back to
        // the front.
        showHistory();
    }

    @Override
    public void submitKeyword(Goods_Search_Hot_New word) {
        // Recorded before the results open, so the field's text for this word brings no
        // suggestions back.
        submitted = word.getName();
        // Hidden before leaving, so the suggestions are not still open when the user returns.
        view.getSearchWordLayout().setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(view.getEditText(), 0);
        SearchResultActivity.open(view.getHostActivity(), word);
    }
}
