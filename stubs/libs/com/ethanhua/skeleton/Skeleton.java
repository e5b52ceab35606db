package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Skeleton library (not served): bind(view).load(layout)...show() puts the
 * skeleton layout in the view's place, with the view's layout parameters, until hide() puts the
 * view back. The shimmer settings are kept, and the skeleton is drawn still, tinted by color.
 */
public class Skeleton implements SkeletonScreen {

    private final View target;
    private int layout;
    private int color;
    private View skeleton;

    private Skeleton(View target) {
        this.target = target;
    }

    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    public Skeleton load(int layoutRes) {
        layout = layoutRes;
        return this;
    }

    /**
     * Shimmer, duration and angle ignore their arguments, so nothing animates; in the library they
     * drive the shimmer, and color sets the shimmer's colour rather than a background.
     */
    public Skeleton shimmer(boolean shimmer) {
        return this;
    }

    public Skeleton duration(int millis) {
        return this;
    }

    public Skeleton color(int colorRes) {
        color = colorRes;
        return this;
    }

    public Skeleton angle(int angle) {
        return this;
    }

    public SkeletonScreen show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        skeleton = LayoutInflater.from(target.getContext()).inflate(layout, parent, false);
        skeleton.setBackgroundColor(target.getResources().getColor(color));
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
        return this;
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index);
        }
    }
}
