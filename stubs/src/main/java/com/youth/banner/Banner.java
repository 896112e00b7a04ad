// Stand-in for youth Banner (library not served): a ViewPager of images drawn by the app's ImageLoader, with auto-play and item clicks.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.a.b_2;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_MS = 2000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private b_2 bannerListener;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || items.size() < 2) {
                return;
            }
            // The last item wraps to item 0 with a jump instead of a scroll; the library pads the
            // pager with extra pages so the loop keeps scrolling the same way.
            int next = (pager.getCurrentItem() + 1) % items.size();
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No indicator or title bar is built, and XML attributes such as the delay and auto-play flag
     * are ignored, unlike the library's Banner.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the items (handed one by one to the image loader). */
    public Banner a(List<?> imageUrls) {
        items.clear();
        if (imageUrls != null) {
            items.addAll(imageUrls);
        }
        return this;
    }

    public Banner a(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner a(b_2 listener) {
        this.bannerListener = listener;
        return this;
    }

    /** onPageSelected gets the 0-based item index. */
    public Banner a(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        return this;
    }

    /** Builds the pages and starts auto-play. */
    public Banner a() {
        pager.setAdapter(new ImagePagerAdapter(new ArrayList<>(items)));
        b();
        return this;
    }

    /** Replaces the items and rebuilds the pages; an empty list leaves an empty banner. */
    public void b(List<?> imageUrls) {
        a(imageUrls);
        a();
    }

    /** Starts (or restarts) auto-play. */
    public void b() {
        autoPlay = true;
        handler.removeCallbacks(nextPage);
        if (items.size() > 1) {
            handler.postDelayed(nextPage, DELAY_MS);
        }
    }

    /** Stops auto-play. */
    public void c() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    /** Releases the timer. */
    public void d() {
        c();
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        private final List<Object> pages;

        ImagePagerAdapter(List<Object> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), pages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
