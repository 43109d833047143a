/*
 * Base activity for screens that show ads: it manages a shared progress dialog, fills a native ad
 * container from a one-ad cache kept in AdmobManager, and loads a banner on resume. The resumed
 * flag follows onStart/onResume (true) and onPause/onStop/onDestroy (false). bannerLoaded stops
 * onResume from reloading the banner until startActivity clears it. A pending completion config on
 * AppOpenAdManager2 takes priority over the banner on resume. adViews is destroyed and emptied in
 * onDestroy.
 */
package ads.manager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.AdmobManager;
import app.ads.NativeAdStyle;
import app.ads2.AppOpenAdManager2;
import app.ads2.ViewIds;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.zalvovel.smhubadmob.ads.admob.TemplateView;


import java.util.ArrayList;


import logging.Logger2;

import app.ads.NativeAdListener;

public class AdActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public ViewGroup nativeAdContainer;
    public boolean resumed = false;
    public ViewGroup bannerContainer;
    public boolean bannerLoaded = false;
    public final ArrayList<AdView> adViews = new ArrayList<>();

    /**
     * Shows the cached native ad if there is one, then asks AdmobManager for the next ad.
     * Otherwise it starts a load whose result only goes into the cache, so it appears on a later
     * call. The container is stored even when ads are disabled.
     */
    public final void loadNativeAd(ViewGroup viewGroup) {
        String str;
        nativeAdContainer = viewGroup;
        AdManager adManager = AdManager.getInstance();
        if (!adManager.enabled) {
            return;
        }
        AdmobManager adManager2 = AdmobManager.getInstance();
        str = adManager.adIds.nativeId;
        adManager2.activity = this;
        // Show an already loaded native ad and request the next one
        if (adManager2.nativeAd != null) {
            View view = nativeAdContainer;
            if (view != null) {
                try {
                    // If the container has no TemplateView, the method returns before the cache is
                    // cleared, so the cached ad stays for the next call.
                    TemplateView templateView = (TemplateView) view.findViewById(ViewIds.my_template);
                    if (templateView == null) {
                        return;
                    }
                    if (templateView.getVisibility() != 0) {
                        templateView.setVisibility(0);
                    }
                    templateView.setStyles(new NativeAdStyle());
                    templateView.setNativeAd(adManager2.nativeAd);
                    // The cache is cleared before the next request, so one loaded ad is bound to
                    // only one template.
                    adManager2.nativeAd = null;
                    AppOpenAdManager2.getInstance().reportEvent("admob native ad ");
                    adManager2.loadNativeAd(this, str);
                    return;
                } catch (Exception e) {
                    Logger2.logError(e, new StringBuilder("native ad error:"));
                    return;
                }
            }
        }
        // Reached when there is no cached ad or when the container is null. In the second case an
        // ad is still cached, so no new load starts.
        Logger2.log("native onFallback");
        if (adManager2.nativeAd == null) {
            // The loaded ad is only stored here. The listener is a NativeAdListener, and nothing
            // in this method shows or binds the ad.
            new AdLoader.Builder(this, str).forNativeAd(nativeAd -> adManager2.nativeAd = nativeAd)
                    .withAdListener(new NativeAdListener())
                    .build().loadAd(adManager2.adRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created but not shown. The show methods below reuse or replace it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Preparing...");
        progressDialog.setCanceledOnTouchOutside(true);
        getWindow().addFlags(128);
        try {
            // Registers this screen as AdmobManager's current activity. Any exception from the
            // lookup is ignored so creation still finishes.
            if (AdmobManager.getInstance() != null) {
                AdmobManager.getInstance().activity = this;
            }
        } catch (Exception ignored) {
        }
        AppOpenAdManager2 adsManager = AppOpenAdManager2.getInstance();
        adsManager.getClass();
    }

    /**
     * Dismisses only a dialog that is showing. Exceptions are swallowed so this is harmless during
     * teardown.
     */
    public final void dismissProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Hook that subclasses override. It is called from onRequestPermissionsResult with the first
     * permission and whether it was granted.
     */
    public void onPermissionResult(String str, boolean z) {
    }

    /**
     * Unlike showProgressIfNeeded, this always replaces the dialog, so the "Preparing..." text
     * returns even after showSavingProgress changed it.
     */
    public final void showProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Preparing...");
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Reuses the existing dialog and its current message. After showSavingProgress it still shows
     * "Saving...".
     */
    public final void showProgressIfNeeded() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Preparing...");
                progressDialog.setCanceledOnTouchOutside(true);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Changes the message of the shared dialog instead of creating a new one, and leaves the
     * dialog open if it is already showing.
     */
    public final void showSavingProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(true);
            }
            progressDialog.setMessage("Saving...");

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception exception) {
        }
    }

    public final void showSnackbar(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, 0).show();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, 0).show();
    }

    @Override
    public void onDestroy() {
        resumed = false;
        dismissProgress();
        // Setting the field to null means a later showProgressIfNeeded or showSavingProgress call
        // builds a fresh dialog.
        progressDialog = null;
        // A failure while destroying one AdView is ignored, so the loop still reaches the
        // remaining views.
        for (AdView adView : adViews) {
            try {
                adView.destroy();
            } catch (Exception ignored) {
            }
        }
        adViews.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        dismissProgress();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 52 is handled, and only for its first permission. Empty result arrays,
        // such as from a cancelled request, are skipped.
        if (i == 52 && iArr.length > 0 && strArr.length > 0) {
            boolean z;
            // A grant result of zero is passed on as granted. Any other value is passed on as
            // denied.
            if (iArr[0] == 0) {
                z = true;
            } else {
                z = false;
            }
            onPermissionResult(strArr[0], z);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A pending config is completed and cleared once. That resume then skips the banner, which
        // loads on the next resume.
        if (AppOpenAdManager2.getInstance().config != null) {
            AppOpenAdManager2.getInstance().config.onComplete();
            AppOpenAdManager2.getInstance().config = null;
        }
        else if (!bannerLoaded) {
            // The holder view is looked up only once and then cached in bannerContainer.
            if (bannerContainer == null) {
                int rl_banner_holder = ViewIds.rl_banner_holder;
                if (findViewById(rl_banner_holder) != null) {
                    bannerContainer = findViewById(rl_banner_holder);
                }
            }

            ViewGroup bannerContainer = this.bannerContainer;
            if (bannerContainer != null) {
                // An old AdView at index 0 is destroyed before a new banner is requested into the
                // same container.
                if (bannerContainer.getChildCount() > 0 && bannerContainer.getChildAt(0) != null &&
                        bannerContainer.getChildAt(0) instanceof AdView) {
                    ((AdView)bannerContainer.getChildAt(0)).destroy();
                }
                // The flag is set before loading, so later resumes skip the banner until
                // startActivity resets the flag.
                bannerLoaded = true;
                AdManager.getInstance().loadBanner(this, bannerContainer);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        dismissProgress();
    }

    @Override
    public final void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            // The flag is reset only after a successful launch, so the banner reloads when this
            // screen resumes again. A failed launch is swallowed and the flag is kept.
            bannerLoaded = false;
        } catch (Exception exception) {
        }
    }
}
