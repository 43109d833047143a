/*
 * Creates a component through its original factory inside a system trace section named after the
 * component.
 */
package firebase.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Instrument component creation with tracing */
public final class TracingInterceptor implements ComponentFactory {
  public final String name;
  public final Component component;

  public TracingInterceptor(String name, Component component) {
    this.name = name;
    this.component = component;
  }

  @Override
  public Object create(ComponentContainer container) {
    try {
      // The finally block ends the section even when the factory throws, keeping begin and end
      // calls paired on the thread.
      Trace.beginSection(name);
      return component.getFactory().create(container);
    } finally {
      Trace.endSection();
    }
  }
}
