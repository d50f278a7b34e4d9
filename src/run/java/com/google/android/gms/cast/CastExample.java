/*
 * Builds a Cast client through GoogleApiClient under Robolectric, then sends six media requests in
 * turn through one shared player and device, whose queue starts as items 10, 20, 30 and 40. For
 * each request it prints the status code and either the first command the device recorded during
 * that request or that nothing was sent.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the caller's part: builds the Cast client through a, then runs a few media requests
 * against a device stand-in and prints what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class CastExample {
    @Test
    public void run() {
        // This one key object registers the API and is passed to zza below to get back the client
        // built for it.
        Api.zzc<zze> key = new Api.zzc<>();
        CastDevice device = new CastDevice("Living room");
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(new Api<>("Cast.API", new a(), key), new Cast.CastOptions(device, new Cast.Listener(), 1)).build();
        zze cast = client.zza(key);
        System.out.println("client: device " + cast.device.name + ", flags " + cast.flags);

        RemoteMediaPlayer player = new RemoteMediaPlayer(device);
        player.setMediaStatus(new MediaStatus(new MediaQueueItem(10), new MediaQueueItem(20), new MediaQueueItem(30), new MediaQueueItem(40)));
        // The ah case passes null where the others pass the client, which is what its label calls
        // no target.
        run("ab next", new ab(player, client, client, null), cast, device);
        run("ag move 20 to 2", new ag(player, client, 20, 2, client, null), cast, device);
        run("ae remove 30", new ae(player, client, 30, client, null), cast, device);
        run("ae remove 99", new ae(player, client, 99, client, null), cast, device);
        run("am volume 2.0", new am(player, client, client, 2.0, null), cast, device);
        run("ah pause, no target", new ah(player, client, null, null), cast, device);
    }

    private static void run(String name, ay request, zze cast, CastDevice device) {
        // The count is taken before the request, so index sent is the first command this request
        // added, if it added any.
        int sent = device.commands.size();
        request.zza(cast);
        // A count that did not grow means this request sent nothing.
        System.out.println(name + ": status " + request.getStatus().getStatusCode() + (device.commands.size() > sent ? ", sent " + device.commands.get(sent) : ", nothing sent"));
    }
}
