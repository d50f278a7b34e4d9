package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Stand-in for the Cast library's media channel: each call sends, through the transport, a JSON
 * command of its type with its arguments by name (null ones left out) and the custom data.
 */
public class MediaChannel {
    private final RemoteMediaPlayer player;
    private final Transport transport;

    public MediaChannel(RemoteMediaPlayer player, Transport transport) {
        this.player = player;
        this.transport = transport;
    }

    /**
     * Commands here carry no requestId or media session id, unlike the Cast media protocol, where
     * each request holds a requestId that the receiver's answer repeats.
     */
    private void send(Consumer<Result> h, String type, JSONObject customData, Object... args) throws IOException {
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("type", type);
        for (int i = 0; i < args.length; i += 2) {
            if (args[i + 1] != null) {
                command.put((String) args[i], args[i + 1]);
            }
        }
        if (customData != null) {
            command.put("customData", customData);
        }
        transport.send(new JSONObject(command), h);
    }

    private static int[] ids(MediaQueueItem[] items) {
        return items == null ? null : Arrays.stream(items).mapToInt(MediaQueueItem::getItemId).toArray();
    }

    private void requireStatus() {
        if (player.getMediaStatus() == null) {
            throw new IllegalStateException("No media status.");
        }
    }

    public void zza(Consumer<Result> h, int itemId, long position, MediaQueueItem[] items, int jump, Integer repeatMode, JSONObject customData) throws IOException {
        send(h, "QUEUE_UPDATE", customData, "itemId", itemId, "position", position, "items", ids(items), "jump", jump, "repeatMode", repeatMode);
    }

    /**
     * LOAD puts contentId at the top level in this stub, while the Cast protocol nests it in a
     * media object.
     */
    public void zza(Consumer<Result> h, MediaInfo media, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) throws IOException {
        send(h, "LOAD", customData, "contentId", media.contentId, "autoplay", autoplay, "position", position, "activeTrackIds", activeTrackIds);
    }

    public void zza(Consumer<Result> h, int[] itemIds, JSONObject customData) throws IOException {
        send(h, "QUEUE_REMOVE", customData, "itemIds", itemIds);
    }

    public void zza(Consumer<Result> h, int[] itemIds, int insertBeforeId, JSONObject customData) throws IOException {
        send(h, "QUEUE_REORDER", customData, "itemIds", itemIds, "insertBeforeId", insertBeforeId);
    }

    public void zza(Consumer<Result> h, JSONObject customData) throws IOException {
        send(h, "PAUSE", customData);
    }

    public void zzb(Consumer<Result> h, JSONObject customData) throws IOException {
        send(h, "STOP", customData);
    }

    public void zzc(Consumer<Result> h, JSONObject customData) throws IOException {
        send(h, "PLAY", customData);
    }

    public void zza(Consumer<Result> h, long[] activeTrackIds) throws IOException {
        send(h, "SET_ACTIVE_TRACKS", null, "activeTrackIds", activeTrackIds);
    }

    public void zza(Consumer<Result> h, long position, int resumeState, JSONObject customData) throws IOException {
        send(h, "SEEK", customData, "position", position, "resumeState", resumeState);
    }

    public void zza(Consumer<Result> h, double volume, JSONObject customData) throws IOException {
        requireStatus();
        if (!(volume >= 0 && volume <= 1)) {
            throw new IllegalArgumentException("Volume must be from 0 to 1: " + volume);
        }
        // Volume goes as a bare number here, while the Cast protocol sends it as a volume object
        // with a level.
        send(h, "SET_VOLUME", customData, "volume", volume);
    }

    public void zza(Consumer<Result> h, boolean muted, JSONObject customData) throws IOException {
        requireStatus();
        send(h, "SET_MUTE", customData, "muted", muted);
    }

    public void zza(Consumer<Result> h) throws IOException {
        send(h, "GET_STATUS", null);
    }

    public void zza(Consumer<Result> h, TextTrackStyle style) throws IOException {
        send(h, "SET_TEXT_TRACK_STYLE", null, "fontScale", style.fontScale);
    }

    public void zza(Consumer<Result> h, MediaQueueItem[] items, int startIndex, int endIndex, long position, JSONObject customData) throws IOException {
        send(h, "QUEUE_LOAD", customData, "items", ids(items), "startIndex", startIndex, "endIndex", endIndex, "position", position);
    }

    public void zza(Consumer<Result> h, MediaQueueItem[] items, int index, int startIndex, int endIndex, long position, JSONObject customData) throws IOException {
        send(h, "QUEUE_INSERT", customData, "items", ids(items), "index", index, "startIndex", startIndex, "endIndex", endIndex, "position", position);
    }

    /**
     * Stand-in for the Cast library's message transport: sends commands to the receiving device on
     * behalf of the target client set by zzc.
     */
    public static class Transport {
        private final CastDevice device;
        private GoogleApiClient target;

        public Transport(CastDevice device) {
            this.device = device;
        }

        public void zzc(GoogleApiClient client) {
            target = client;
        }

        public GoogleApiClient getTarget() {
            return target;
        }

        void send(JSONObject command, Consumer<Result> reply) throws IOException {
            if (target == null) {
                throw new IOException("No target client set.");
            }
            device.receive(command, target, reply);
        }
    }
}
