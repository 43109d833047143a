package com.zomato.photofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo-filter stand-in changes the pixels of the bitmap it is given. */
@RunWith(RobolectricTestRunner.class)
public class FilterPackTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Filter named(String name) {
        List<Filter> pack = FilterPack.getFilterPack(RuntimeEnvironment.getApplication());
        for (Filter filter : pack) {
            if (name.equals(filter.getName())) {
                return filter;
            }
        }
        throw new AssertionError("no filter " + name);
    }

    @Test
    public void packHasNamedFilters() {
        List<Filter> pack = FilterPack.getFilterPack(RuntimeEnvironment.getApplication());
        assertFalse(pack.isEmpty());
        for (Filter filter : pack) {
            assertFalse(filter.getName().isEmpty());
        }
    }

    @Test
    public void monoTurnsColourToGrey() {
        int pixel = named("Mono").processFilter(solid(Color.rgb(200, 40, 10))).getPixel(1, 1);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void brightRaisesEveryChannel() {
        int pixel = named("Bright").processFilter(solid(Color.rgb(100, 100, 100))).getPixel(0, 0);
        assertTrue(Color.red(pixel) > 100 && Color.green(pixel) > 100 && Color.blue(pixel) > 100);
        assertEquals(255, Color.alpha(pixel));
    }
}
