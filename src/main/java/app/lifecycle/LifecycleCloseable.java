package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/**
 * close() drops the IOException clause, so implementations cannot throw it and callers need no
 * catch.
 */
public interface LifecycleCloseable extends Closeable, LifecycleObserver, OptionalModuleApi {
    // Closed automatically when the observed lifecycle owner is destroyed.
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
