/*
 * Copies the view with id frame_empty_base from the given source into the holder's
 * frame_empty_base field on bind, and sets that field back to null on unbind so the holder no
 * longer keeps the view.
 */
package com.jalnerix.shoppingguide.page.index.ddq.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;

/**
 * ModulesEmptyVH View绑定处理类，减少findViewById代码的书写
 */

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.frame_empty_base = finder.castView((View) finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
