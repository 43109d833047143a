/*
 * Supplies a DataSource on demand through its single method getSource.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;

public interface Provider {
   DataSource getSource();
}
