/*
 * Builds one of three objects, depending on its constructor and the method called. The
 * four-argument constructor wires ad-component providers from a root component and serves zza. The
 * nine-argument constructor stores nine arguments and serves get or provide. get resolves all nine
 * as Providers in field order and passes them positionally to a new Dispatcher. provide builds a
 * CoreService from the same positions, but passes three of them wrapped by LazyWrapper.wrap
 * instead of resolving them.
 */
package app.dispatch;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ta_2;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzejv;
import com.google.android.gms.internal.ads.zzexr;
import com.google.android.gms.internal.ads.zzext;
import com.google.android.gms.internal.ads.zzeyr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzgwd;
import com.google.android.gms.internal.ads.zzgwe;
import com.google.android.gms.internal.ads.zzgwf;
import com.google.android.gms.internal.ads.zzgwr;

import java.util.concurrent.Executor;

import backend.BackendRegistry;
import core.ContextModule;
import core.CoreService;
import core.FileStore;
import core.RequestQueue;
import core.ServiceConnector;
import core.SessionRegistry;
import core.StatusReporter;
import inject.Provider;
import lazy.Lazy;
import lazy.LazyWrapper;
import lazy.SQLiteEventStore;
import store.MetricsStore;
import app.callbacks.WorkStore;
import sync.TaskExecutor;
import time.Clock;

/**
 * Holds nine dependencies; depending on the constructor used it acts as an ad component,
 * a factory for {@link Dispatcher} or a provider for {@link CoreService}.
 */
public final class ServiceFactory implements
        com.google.android.datatransport.runtime.dagger.internal.b_2,
        zzext,
        SQLiteEventStore {

    /**
     * Outside the ad path these field names are only positional slots, so the order of constructor
     * arguments decides which dependency lands where.
     */
    public final Object parent;
    public final Object self;
    public final Object context;
    public final Object settings;
    public final Object executor;
    public final Object clientProvider;
    public final Object cacheProvider;
    public final Object storeProvider;
    public final Object syncProvider;

    /**
     * Each provider is built only after the providers it takes as input, so reordering these steps
     * would pass unset fields.
     */
    public ServiceFactory(ta_2 root, Context context, String tag, zzq settings0) {
        this.parent = root;
        // self holds this object; zza never reads it.
        this.self = this;
        this.context = zzgwf.zza(context);
        this.settings = zzgwf.zza(settings0);
        this.executor = zzgwf.zza(tag);
        zzgwr client = root.l;
        this.clientProvider = zzgwd.zzc(new zzejn(client));
        this.cacheProvider = zzgwd.zzc(new zzeyr(root.v0));
        zzgwr v0Provider = root.m;
        zzgwe nSingleton = root.N;
        zzfak singleton = zzfak.zza();
        zzgwr clientRef = (zzgwr) clientProvider;
        zzgwr cacheRef = (zzgwr) cacheProvider;
        // Needs context, clientProvider and cacheProvider from the steps above, plus three values
        // from the root.
        this.storeProvider = zzgwd.zzc(new zzexr((zzgwr) this.context, v0Provider, nSingleton, clientRef, cacheRef, singleton));
        zzchm rootInfo = root.h;
        zzgwr oProvider = root.O;
        zzgwr sProvider = root.S;
        // Depends on every earlier slot, so it is created last.
        this.syncProvider = zzgwd.zzc(new zzejv((zzgwr) this.context, (zzgwr) this.settings, (zzgwr) this.executor, (zzgwr) this.storeProvider, clientRef, cacheRef, rootInfo, oProvider, sProvider));
    }

    /**
     * Stores the arguments unchanged. get needs every argument to be a Provider. provide needs a
     * ContextModule first and SQLiteEventStore for the rest.
     */
    public ServiceFactory(Object parent, Object self, Object context, Object settings, Object executor, Object clientProvider, Object cacheProvider, Object storeProvider, Object syncProvider) {
        this.parent = parent;
        this.self = self;
        this.context = context;
        this.settings = settings;
        this.executor = executor;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public zzeju zza() {
        // Expects syncProvider to be a zzgwr, as the four-argument constructor sets it.
        return (zzeju) ((zzgwr) syncProvider).zzb();
    }

    @Override
    public Object get() {
        Context appContext = (Context) ((Provider) parent).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) self).get();
        WorkStore workStore = (WorkStore) ((Provider) context).get();
        ResultListener resultListener = (ResultListener) ((Provider) settings).get();
        Executor runExecutor = (Executor) ((Provider) executor).get();
        TaskExecutor taskExecutor = (TaskExecutor) ((Provider) clientProvider).get();
        Clock clock = (Clock) ((Provider) cacheProvider).get();
        // Two Clock values are drawn from separate slots and passed in this order to Dispatcher.
        Clock secondClock = (Clock) ((Provider) storeProvider).get();
        MetricsStore metricsStore = (MetricsStore) ((Provider) syncProvider).get();
        return new Dispatcher(appContext, backendRegistry, workStore, resultListener, runExecutor, taskExecutor, clock, secondClock, metricsStore);
    }

    @Override
    public Object provide() {
        Object appContext = ((ContextModule) parent).getContext();
        Object sessionRegistry = ((SQLiteEventStore) self).provide();
        Object connector = ((SQLiteEventStore) context).provide();
        // settings, cacheProvider and storeProvider are passed as Lazy wrappers; the other six
        // slots are provided right away.
        Lazy settingsLazy = LazyWrapper.wrap((SQLiteEventStore) settings);
        Object queue = ((SQLiteEventStore) executor).provide();
        Object reporter = ((SQLiteEventStore) clientProvider).provide();
        Lazy cacheLazy = LazyWrapper.wrap((SQLiteEventStore) cacheProvider);
        Lazy storeLazy = LazyWrapper.wrap((SQLiteEventStore) storeProvider);
        Object fileStore = ((SQLiteEventStore) syncProvider).provide();
        return new CoreService((Context) appContext, (SessionRegistry) sessionRegistry, (ServiceConnector) connector, settingsLazy, (RequestQueue) queue, (StatusReporter) reporter, cacheLazy, storeLazy, (FileStore) fileStore);
    }
}
