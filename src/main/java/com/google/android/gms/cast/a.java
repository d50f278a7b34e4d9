/*
 * Implements the Api.zza factory that builds a zze. The generic override narrows its Object
 * options to Cast.CastOptions and defers to the typed overload, which checks them and passes their
 * fields a, c and b, in that order, with the other arguments to zze.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzx;

final class a extends Api.zza {
    @Override
    public final Api.zzb zza(Context context, Looper looper, zzf internalConfig, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A non-null obj of any other type fails this cast with ClassCastException; null passes
        // the cast and reaches the check below.
        return zza(context, looper, internalConfig, (Cast.CastOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }

    public final zze zza(Context context, Looper looper, zzf internalConfig, Cast.CastOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        zzx.zzb(options, "Setting the API options is required.");
        return new zze(context, looper, internalConfig, options.a, options.c, options.b, connectionCallbacks, onConnectionFailedListener);
    }

}
