package libraryversion;

import android.content.Context;

import component.Component;
import component.Dependency;
import component.InstanceFactory;

public final class LibraryVersionComponents {

    /**
     * The version is known up front, so the component wraps a prebuilt instance and declares no
     * dependencies.
     */
    public static Component<?> createComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersionValue.class);
        builder.kind = 1;
        builder.factory = new InstanceFactory(libraryVersion);
        return builder.build();
    }

    public static Component<?> createComponentWithProvider(String libraryName, LibraryVersionComponents.VersionProvider<Context> provider) {
        Component.Builder builder = Component.builder(LibraryVersionValue.class);
        builder.kind = 1;
        // Context is declared because LibraryVersionComponent fetches it from the container.
        builder.add(Dependency.of(Context.class));
        builder.factory = new LibraryVersionComponent(libraryName, provider);
        return builder.build();
    }

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }
}
