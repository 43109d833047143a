/*
 * An immutable name and version pair, the concrete LibraryVersionValue built by the registration
 * helpers. The constructor rejects nulls, so equals, hashCode and toString can read both fields
 * without null checks.
 */
package libraryversion;

public final class LibraryVersion extends LibraryVersionValue {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return result;
        } else if (!(o instanceof LibraryVersionValue)) {
            return false;
        } else {
            LibraryVersionValue that = (LibraryVersionValue)o;
            result = this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
            return result;
        }
    }

    /**
     * Multiply-then-xor hash: ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash, with int
     * overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }
}
