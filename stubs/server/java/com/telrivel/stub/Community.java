// Part of the stand-in server (see StubServer): the community's conversations, replies, reports and public profiles.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Conversations (each with its replies) and reports of posts, in memory. */
public class Community {
    private final StubServer server;
    /** Conversations in posting order; each holds "replies", an array of reply objects. */
    public final List<JsonObject> conversations = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();

    Community(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/common/v1/conversations", r -> {
            if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            return newestFirst(null);
        });
        server.route("GET", "/common/v1/conversations/{id}", r -> {
            if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject c = conversation(r.id("id"));
            return c == null ? StubServer.Reply.error(404, "No such conversation") : view(c);
        });
        server.route("POST", "/common/v1/conversations", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject body = r.json();
            JsonObject c = post(me, body);
            if (c == null) return StubServer.Reply.error(422, "Text is required");
            c.addProperty("title", Accounts.str(body, "title"));
            c.add("photo", body.has("photo") ? body.get("photo") : null);
            c.add("replies", new JsonArray());
            conversations.add(c);
            return view(c);
        });
        server.route("POST", "/common/v1/conversations/{id}/replies", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject c = conversation(r.id("id"));
            if (c == null) return StubServer.Reply.error(404, "No such conversation");
            JsonObject reply = post(me, r.json());
            if (reply == null) return StubServer.Reply.error(422, "Text is required");
            c.getAsJsonArray("replies").add(reply);
            return view(reply);
        });
        server.route("POST", "/common/v1/reports", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject body = r.json();
            String reason = Accounts.str(body, "reason");
            if (reason.isEmpty()) return StubServer.Reply.error(422, "A reason is required");
            JsonElement postId = body.get("post_id");
            if (postId != null && !postId.isJsonNull() && findPost(postId.getAsLong()) == null)
                return StubServer.Reply.error(404, "No such post");
            JsonObject report = new JsonObject();
            report.addProperty("id", server.nextId());
            report.add("post_id", postId);
            report.addProperty("reason", reason);
            report.addProperty("user_id", me);
            reports.add(report);
            return report;
        });
        server.route("GET", "/common/v1/profiles/{id}", r -> {
            if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject user = server.accounts.users.get(r.id("id"));
            if (user == null) return StubServer.Reply.error(404, "No such user");
            JsonObject profile = new JsonObject();
            profile.add("id", user.get("id"));
            profile.addProperty("name", nameOf(r.id("id")));
            profile.add("avatar", user.get("avatar"));
            profile.add("conversations", newestFirst(r.id("id")));
            return profile;
        });
    }

    /** A new post (conversation or reply) by [user] with the body's text, or null when the text is empty. */
    private JsonObject post(long user, JsonObject body) {
        String text = Accounts.str(body, "text");
        if (text.isEmpty()) return null;
        JsonObject p = new JsonObject();
        p.addProperty("id", server.nextId());
        p.addProperty("text", text);
        p.addProperty("user_id", user);
        p.addProperty("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return p;
    }

    private JsonArray newestFirst(Long user) {
        JsonArray out = new JsonArray();
        for (int i = conversations.size() - 1; i >= 0; i--) {
            JsonObject c = conversations.get(i);
            if (user == null || c.get("user_id").getAsLong() == user) out.add(view(c));
        }
        return out;
    }

    private JsonObject conversation(long id) {
        for (JsonObject c : conversations) if (c.get("id").getAsLong() == id) return c;
        return null;
    }

    /** The conversation or reply with this id. */
    public JsonObject findPost(long id) {
        for (JsonObject c : conversations) {
            if (c.get("id").getAsLong() == id) return c;
            for (JsonElement reply : c.getAsJsonArray("replies"))
                if (reply.getAsJsonObject().get("id").getAsLong() == id) return reply.getAsJsonObject();
        }
        return null;
    }

    /** A copy of the post with its author's current name (and its replies' authors). */
    private JsonObject view(JsonObject post) {
        JsonObject v = post.deepCopy();
        v.addProperty("author_name", nameOf(post.get("user_id").getAsLong()));
        if (v.has("replies"))
            for (JsonElement reply : v.getAsJsonArray("replies"))
                reply.getAsJsonObject().addProperty("author_name", nameOf(reply.getAsJsonObject().get("user_id").getAsLong()));
        return v;
    }

    /** First and last name, or the part of the email before "@" when the user has no name. */
    private String nameOf(long user) {
        JsonObject u = server.accounts.users.get(user);
        if (u == null) return "";
        String name = (Accounts.str(u, "first_name") + " " + Accounts.str(u, "last_name")).trim();
        return name.isEmpty() ? Accounts.str(u, "email").replaceAll("@.*", "") : name;
    }
}
