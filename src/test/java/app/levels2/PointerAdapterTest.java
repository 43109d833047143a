/*
 * Checks that PointerAdapter shows one marker per flag in the list it is given and that
 * clearPointers resets that list itself.
 */
package app.levels2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointerAdapterTest {

    @Test
    public void oneMarkerPerTileEvenForASingleTile() {
        // A one-element list still gives one item.
        assertEquals(1, new PointerAdapter(new ArrayList<>(Arrays.asList(false))).getItemCount());
        assertEquals(3, new PointerAdapter(new ArrayList<>(Arrays.asList(false, true, false))).getItemCount());
    }

    @Test
    public void clearPointersResetsFoundMarkersInPlace() {
        ArrayList<Boolean> found = new ArrayList<>(Arrays.asList(true, false, true));
        // The caller's own list is checked afterwards: clearPointers must set each flag to false
        // without replacing or shrinking it.
        PointerAdapter adapter = new PointerAdapter(found);
        adapter.clearPointers();
        assertEquals(3, found.size());
        for (Boolean flag : found) {
            assertFalse(flag);
        }
    }
}
