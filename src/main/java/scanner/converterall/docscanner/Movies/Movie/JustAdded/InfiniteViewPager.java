/*
 * Swaps the ViewPager's private scroller by reflection for one that multiplies every scroll
 * duration by scrollFactor. If either field lookup fails, the error is only logged and the pager
 * keeps its normal speed.
 */
package scanner.converterall.docscanner.Movies.Movie.JustAdded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager of the own-ad carousel whose page animations can be slowed down by a factor.
 */
public class InfiniteViewPager extends ViewPager {
    /**
     * The default of 1 leaves durations unchanged until setScrollDurationFactor is called.
     */
    private double scrollFactor = 1;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /** Makes every page animation last {@code factor} times as long. */
    public void setScrollDurationFactor(double factor) {
        scrollFactor = factor;
    }

    private void setScroller() {
        try {
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // The replacement scroller reuses ViewPager's own interpolator, so only the timing
            // changes, not the easing curve.
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // scrollFactor is read on each scroll, so a later factor change applies to the
                    // next page change; for example, 200 ms at factor 2.5 becomes 500 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
