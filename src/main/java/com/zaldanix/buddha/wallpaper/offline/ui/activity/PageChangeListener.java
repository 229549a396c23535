/*
 * Keeps the activity's current image in step with the pager, so the share, save and wallpaper
 * actions use the page on screen.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    private ImageShowActivity activity;

    PageChangeListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes mImages directly because the adapter was built from the same list.
        activity.mImage = activity.mImages.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
