/*
 * Holds one render backend, chosen in createRenderer from GSYVideoType's render type as a surface
 * view, a GL view or a texture view. Layout, rotation, filters, snapshots and release are all
 * forwarded to that backend. The renderer field is the only state. Every forwarding method except
 * getLayoutParams2 does nothing, or returns null or 0, while the field is null, so createRenderer
 * must run before calls take effect. addCentered and getLayoutSize are static helpers that attach
 * a view centered in its container.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.a_2;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import snapshot.VideoFilter;
import snapshot.SnapshotCallback;

import java.io.File;

import renderconfig.RenderConfig;
import glrender.GLRenderer;

public class VideoRenderManager {
    /**
     * Null until createRenderer runs; protected so subclasses can reach the same backend.
     */
    protected a_2 renderer;

    /**
     * Gives the child the size from getLayoutSize on both axes and centers it: rule 13 is
     * RelativeLayout.CENTER_IN_PARENT, and gravity 17 is Gravity.CENTER. A container that is
     * neither a RelativeLayout nor a FrameLayout gets no child added.
     */
    public static void addCentered(ViewGroup container, View child) {
        int layoutSize = getLayoutSize();
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(layoutSize, layoutSize);
            linearParams.addRule(13);
            container.addView(child, linearParams);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams linearParams2 = new FrameLayout.LayoutParams(layoutSize, layoutSize);
            linearParams2.gravity = 17;
            container.addView(child, linearParams2);
        }
    }

    public static int getLayoutSize() {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so show type 0 fills the container and any
        // other show type wraps the content.
        return GSYVideoType.getShowType() != 0 ? -2 : -1;
    }

    public void applyFilter(VideoFilter filter, boolean applySurface) {
        if (this.renderer != null) {
            this.renderer.b(filter, applySurface);
        }
    }

    public void applyLayoutParams(ViewGroup.LayoutParams lp) {
        if (this.renderer != null) {
            this.renderer.getRenderView().setLayoutParams(lp);
        }
    }

    public void applyRotation(float rot) {
        if (this.renderer != null) {
            this.renderer.getRenderView().setRotation(rot);
        }
    }

    /**
     * Each call replaces the field. Only render type 2 uses the effect filter, matrix, GL renderer
     * and cache key; type 1 and every other value ignore them.
     */
    public void createRenderer(Context context, ViewGroup container, int oritentationWithoutUserRotate, RenderConfig renderConfig, MeasureHelper.MeasureFormVideoParamsListener videoParamsListener, GSYVideoGLView.c gsyglEffectFilter, float[] mat, GLRenderer gsyglRenderer, int renderCacheKey) {
        if (GSYVideoType.getRenderType() == 1) {
            this.renderer = GSYSurfaceView.e(context, container, oritentationWithoutUserRotate, renderConfig, videoParamsListener);
        } else if (GSYVideoType.getRenderType() == 2) {
            this.renderer = GSYVideoGLView.e(context, container, oritentationWithoutUserRotate, renderConfig, videoParamsListener, gsyglEffectFilter, mat, gsyglRenderer, renderCacheKey);
        } else {
            this.renderer = GSYTextureView.e(context, container, oritentationWithoutUserRotate, renderConfig, videoParamsListener);
        }
    }

    /**
     * There is no null check here, so createRenderer must have run first, or this call throws
     * NullPointerException.
     */
    public ViewGroup.LayoutParams getLayoutParams2() {
        return this.renderer.getRenderView().getLayoutParams();
    }

    public View getRenderView() {
        return this.renderer != null ? this.renderer.getRenderView() : null;
    }

    public Bitmap getScreenshot() {
        if (this.renderer != null) {
            return this.renderer.a();
        }
        return null;
    }

    /**
     * Reports the render view's laid-out height, which stays 0 until layout has run, rather than
     * the video's own dimensions.
     */
    public int getVideoHeight() {
        return this.renderer != null ? this.renderer.getRenderView().getHeight() : 0;
    }

    public int getVideoWidth() {
        return this.renderer != null ? this.renderer.getRenderView().getWidth() : 0;
    }

    public void refreshLayout() {
        if (this.renderer != null) {
            this.renderer.getRenderView().requestLayout();
        }
    }

    public void release() {
        if (this.renderer != null) {
            this.renderer.c();
        }
    }

    public void saveFrame(File file, boolean high, SnapshotCallback snapshotCallback) {
        if (this.renderer != null) {
            this.renderer.d(file, high, snapshotCallback);
        }
    }

    public void setEffectFilter(GSYVideoGLView.c filter) {
        if (this.renderer != null) {
            this.renderer.setGLEffectFilter(filter);
        }
    }

    public void setRenderMode(int mode) {
        if (this.renderer != null) {
            this.renderer.setRenderMode(mode);
        }
    }

    public void setGLRenderer(GLRenderer renderer) {
        if (this.renderer != null) {
            this.renderer.setGLRenderer(renderer);
        }
    }

    public void setMatrix(float[] matrix2) {
        if (this.renderer != null) {
            this.renderer.setGLMVPMatrix(matrix2);
        }
    }
}
