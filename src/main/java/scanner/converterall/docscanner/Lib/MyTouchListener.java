/*
 * Feeds every event that RecyclerView offers at the intercept stage into one GestureDetector. A
 * single tap-up becomes onClick for the row under the finger, and a fling that moves further
 * horizontally than vertically becomes a left or right swipe on the row where it began. Because
 * onInterceptTouchEvent always returns false, RecyclerView keeps the gesture for its own scrolling
 * and onTouchEvent here is never called.
 */
package scanner.converterall.docscanner.Lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and horizontal swipes on the rows of a RecyclerView. It never intercepts, so the
 * list still scrolls.
 */
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnTouchActionListener {
        void onClick(View view, int position);

        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);
    }

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // findChildViewUnder returns null for a tap between rows or past the last one, and
                // such taps reach no callback.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can be NO_POSITION, -1, for a row being removed, and
                    // that value reaches the listener as it is.
                    listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The down event can be null when the detector never saw it, and without it no
                // direction can be worked out.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // The row is the one under the fling's start point, not its end, so a swipe that
                // ends on another row still belongs to the row it started on.
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                // Horizontal must strictly win: dx = -120 with dy = 40 gives a left swipe, dx = 50
                // with dy = 80 is ignored, and an equal move counts as vertical.
                if (child == null || Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (dx < 0) {
                    listener.onLeftSwipe(child, recyclerView.getChildAdapterPosition(child));
                } else {
                    listener.onRightSwipe(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // false leaves the event to RecyclerView, so scrolling still works while the detector
        // watches the same stream.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
