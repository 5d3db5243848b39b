// Part of the stand-in server (see StubServer): the user's doctor link, invitations of doctors and the doctor's
// messages to the user.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A user's link is kept on the user as pending_doctor_id (invited or chosen in the search, not yet accepted) or
 * doctor_id (accepted).
 */
public class DoctorLinks {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final StubServer server;
    /** The doctors, by id: those users invited and those the search finds. */
    public final Map<Long, JsonObject> doctors = new LinkedHashMap<>();
    /** The doctor's messages, by user id, oldest first. */
    public final Map<Long, List<JsonObject>> messages = new HashMap<>();

    DoctorLinks(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/common/v1/doctor", r -> {
            Long me = server.accounts.userOf(r);
            return me == null ? StubServer.Reply.error(401, "Not signed in") : link(me);
        });
        server.route("POST", "/common/v1/doctor/invite", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject body = r.json();
            String email = Accounts.str(body, "email"), name = Accounts.str(body, "name");
            if (!EMAIL.matcher(email).matches()) return StubServer.Reply.error(422, "A valid email is required");
            JsonObject doctor = new JsonObject();
            long id = server.nextId();
            int space = name.indexOf(' ');
            doctor.addProperty("id", id);
            doctor.addProperty("first_name", space < 0 ? name : name.substring(0, space));
            if (space >= 0) doctor.addProperty("last_name", name.substring(space + 1).trim());
            doctor.addProperty("email", email);
            doctor.addProperty("specialization", Accounts.str(body, "specialization"));
            doctors.put(id, doctor);
            JsonObject user = server.accounts.users.get(me);
            user.remove("doctor_id");
            user.addProperty("pending_doctor_id", id);
            return link(me);
        });
        server.route("POST", "/common/v1/doctor/{id}", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            if (!doctors.containsKey(r.id("id"))) return StubServer.Reply.error(404, "No such doctor");
            JsonObject user = server.accounts.users.get(me);
            user.remove("doctor_id");
            user.addProperty("pending_doctor_id", r.id("id"));
            return link(me);
        });
        server.route("DELETE", "/common/v1/doctor", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject user = server.accounts.users.get(me);
            user.remove("doctor_id");
            user.remove("pending_doctor_id");
            return link(me);
        });
        server.route("GET", "/common/v1/doctor/messages", r -> {
            Long me = server.accounts.userOf(r);
            return me == null ? StubServer.Reply.error(401, "Not signed in") : list(me);
        });
        server.route("POST", "/common/v1/doctor/messages/read", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            for (JsonObject m : of(me)) m.addProperty("read", true);
            return list(me);
        });
    }

    /** The doctor accepts the user's pending invitation. */
    public void accept(long userId) {
        JsonObject user = server.accounts.users.get(userId);
        user.add("doctor_id", user.remove("pending_doctor_id"));
    }

    /** The user's doctor writes to the user; the message is unread until the user opens the messages. */
    public JsonObject addMessage(long userId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.nextId());
        m.addProperty("text", text);
        m.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        m.addProperty("read", false);
        of(userId).add(m);
        return m;
    }

    public List<JsonObject> of(long userId) {
        return messages.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private JsonArray list(long userId) {
        JsonArray a = new JsonArray();
        for (JsonObject m : of(userId)) a.add(m);
        return a;
    }

    private JsonObject link(long userId) {
        JsonObject user = server.accounts.users.get(userId), o = new JsonObject();
        o.add("doctor", doctor(user, "doctor_id"));
        o.add("pendingDoctor", doctor(user, "pending_doctor_id"));
        return o;
    }

    private JsonObject doctor(JsonObject user, String key) {
        return user.has(key) && !user.get(key).isJsonNull() ? doctors.get(user.get(key).getAsLong()) : null;
    }
}
