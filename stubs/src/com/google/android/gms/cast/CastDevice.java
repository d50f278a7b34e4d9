package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Stand-in for the Cast library's CastDevice, acting as the receiving device: it keeps each
 * command it is sent with the target client set for it, and answers success (status 0).
 */
public class CastDevice {
    public final List<JSONObject> commands = new ArrayList<>();
    public final List<GoogleApiClient> targets = new ArrayList<>();
    public final String name;

    public CastDevice(String name) {
        this.name = name;
    }

    public void receive(JSONObject command, GoogleApiClient target, Consumer<Result> reply) {
        commands.add(command);
        targets.add(target);
        reply.accept(new Status(0));
    }
}
