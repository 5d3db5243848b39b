// Part of the stand-in server (see StubServer): the ITP trackers of each user.
package com.telrivel.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Trackers per user id, as the JSON objects the API sends and receives (keys as in ItpTrackers). */
public class Trackers {
    private final StubServer server;
    public final Map<Long, List<JsonObject>> byUser = new LinkedHashMap<>();

    Trackers(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/itp/v2/itp-trackers/date/{date}", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject tracker = onDate(me, r.params.get("date"));
            if (tracker == null) return StubServer.Reply.error(404, "No tracker on this date");
            JsonObject copy = tracker.deepCopy();
            String expand = r.query.getOrDefault("expand", "");
            if (!expand.contains("medications")) copy.remove("medications");
            if (!expand.contains("dailyStress")) copy.remove("dailyStress");
            return copy;
        });
        server.route("POST", "/itp/v2/itp-trackers", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject tracker = r.json();
            long now = System.currentTimeMillis() / 1000;
            tracker.addProperty("id", server.nextId());
            tracker.addProperty("patient_id", me);
            tracker.addProperty("created_at", now);
            tracker.addProperty("updated_at", now);
            image(tracker);
            of(me).add(tracker);
            return tracker;
        });
        server.route("PUT", "/itp/v2/itp-trackers/{id}", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject tracker = find(me, r.id("id")), body = r.json();
            if (tracker == null) return StubServer.Reply.error(404, "No such tracker");
            if (body.has("date") && !day(body).equals(day(tracker)) && onDate(me, day(body)) != null)
                return StubServer.Reply.error(409, "Another of the user's trackers is on that day");
            for (String key : body.keySet())
                if (!key.equals("id") && !key.equals("patient_id") && !key.equals("created_at")) tracker.add(key, body.get(key));
            image(tracker);
            tracker.addProperty("updated_at", System.currentTimeMillis() / 1000);
            return tracker;
        });
        server.route("DELETE", "/itp/v2/itp-trackers/{id}", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject tracker = find(me, r.id("id"));
            if (tracker == null) return StubServer.Reply.error(404, "No such tracker");
            of(me).remove(tracker);
            return new StubServer.Reply(204, null);
        });
    }

    /** The user's trackers (a live list; empty when none). */
    public List<JsonObject> of(long userId) {
        return byUser.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public JsonObject find(long userId, long id) {
        for (JsonObject t : of(userId)) if (t.get("id").getAsLong() == id) return t;
        return null;
    }

    /** Sets image_base_url and image_path from the uploaded file the tracker's image names; removes both when none. */
    private void image(JsonObject tracker) {
        JsonObject image = tracker.has("image") && tracker.get("image").isJsonObject() ? tracker.getAsJsonObject("image") : new JsonObject();
        String id = Accounts.str(image, "id");
        Object[] file = id.isEmpty() ? null : server.tracking.files.get(Long.parseLong(id));
        if (file == null) {
            tracker.remove("image_base_url");
            tracker.remove("image_path");
            return;
        }
        tracker.addProperty("image_base_url", server.url() + "common/v1/files/" + id);
        tracker.addProperty("image_path", (String) file[0]);
    }

    /** The day of a tracker: the "yyyy-MM-dd" part of its date, or "" when it has none. */
    public static String day(JsonObject tracker) {
        String date = Accounts.str(tracker, "date");
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** The user's tracker of that day ("yyyy-MM-dd", or a date-time on that day), or null. */
    public JsonObject onDate(long userId, String date) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        for (JsonObject t : of(userId)) if (day(t).equals(day)) return t;
        return null;
    }
}
