/*
 * Builds Firebase components that each add one LibraryVersionValue to the set gathered under that
 * type. createComponent uses a fixed version, and createComponentWithProvider reads the version
 * from a Context when the component is created.
 */
package libraryversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    public static Component<?> createComponent(String libraryName, String version) {
        // A null name or version throws NullPointerException here, when the component is built,
        // not later when it is looked up.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        return Component.intoSet(libraryVersion, LibraryVersionValue.class);
    }

    public static Component<?> createComponentWithProvider(String libraryName, LibraryVersionComponents.VersionProvider<Context> provider) {
        Component.Builder builder = Component.intoSetBuilder(LibraryVersionValue.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, provider));
        return builder.build();
    }

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }
}
