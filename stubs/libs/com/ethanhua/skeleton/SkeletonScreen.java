package com.ethanhua.skeleton;

/** Stand-in for the Skeleton library (not served): a skeleton shown in a view's place. */
public interface SkeletonScreen {
    void hide();
}
