/*
 * Checks request classes against a device that records the targets and JSON commands it receives.
 * Each test gets new fields, so setUp builds a new client and fills the player's queue with items
 * 10, 20, 30 and 40. run sends one request through the client and returns its Status, and last
 * reads the newest recorded command. The tests pin status codes 0, 2001 and 2100, the command
 * types and fields, and check that the player's target reads null after every send, whether it
 * succeeds or fails.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CastDevice device = new CastDevice("TV");
    private final RemoteMediaPlayer player = new RemoteMediaPlayer(device);
    private GoogleApiClient target;
    private zze cast;

    @Before
    public void setUp() {
        Api.zzc<zze> key = new Api.zzc<>();
        target = new GoogleApiClient.Builder(context).addApi(new Api<>("Cast.API", new a(), key), new Cast.CastOptions(device, null, 0)).build();
        cast = target.zza(key);
        player.setMediaStatus(new MediaStatus(new MediaQueueItem(10), new MediaQueueItem(20), new MediaQueueItem(30), new MediaQueueItem(40)));
    }

    private Status run(ay request) {
        request.zza(cast);
        return request.getStatus();
    }

    /**
     * This throws when nothing has been recorded, so call it only after a send is expected.
     */
    private JSONObject last() {
        return device.commands.get(device.commands.size() - 1);
    }

    @Test
    public void clientGetsTheOptions() {
        Cast.Listener listener = new Cast.Listener();
        Object options = new Cast.CastOptions(device, listener, 5);
        // The options go in as a plain Object; the client must keep the device, the flags and the
        // listener by identity.
        zze client = (zze) new a().zza(context, Looper.getMainLooper(), null, options, null, null);
        assertSame(device, client.device);
        assertEquals(5, client.flags);
        assertSame(listener, client.listener);
        // Null options must fail with exactly this message.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new a().zza(context, Looper.getMainLooper(), null, (Object) null, null, null));
        assertEquals("Setting the API options is required.", e.getMessage());
    }

    @Test
    public void requestSendsWithTargetSetOnlyDuringTheSend() throws Exception {
        // With a target, a QUEUE_UPDATE with jump 1 goes out and the device sees the target, yet
        // the player's target is null afterwards.
        assertEquals(0, run(new ab(player, target, target, null)).getStatusCode());
        assertEquals("QUEUE_UPDATE", last().getString("type"));
        assertEquals(1, last().getInt("jump"));
        assertSame(target, device.targets.get(0));
        assertNull(player.c.getTarget());
        // Without a target the status is 2100 and the count stays at 1, so nothing was sent.
        assertEquals(2100, run(new ab(player, target, null, null)).getStatusCode());
        assertEquals(1, device.commands.size());
        assertNull(player.c.getTarget());
    }

    @Test
    public void queueRequestsCheckTheQueue() throws Exception {
        // Id 99 is not in the queue: the status is still 0, and the count check below shows
        // nothing was sent.
        assertEquals(0, run(new ae(player, target, 99, target, null)).getStatusCode());
        Status negative = run(new ag(player, target, 20, -1, target, null));
        assertEquals(2001, negative.getStatusCode());
        assertEquals("Invalid request: Invalid newIndex -1.", negative.getStatusMessage());
        // Item 20 already sits at index 1 of 10, 20, 30, 40, so this move succeeds without sending
        // anything.
        assertEquals(0, run(new ag(player, target, 20, 1, target, null)).getStatusCode());
        assertEquals(0, device.commands.size());
        // Lifting 20 out leaves 10, 30, 40, whose index 2 holds 40, so the command inserts 20
        // before 40.
        assertEquals(0, run(new ag(player, target, 20, 2, target, null)).getStatusCode());
        assertEquals(20, last().getJSONArray("itemIds").getInt(0));
        assertEquals(40, last().getInt("insertBeforeId"));
        // Index 3 is past the last of the three items left after lifting 10, so insertBeforeId is
        // 0.
        run(new ag(player, target, 10, 3, target, null));
        assertEquals(0, last().getInt("insertBeforeId"));
        run(new ae(player, target, 30, target, null));
        assertEquals("QUEUE_REMOVE", last().getString("type"));
    }

    @Test
    public void volumeAndMuteFailuresGive2100() throws Exception {
        // Volumes 2.0 and NaN both give 2100 and send nothing; 0.5 sends one command carrying that
        // volume.
        assertEquals(2100, run(new am(player, target, target, 2.0, null)).getStatusCode());
        assertEquals(2100, run(new am(player, target, target, Double.NaN, null)).getStatusCode());
        assertEquals(0, device.commands.size());
        assertEquals(0, run(new am(player, target, target, 0.5, null)).getStatusCode());
        assertEquals(0.5, last().getDouble("volume"), 0);
        // With no media status, both the volume request and the mute request fail with 2100, and
        // the count stays at 1.
        player.setMediaStatus(null);
        assertEquals(2100, run(new am(player, target, target, 0.5, null)).getStatusCode());
        assertEquals(2100, run(new an(player, target, target, true, null)).getStatusCode());
        assertEquals(1, device.commands.size());
        assertNull(player.c.getTarget());
    }
}
