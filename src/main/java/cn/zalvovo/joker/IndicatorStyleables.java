package cn.zalvovo.joker;

import com.zazaj.joke.yingshitaici.R;

/**
 * Attributes of banner.GalleryIndicator, read by index: 0 count, 1 spacing, 2 unused, 3 selected
 * colour, 4 unselected colour, 5 radius, 6 style (values/attrs.xml).
 */
public class IndicatorStyleables {

    public static final int[] GalleryIndicator = R.styleable.GalleryIndicator;
}
