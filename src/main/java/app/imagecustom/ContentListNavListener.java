package app.imagecustom;

import android.util.Log;

import com.zalvovel.greetings.greetingswishes.activities.ContentListActivity;

/**
 * Only logs the destination on each navigation change. Nothing else reacts here.
 */
public final class ContentListNavListener implements i1.h_2.b_2 {
    @Override
    public final void a(i1.h_2 navController, i1.p_2 navDestination) {
        int classInit = ContentListActivity.CLASS_INIT;
        eg.h_2.f(navController, "navController");
        eg.h_2.f(navDestination, "navDestination");
        Log.d("status", "onMenuOpened:" + navDestination.h);
    }
}
