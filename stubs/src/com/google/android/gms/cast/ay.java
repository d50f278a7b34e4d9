package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

/**
 * Stand-in for the Cast library's media request base: zza(client) runs the request once; the
 * result is set by the request itself or by the receiving device answering through h.
 */
abstract class ay {
    protected final Consumer<Result> h = this::zza;
    private Result result;

    ay(GoogleApiClient client) {
    }

    protected abstract void zza(Api.zzb client);

    public final void zza(Result r) {
        result = r;
    }

    protected final Result zzq(Status status) {
        return status;
    }

    final Status getStatus() {
        return result == null ? null : result.getStatus();
    }
}
