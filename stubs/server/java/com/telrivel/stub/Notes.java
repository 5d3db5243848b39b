// Part of the stand-in server (see StubServer): the notes of each user's trackers (kept in the trackers themselves).
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Reads and edits the "note" of the trackers that {@link Trackers} holds. */
public class Notes {
    private final StubServer server;
    private final Trackers trackers;

    Notes(StubServer server, Trackers trackers) {
        this.server = server;
        this.trackers = trackers;
    }

    void register() {
        server.route("GET", "/common/v1/notes", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            List<JsonObject> withNotes = new ArrayList<>();
            for (JsonObject t : trackers.of(me)) if (!Accounts.str(noteOf(t), "body").isEmpty()) withNotes.add(t);
            withNotes.sort(Comparator.comparing(Trackers::day).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject t : withNotes) out.add(view(t));
            return out;
        });
        server.route("PUT", "/common/v1/notes/{id}", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject t = trackers.find(me, r.id("id"));
            if (t == null) return StubServer.Reply.error(404, "No such tracker");
            JsonObject note = noteOf(t);
            if (!note.has("id")) {
                note.addProperty("id", server.nextId());
                note.addProperty("itp_tracker_id", r.id("id"));
                note.addProperty("patient_id", me);
                note.addProperty("date", Trackers.day(t));
                t.add("note", note);
            }
            note.addProperty("body", Accounts.str(r.json(), "body"));
            return view(t);
        });
    }

    /** The tracker's note object, or a new empty one (not stored) when it has none. */
    private static JsonObject noteOf(JsonObject tracker) {
        return tracker.has("note") && tracker.get("note").isJsonObject() ? tracker.getAsJsonObject("note") : new JsonObject();
    }

    /** A note as the API sends it: the tracker's id and day with the note's body. */
    private static JsonObject view(JsonObject tracker) {
        JsonObject o = new JsonObject();
        o.add("id", tracker.get("id"));
        o.addProperty("date", Trackers.day(tracker));
        o.addProperty("body", Accounts.str(noteOf(tracker), "body"));
        return o;
    }
}
