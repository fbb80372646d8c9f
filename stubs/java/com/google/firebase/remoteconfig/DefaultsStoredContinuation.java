// Stand-in for Firebase remote config's step after defaults are stored: completes with nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class DefaultsStoredContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final DefaultsStoredContinuation INSTANCE = new DefaultsStoredContinuation();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
