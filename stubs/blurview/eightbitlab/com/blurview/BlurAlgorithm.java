/* Part of the BlurView stand-in (eightbitlab.com.blurview, which no registry serves): turns a bitmap into its blurred form. */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
