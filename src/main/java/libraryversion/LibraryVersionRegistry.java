/*
 * Keeps a set of library versions and hands it out as a read-only view.
 */
package libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final HashSet<LibraryVersionValue> libraries = new HashSet();

    public LibraryVersionRegistry() {
    }

    /**
     * The returned view stays live, so later additions show through. The lock covers only creating
     * the view, not iterating over it.
     */
    public Set<LibraryVersionValue> getLibraries() {
        synchronized(this.libraries) {
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
