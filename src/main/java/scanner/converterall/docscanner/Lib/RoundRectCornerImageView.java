/*
 * On each draw, builds a rounded-rectangle path over the view's current bounds, clips the canvas
 * to it, and lets ImageView draw inside the clip. The radius is a fixed 18 canvas pixels, not dp,
 * so the corners look smaller on denser screens. The background is drawn before onDraw, so it is
 * not clipped.
 */
package scanner.converterall.docscanner.Lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips its picture to a rectangle with rounded corners (posters and ad images).
 */
public class RoundRectCornerImageView extends ImageView {
    private final float radius = 18.0f;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without reset, each draw would add another rectangle to the path.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw so the picture is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
