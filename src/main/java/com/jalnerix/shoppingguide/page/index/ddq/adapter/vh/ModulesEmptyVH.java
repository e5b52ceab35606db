/*
 * RecyclerView row holder for an empty-state container: the constructor binds frame_empty_base
 * from itemView, then stores the activity and its application context.
 */
package com.jalnerix.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    /**
     * 无内容区域基础布局  空态容器
     */
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context context;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // This dereferences activity, so passing null throws NullPointerException after binding
        // has already run.
        this.context = this.activity.getApplicationContext();
    }

}
