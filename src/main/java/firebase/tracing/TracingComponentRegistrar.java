/*
 * Rebuilds a registrar's component list so that each named component gets a factory wrapped in a
 * trace section. Unnamed components pass through as they are, and the original order is kept.
 */
package firebase.tracing;

import com.google.firebase.components.ComponentRegistrar;


import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

/** Wraps named components so that their creation is traced. */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
    ArrayList<Component<?>> components = new ArrayList();
    for (Component<?> component : componentRegistrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        TracingInterceptor interceptor = new TracingInterceptor(name, component);
        // withFactory gives a component whose factory is the interceptor, and the interceptor
        // keeps the unwrapped component so it can call the original factory.
        component = ((Component) component).withFactory(interceptor);
      }
      components.add(component);
    }
    return components;
  }
}
