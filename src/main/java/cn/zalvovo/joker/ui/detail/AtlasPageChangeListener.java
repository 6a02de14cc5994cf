/*
 * Keeps the gallery indicator in step with the pager by moving its selection to each page that
 * becomes selected. Scroll offsets and scroll-state changes are ignored.
 */
package cn.zalvovo.joker.ui.detail;

import android.support.v4.view.ViewPager;

import cn.zalvovo.joker.banner.GalleryIndicator;

class AtlasPageChangeListener implements ViewPager.OnPageChangeListener {
    final AtlasFragment fragment;
    final GalleryIndicator indicator;

    AtlasPageChangeListener(AtlasFragment fragment, GalleryIndicator indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setSelection(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
