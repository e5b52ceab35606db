package com.bigkoo.convenientbanner.listener;

/** Stand-in for the ConvenientBanner library's listener (not served): told which banner was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
