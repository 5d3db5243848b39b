// Part of the stand-in server (see StubServer): the medication catalogue, each user's medications and the
// medications taken on a tracker.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue holds shared medications (no owner_id) and those a user created (seen only by that user).
 * preventive is 1 for a preventive medication, 0 for an as-needed one.
 */
public class Medications {
    private final StubServer server;
    private final Trackers trackers;
    public final List<JsonObject> catalogue = new ArrayList<>();
    /** Medication ids in each user's list. */
    public final Map<Long, List<Long>> byUser = new LinkedHashMap<>();

    Medications(StubServer server, Trackers trackers) {
        this.server = server;
        this.trackers = trackers;
        for (String name : new String[]{"Eltrombopag", "Romiplostim", "Avatrombopag", "Fostamatinib"}) add(name, 1, null);
        for (String name : new String[]{"Prednisone", "Dexamethasone", "IVIG", "Tranexamic acid"}) add(name, 0, null);
    }

    void register() {
        server.route("GET", "/common/v1/medications", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonArray out = new JsonArray();
            for (JsonObject m : catalogue) if (visible(m, me)) out.add(m);
            return out;
        });
        server.route("POST", "/common/v1/medications", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject body = r.json();
            String name = Accounts.str(body, "name");
            if (name.isEmpty()) return StubServer.Reply.error(422, "The medication's name is required");
            JsonObject m = add(name, body.has("preventive") && !body.get("preventive").isJsonNull() ? body.get("preventive").getAsInt() : 0, me);
            of(me).add(m.get("id").getAsLong());
            return m;
        });
        server.route("GET", "/common/v1/user-medications", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            return listOf(me);
        });
        server.route("PUT", "/common/v1/user-medications", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            List<Long> ids = of(me);
            ids.clear();
            for (JsonElement e : JsonParser.parseString(r.text()).getAsJsonArray()) {
                JsonObject m = byId(e.getAsJsonObject().get("id").getAsLong());
                if (m != null && visible(m, me) && !ids.contains(m.get("id").getAsLong())) ids.add(m.get("id").getAsLong());
            }
            return listOf(me);
        });
        server.route("PUT", "/common/v1/trackers/{id}/medications", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject tracker = trackers.find(me, r.id("id"));
            if (tracker == null) return StubServer.Reply.error(404, "No such tracker");
            JsonArray taken = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.text()).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject m = in.has("medication_id") ? byId(in.get("medication_id").getAsLong()) : null;
                int count = in.has("count") && !in.get("count").isJsonNull() ? in.get("count").getAsInt() : 0;
                if (m == null || !visible(m, me) || count <= 0) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("medication_id", m.get("id").getAsLong());
                entry.addProperty("name", m.get("name").getAsString());
                entry.addProperty("count", count);
                entry.addProperty("preventive", m.get("preventive").getAsInt());
                taken.add(entry);
            }
            tracker.add("medications", taken);
            return taken;
        });
    }

    private JsonObject add(String name, int preventive, Long owner) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.nextId());
        m.addProperty("name", name);
        m.addProperty("preventive", preventive);
        m.addProperty("owner_id", owner);
        catalogue.add(m);
        return m;
    }

    private static boolean visible(JsonObject m, long userId) {
        return m.get("owner_id").isJsonNull() || m.get("owner_id").getAsLong() == userId;
    }

    public JsonObject byId(long id) {
        for (JsonObject m : catalogue) if (m.get("id").getAsLong() == id) return m;
        return null;
    }

    /** The ids in the user's list (a live list). */
    public List<Long> of(long userId) {
        return byUser.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonArray listOf(long userId) {
        JsonArray out = new JsonArray();
        for (long id : of(userId)) out.add(byId(id));
        return out;
    }
}
