package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the Cast library's Cast: the options the client is built from (see a) and the
 * listener type they carry.
 */
public final class Cast {
    public static class Listener {
    }

    public static final class CastOptions implements Api.ApiOptions.HasOptions {
        final CastDevice a;
        final Listener b;
        final int c;

        public CastOptions(CastDevice device, Listener listener, int flags) {
            a = device;
            b = listener;
            c = flags;
        }
    }
}
