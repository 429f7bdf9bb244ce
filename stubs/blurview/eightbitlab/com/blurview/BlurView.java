/*
 * Stand-in for BlurView (eightbitlab.com.blurview, which no registry serves): draws, behind its children, a
 * blurred copy of the part of the root view that it covers. The copy is taken at a quarter of the size and
 * handed to the algorithm given to setupWith.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int SCALE = 4;
    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(ViewGroup root, BlurAlgorithm algorithm) {
        this.root = root;
        this.algorithm = algorithm;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawingRoot) return;
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap copy = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas copyCanvas = new Canvas(copy);
            int[] rootAt = new int[2];
            int[] selfAt = new int[2];
            root.getLocationInWindow(rootAt);
            getLocationInWindow(selfAt);
            copyCanvas.scale(1f / SCALE, 1f / SCALE);
            copyCanvas.translate(rootAt[0] - selfAt[0], rootAt[1] - selfAt[1]);
            if (frameClearDrawable != null) frameClearDrawable.draw(copyCanvas);
            drawingRoot = true;
            try {
                root.draw(copyCanvas);
            } finally {
                drawingRoot = false;
            }
            Bitmap blurred = algorithm.blur(copy, blurRadius);
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.draw(canvas);
    }
}
