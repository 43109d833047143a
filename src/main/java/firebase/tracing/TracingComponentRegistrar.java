package firebase.tracing;

import com.google.firebase.components.ComponentRegistrar;

import gb.b_2;
import gb.f_2;

import java.util.ArrayList;
import java.util.List;

/** Wraps named components so that their creation is traced. */
public final class TracingComponentRegistrar implements f_2 {

  /**
   * Only components with a non-null name are rebuilt. Others pass through unchanged, and output
   * order matches input.
   */
  @Override
  public List<b_2<?>> a(ComponentRegistrar componentRegistrar) {
    ArrayList<b_2<?>> components = new ArrayList();
    for (b_2<?> component : componentRegistrar.getComponents()) {
      String name = component.a;
      if (name != null) {
        // The interceptor keeps the original component, so it delegates to the original rather
        // than to this rebuilt copy.
        TracingInterceptor interceptor = new TracingInterceptor(name, component);
        component =
            new b_2<>(
                name,
                component.b,
                component.c,
                component.d,
                component.e,
                interceptor,
                component.g);
      }
      components.add(component);
    }
    return components;
  }
}
