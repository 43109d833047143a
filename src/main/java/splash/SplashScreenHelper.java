/*
 * Applies splash-screen theme attributes to an activity and keeps the gate that decides how long
 * the splash stays up. The gate starts as ActionHandler(0), whose isWaiting is always false.
 * setGate swaps in a StartupGate and attaches a SplashPreDrawListener to the content view, which
 * asks that gate before each draw until it stops waiting.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import startup.StartupGate;

import runtime.Preconditions;

public class SplashScreenHelper {

    public final Activity activity;
    public SplashGate gate;

    public SplashScreenHelper(Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        gate = new ActionHandler(0);
    }

    public void applyTheme() {
        // One TypedValue is reused, so each resolveAttribute call overwrites what the previous one
        // stored.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(SplashAttr.windowSplashScreenBackground, typedValue, true);
        boolean hasIcon = theme.resolveAttribute(SplashAttr.windowSplashScreenAnimatedIcon,
                typedValue, true);
        if (hasIcon) {
            // The icon drawable is loaded only when the attribute resolves.
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(SplashAttr.splashScreenIconSize, typedValue, true);
        applyPostSplashTheme(theme, typedValue);
    }

    /**
     * Sets the gate that keeps the splash screen up and waits for the content view to be drawn.
     *
     * @param gate the gate that tells whether the splash screen should keep waiting.
     */
    public void setGate(StartupGate gate) {
        this.gate = gate;
        View contentView = activity.findViewById(android.R.id.content);
        final ViewTreeObserver observer = contentView.getViewTreeObserver();
        // Each call adds a new listener, so calling setGate twice leaves two listeners checking
        // the same gate.
        observer.addOnPreDrawListener(new SplashPreDrawListener(this, contentView));
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        boolean hasPostSplashTheme = theme.resolveAttribute(SplashAttr.postSplashScreenTheme,
                typedValue, true);
        if (hasPostSplashTheme) {
            final int resId = typedValue.resourceId;
            // An attribute that resolves to no resource leaves the current theme in place.
            if (resId != Resources.ID_NULL) {
                activity.setTheme(resId);
            }
        }
    }
}
