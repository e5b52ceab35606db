package com.jalnerix.shoppingguide.page.index.category.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;

import java.util.List;

/**
 * The tabs of the level-1 categories: each shows its name, marked while checked.
 */
public class CategoryTabAdapter {

    private final Activity activity;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Activity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    public CheckableFrameLayout getTab(int position) {
        CategoryTab tab = new CategoryTab(activity);
        TextView name = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_category_tab, tab, false);
        name.setText(categories.get(position).getName());
        tab.addView(name);
        return tab;
    }

    static class CategoryTab extends CheckableFrameLayout {
        private boolean checked;

        CategoryTab(Activity activity) {
            super(activity);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            getChildAt(0).setSelected(checked);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
