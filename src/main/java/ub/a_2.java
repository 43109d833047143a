package ub;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class a_2 implements ComponentFactory {

  public final int id;

  public a_2(int id) {
    this.id = id;
  }

  @Override
  public final Object create(ComponentContainer container) {
    int id = this.id;
    // Zero selects the transport registrar; any other id selects the installations registrar.
    return id != 0 ? FirebaseInstallationsRegistrar.a(container) : TransportRegistrar.a(container);
  }
}
