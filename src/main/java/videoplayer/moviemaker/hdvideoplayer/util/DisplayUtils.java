/*
 * Reports the default display's size in pixels as a (width, height) pair. On API 17 and later it
 * reads the real display metrics, which are not reduced by system decorations. On older versions
 * it calls the hidden getRawWidth and getRawHeight methods by reflection. If either call fails, it
 * uses the resource display metrics instead.
 */
package videoplayer.moviemaker.hdvideoplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	public static Pair<Integer, Integer> getScreenSize(Context context) {
		// JELLY_BEAN_MR1 is API 17, the first level that has Display.getRealMetrics.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getRealScreenSize(context)
				: getLegacyScreenSize(context);
	}

	private static Pair<Integer, Integer> getLegacyScreenSize(Context context) {
		int horizontal, vertical;
		try {
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			// Any reflection failure, such as a missing method or a failed invoke, falls into the
			// catch, so both values are always set before the pair is built.
			horizontal = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
			vertical = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
		} catch (Exception e) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			horizontal = dm.widthPixels;
			vertical = dm.heightPixels;
		}
		return new Pair<Integer, Integer>(horizontal, vertical);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static Pair<Integer, Integer> getRealScreenSize(Context context) {
		int horizontal, vertical;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		horizontal = metrics.widthPixels;
		vertical = metrics.heightPixels;
		return new Pair<Integer, Integer>(horizontal, vertical);
	}

}
