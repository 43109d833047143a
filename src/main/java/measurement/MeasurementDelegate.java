/*
 * Adapts a wrapped zzef to the zzhy interface. Every method forwards its arguments unchanged to
 * one delegate method and returns that method's result. It adds no state, checks or threading of
 * its own.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzhy {

  public final zzef delegate;

  /**
   * Stored as given with no null check; a null delegate makes every method throw
   * NullPointerException.
   */
  public MeasurementDelegate(zzef delegate) {
    this.delegate = delegate;
  }

  @Override
  public int zza(String s) {
    return delegate.zza(s);
  }

  @Override
  public long zzb() {
    return delegate.zzb();
  }

  /**
   * From here on, each interface method calls a differently named delegate method (zzg to zzi, zzh
   * to zzm and so on), so read the pairing method by method.
   */
  @Override
  public Object zzg(int i) {
    return delegate.zzi(i);
  }

  @Override
  public String zzh() {
    return delegate.zzm();
  }

  @Override
  public String zzi() {
    return delegate.zzn();
  }

  @Override
  public String zzj() {
    return delegate.zzo();
  }

  @Override
  public String zzk() {
    return delegate.zzp();
  }

  @Override
  public List zzm(String s, String t) {
    return delegate.zzq(s, t);
  }

  @Override
  public Map zzo(String s, String t, boolean b) {
    return delegate.zzr(s, t, b);
  }

  @Override
  public void zzp(String s) {
    delegate.zzv(s);
  }

  @Override
  public void zzq(String s, String t, Bundle bundle) {
    delegate.zzw(s, t, bundle);
  }

  @Override
  public void zzr(String s) {
    delegate.zzx(s);
  }

  @Override
  public void zzs(String s, String t, Bundle bundle) {
    delegate.zzz(s, t, bundle);
  }

  @Override
  public void zzt(String s, String t, Bundle bundle, long l) {
    delegate.zzA(s, t, bundle, l);
  }

  /**
   * zzu and zzx both take a zzgs but forward to different delegate methods, zzC and zzP.
   */
  @Override
  public void zzu(zzgs listener) {
    delegate.zzC(listener);
  }

  @Override
  public void zzv(Bundle bundle) {
    delegate.zzE(bundle);
  }

  @Override
  public void zzw(zzgr handler) {
    delegate.zzK(handler);
  }

  @Override
  public void zzx(zzgs listener) {
    delegate.zzP(listener);
  }
}
