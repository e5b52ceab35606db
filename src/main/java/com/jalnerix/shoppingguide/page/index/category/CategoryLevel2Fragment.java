/*
 * newInstance stores the level-1 category as a Gson JSON string, plus the origin, in the
 * arguments, and onCreateView decodes it again, so the category lasts as long as the arguments do.
 * The grid shows only the children's names. A tap uses the name both as the tracked event's label
 * and as the search keyword.
 */
package com.jalnerix.shoppingguide.page.index.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.google.gson.Gson;
import com.jalnerix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.jalnerix.shoppingguide.page.search.SearchResultActivity;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the category tab: a level-1 category's name over a grid of its level-2 categories;
 * a tap records the click under the page's origin and opens the goods of that category.
 */
public class CategoryLevel2Fragment extends Fragment {

    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String from) {
        Bundle args = new Bundle();
        args.putString("category", new Gson().toJson(category));
        args.putString("from", from);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoryLevel1 category = new Gson().fromJson(getArguments().getString("category"), CategoryLevel1.class);
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        ((TextView) view.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        List<String> names = new ArrayList<>();
        // If getChildren returns null, the for-each throws; an empty list gives an empty grid.
        for (CategoryLevel1 child : category.getChildren()) {
            names.add(child.getName());
        }
        GridView grid = (GridView) view.findViewById(R.id.grid_category_level2);
        // ArrayAdapter puts each name into tv_pop_category_name inside the home category item
        // layout.
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_index_home_pop_category, R.id.tv_pop_category_name, names));
        grid.setOnItemClickListener((parent, item, position, id) -> {
            // The listener captures names, so position maps straight to the shown name. The origin
            // is read from the arguments at click time.
            EventTracker.trackEvent(getActivity(), "click", names.get(position), getArguments().getString("from"), "normal", null);
            startActivity(new Intent(getActivity(), SearchResultActivity.class)
                    .putExtra(SearchResultActivity.EXTRA_KEYWORD, names.get(position)));
        });
        return view;
    }
}
