/*
 * The abstract name and version pair; LibraryVersion implements it by hand.
 */
package libraryversion;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LibraryVersionValue {
    public LibraryVersionValue() {
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
