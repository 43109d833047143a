/*
 * Chooses by id which registrar method builds the result from the container. An id of 0 calls
 * TransportRegistrar.a, and any other id calls FirebaseInstallationsRegistrar.a.
 */
package ub;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import gb.e_2;
import gb.u_2;

public final class a_2 implements e_2 {

  public final int id;

  public a_2(int id) {
    this.id = id;
  }

  @Override
  public final Object e(u_2 container) {
    int id = this.id;
    return id != 0 ? FirebaseInstallationsRegistrar.a(container) : TransportRegistrar.a(container);
  }
}
