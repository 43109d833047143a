/*
 * Builds a user-agent string from library name and version pairs. The set passed to the
 * constructor is formatted once, and each getUserAgent call then appends whatever the registry
 * holds at that moment.
 */
package libraryversion;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionUserAgent implements UserAgentPublisher {
    public final String userAgent;
    public final LibraryVersionRegistry container;

    public LibraryVersionUserAgent(Set<LibraryVersionValue> libraryVersions, LibraryVersionRegistry container) {
        this.userAgent = buildUserAgent(libraryVersions);
        this.container = container;
    }

    public static String buildUserAgent(Set<LibraryVersionValue> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionValue> iterator = libraryVersions.iterator();

        while(iterator.hasNext()) {
            LibraryVersionValue version = iterator.next();
            sb.append(version.getLibraryName()).append('/').append(version.getVersion());
            // A space goes only between entries, so {a/1, b/2} gives "a/1 b/2" and an empty set
            // gives "". The order follows the set's iterator, which is unspecified for a HashSet.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        Set<LibraryVersionValue> all = this.container.getLibraries();
        // With an empty registry the cached string is returned unchanged. Otherwise the registry's
        // entries follow after one space.
        return all.isEmpty() ? this.userAgent : this.userAgent + ' ' + buildUserAgent(this.container.getLibraries());
    }
}
