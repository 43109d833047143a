/*
 * Serves as several unrelated callbacks in one class. Each method casts first and second to the
 * types its role needs, so an instance works only for the methods that match what it was built
 * with. As a banner listener, it logs each event and forwards it to the MediationBannerListener in
 * second, naming the CustomEventAdapter in first. As a load callback, onSuccess and onFailure
 * report to the zzbph in first. get builds a ServiceClient from a ContextSource and an
 * InstanceSupplier, a() works on a zzg, and zza and zzb pass results to the zzcnm in second.
 */
package app.media;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.zzboc;
import com.google.android.gms.internal.ads.zzbox;
import com.google.android.gms.internal.ads.zzbph;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzcnm;
import com.google.android.gms.internal.ads.zzfvy;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import inject.InstanceSupplier;

import modules.ContextSource;
import modules.ServiceClient;
import modules.ServiceOptions;

// Shared adapter; the meaning of both fields depends on the constructor used.
public final class AdListenerAdapter implements CustomEventBannerListener, MediationAdLoadCallback, zzfvy,
      com.google.android.gms.internal.measurement.g_2, InstanceSupplier {
   public Object first;
   public Object second;

   public AdListenerAdapter() {
   }

   /**
    * Roles without a typed constructor, such as banner listener, a() and get(), depend on this
    * constructor or on the public fields being set directly.
    */
   public AdListenerAdapter(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public AdListenerAdapter(zzbph callback, zzboc adapter) {
      this.first = callback;
      this.second = adapter;
   }

   /**
    * The order is reversed here: the String goes into first and the component into second, which
    * is what zza and zzb expect.
    */
   public AdListenerAdapter(zzcnm component, String value) {
      this.second = component;
      this.first = value;
   }

   /**
    * Needs first to be a zzg and second a String; it returns that same zzg so calls can be
    * chained.
    */
   public final zzg a(zzap value) {
      ((zzg)this.first).zze((String)this.second, value);
      return (zzg)this.first;
   }

   public final void onAdClicked() {
      zzbzr.zze("Custom event adapter called onAdClicked.");
      ((MediationBannerListener)this.second).onAdClicked((CustomEventAdapter)this.first);
   }

   public final void onAdClosed() {
      zzbzr.zze("Custom event adapter called onAdClosed.");
      ((MediationBannerListener)this.second).onAdClosed((CustomEventAdapter)this.first);
   }

   public final void onAdFailedToLoad(int errorCode) {
      zzbzr.zze("Custom event adapter called onAdFailedToLoad.");
      ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, errorCode);
   }

   public final void onAdFailedToLoad(AdError error) {
      zzbzr.zze("Custom event adapter called onAdFailedToLoad.");
      ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, error);
   }

   public final void onAdLeftApplication() {
      zzbzr.zze("Custom event adapter called onAdLeftApplication.");
      ((MediationBannerListener)this.second).onAdLeftApplication((CustomEventAdapter)this.first);
   }

   /**
    * The view is stored on the adapter before the listener is told, so the listener can read it
    * during onAdLoaded.
    */
   public final void onAdLoaded(View view) {
      zzbzr.zze("Custom event adapter called onAdLoaded.");
      ((CustomEventAdapter)this.first).a = view;
      ((MediationBannerListener)this.second).onAdLoaded((CustomEventAdapter)this.first);
   }

   public final void onAdOpened() {
      zzbzr.zze("Custom event adapter called onAdOpened.");
      ((MediationBannerListener)this.second).onAdOpened((CustomEventAdapter)this.first);
   }

   /**
    * A RemoteException from the zzbph is only logged, so it never reaches the caller.
    */
   public final void onFailure(AdError error) {
      try {
         ((zzbph)this.first).zzf(error.zza());
      } catch (RemoteException e) {
         zzbzr.zzh("", e);
      }
   }

   public final void onFailure(String message) {
      // A plain message is wrapped in an AdError with code 0 and domain undefined before it is
      // reported.
      this.onFailure((AdError)(new AdError(0, message, "undefined")));
   }

   public final Object onSuccess(Object result) {
      MediationInterscrollerAd ad = (MediationInterscrollerAd)result;
      // Casting null succeeds, so the cast can come before this check; a null ad is reported
      // through zze and null is returned.
      if (result == null) {
         zzbzr.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

         try {
            ((zzbph)this.first).zze("Adapter returned null.");
            return null;
         } catch (RemoteException e) {
            zzbzr.zzh("", e);
            return null;
         }
      } else {
         try {
            ((zzbph)this.first).zzh(new zzbox(ad));
         } catch (RemoteException e) {
            zzbzr.zzh("", e);
         }

         // Returned even when zzh failed, because that failure is only logged; it wraps the zzboc
         // held in second.
         return new e7_2((zzboc)this.second);
      }
   }

   public final Object get() {
      // Builds a new ServiceClient on each call and asks the supplier in second for options every
      // time.
      Context context = ((ContextSource)this.first).getContext();
      Object options = ((InstanceSupplier)this.second).get();
      return new ServiceClient(context, (ServiceOptions)options);
   }

   public final void zza(Throwable error) {
      zzcnm component = (zzcnm)this.second;
      // The Throwable is not used; this report differs from zzb only in passing null where zzb
      // passes the result String.
      component.o.zza(component.n.zzd(component.l, component.m, false, (String)this.first, (String)null, component.m.zzd));
   }

   public final void zzb(Object result) {
      String value = (String)result;
      zzcnm component = (zzcnm)this.second;
      component.o.zza(component.n.zzd(component.l, component.m, false, (String)this.first, value, component.m.zzd));
   }
}
