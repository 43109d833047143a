package firebase.tracing;

import android.os.Trace;

import gb.b_2;
import gb.e_2;
import gb.u_2;

/** Instrument component creation with tracing */
public final class TracingInterceptor implements e_2 {
  public final String name;
  public final b_2 component;

  public TracingInterceptor(String name, b_2 component) {
    this.name = name;
    this.component = component;
  }

  /**
   * endSection sits in finally, so the section is closed even when the delegate throws. Both calls
   * must run on the same thread.
   */
  @Override
  public Object e(u_2 container) {
    try {
      Trace.beginSection(name);
      return component.f.e(container);
    } finally {
      Trace.endSection();
    }
  }
}
