/*
 * Builds the tab views for the vertical category column. getTab wraps an inflated item layout in a
 * CategoryTab, and that tab copies its checked state onto the item's selected state so the item's
 * selectors can mark it. The list is held by reference, so getCount follows any later change to
 * it.
 */
package com.jalnerix.shoppingguide.page.index.category.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.ImageUtil;
import com.jalnerix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;

import java.util.List;

/**
 * The tabs of the level-1 categories: each shows its picture, where it has one, over its name,
 * marked while checked.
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
        // Inflated with attachToRoot false so the item gets the tab's layout params but is added
        // only by addView below, which makes it child 0.
        View item = LayoutInflater.from(activity).inflate(R.layout.item_category_tab, tab, false);
        ((TextView) item.findViewById(R.id.tv_category_tab_name)).setText(categories.get(position).getName());
        String image = categories.get(position).getImage();
        // The picture view keeps its layout default unless the category has a non-empty image;
        // only then is it shown and loaded with zero corner radius.
        if (!TextUtils.isEmpty(image)) {
            ImageView picture = (ImageView) item.findViewById(R.id.img_category_tab_pic);
            picture.setVisibility(View.VISIBLE);
            ImageUtil.loadWithRadius(image, picture, 0);
        }
        tab.addView(item);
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
            // Relies on the item being child 0, so this must not be called before getTab has added
            // it.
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
