package app.media;

import data.DataSource;

/**
 * Supplies a DataSource on demand; SourceWrapper adapts a DataSource.Factory to this interface.
 */
public interface Provider {
   DataSource getSource();
}
