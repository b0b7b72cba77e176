package com.belvoro.cssj.guide;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

/**
 * One guide page. Set either a custom fragment or a background.
 */
public class SinglePage
{
    /**
     * The background of the page that will be used when {@link #mCustomFragment} is null.
     */
    public Drawable mBackground;

    /**
     * You can custom a fragment instance to be the page, and {@link #mBackground}
     * will be ignored.
     */
    public Fragment mCustomFragment;
}
