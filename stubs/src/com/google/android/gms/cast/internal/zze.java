package com.google.android.gms.cast.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Stand-in for the Cast library's Cast client: keeps the device, flags and listener it is built
 * with; it never connects.
 */
public class zze implements Api.zzb {
    public final CastDevice device;
    public final int flags;
    public final Cast.Listener listener;

    public zze(Context context, Looper looper, zzf config, CastDevice device, int flags, Cast.Listener listener, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
        this.device = device;
        this.flags = flags;
        this.listener = listener;
    }

    public void zza(GoogleApiClient.zza callbacks) {
    }

    public void disconnect() {
    }

    /**
     * Gives false in this stub even after connect, unlike the Cast client, which reports true once
     * its connection is made.
     */
    public boolean isConnected() {
        return false;
    }

    public void zza(zzp accountAccessor, Set<Scope> scopes) {
    }

    public boolean zzmE() {
        return false;
    }

    public boolean zznb() {
        return false;
    }

    public Intent zznc() {
        return null;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public IBinder zzoT() {
        return null;
    }
}
