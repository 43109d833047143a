// Stand-in for GPUImage's off-screen renderer (jp.co.cyberagent.android.gpuimage 2.1.0 draws its filters with
// OpenGL ES through an EGL pixel buffer, and there is no EGL here): a Robolectric shadow, registered in
// src/test/resources/robolectric.properties, that hands the image back as it came, with no filter drawn.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
