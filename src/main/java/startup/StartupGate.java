package startup;

import splash.SplashGate;

/**
 * The gate a screen hands to SplashScreenHelper.setGate: the splash stays while isWaiting() is
 * true (a lambda is enough).
 */
@FunctionalInterface
public interface StartupGate extends SplashGate {
}
