package app.ui.confetti;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class GraphicsUtils {

	/**
	 * One canvas shared by all callers; it is used under its own lock and its bitmap is detached
	 * afterwards.
	 */
	public static final Canvas drawCanvas = new Canvas() ;

	/**
	 * The system display density, read once at class load.
	 */
	public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density ;

	// On OutOfMemoryError, runs the GC and retries up to retryCounter times before giving up with null.
	public static Bitmap createBitmapSafely(int width , int  height, Bitmap.Config config ,
	int retryCounter) {
		try {
			return Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (retryCounter > 0) {
				System.gc();
				return createBitmapSafely(width, height, config, retryCounter - 1);
			}
			return null;
		}
	}
}
