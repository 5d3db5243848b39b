// Part of the stand-in server (see StubServer): the app version check.
package com.telrivel.stub;

import com.google.gson.JsonObject;

/** GET /common/v1/version: whether the version in the app-version header ("android-4.87") is still supported. */
public class Versions {
    private final StubServer server;
    /** The oldest supported app version; tests may raise it. */
    public volatile String minVersion = "1.0";

    Versions(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/common/v1/version", r -> {
            String header = r.header("app-version");
            if (header == null || !header.startsWith("android-")) return StubServer.Reply.error(400, "No app-version header");
            JsonObject o = new JsonObject();
            o.addProperty("supported", compare(header.substring("android-".length()), minVersion) >= 0);
            o.addProperty("min_version", minVersion);
            return o;
        });
    }

    /** Compares dotted versions part by part as numbers ("4.87" > "4.9"); a part that is no number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
