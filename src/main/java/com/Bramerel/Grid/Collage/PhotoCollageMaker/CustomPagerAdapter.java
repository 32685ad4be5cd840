/*
 * Backs a ViewPager with one ImageView per path in the list, each loaded by Glide from a file URI.
 * The pager calls instantiateItem to build and attach a page and destroyItem to detach it. The
 * ImageView itself is the page key that isViewFromObject compares against.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * One page per image file. Caches are skipped, so a file rewritten under the same path shows its
 * new content when the pages are bound again.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so later changes to the caller's list reach the pager once it
     * is told the data changed.
     */
    private List<String> filepath;

    public CustomPagerAdapter(Context context, List<String> filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the very view it adds to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context)
                .load("file://" + filepath.get(position))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
