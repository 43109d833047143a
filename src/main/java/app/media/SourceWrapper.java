/*
 * Adapts a DataSource.Factory to Provider, so each getSource call gets its data source from the
 * wrapped factory's createDataSource.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSource;

public final class SourceWrapper implements Provider {
   public final DataSource.Factory wrapped;

   public SourceWrapper(DataSource.Factory factory) {
      super();
      this.wrapped = factory;
   }

   public final DataSource getSource() {
      return this.wrapped.createDataSource();
   }
}
