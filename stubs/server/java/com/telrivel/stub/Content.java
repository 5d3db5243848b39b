// Part of the stand-in server (see StubServer): news and favourites, inspiration, survey answers and feedback.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Content the server holds (news, inspiration stories and messages, survey questions) and what users send back. */
public class Content {
    private final StubServer server;
    public final List<JsonObject> news = new ArrayList<>();
    public final Map<Long, Set<Long>> favorites = new HashMap<>();
    public final List<JsonObject> stories = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> questions = new ArrayList<>();
    /** The latest survey answers of each user: question id -> answer. */
    public final Map<Long, Map<Long, String>> surveyAnswers = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();

    Content(StubServer server) {
        this.server = server;
        news.add(item("New ITP treatment guide", "The updated guide explains the treatment options."));
        news.add(item("Platelet count and exercise", "What to keep in mind when you train."));
        stories.add(item("Back on the bike", "How Anna returned to cycling after her diagnosis."));
        messages.add(item("Today", "Small steps still move you forward."));
        JsonObject q = new JsonObject();
        q.addProperty("id", server.nextId());
        q.addProperty("text", "How do you feel today?");
        JsonArray answers = new JsonArray();
        for (String a : new String[]{"Good", "So-so", "Bad"}) answers.add(a);
        q.add("answers", answers);
        questions.add(q);
    }

    /** A new content item with a fresh id. */
    public JsonObject item(String title, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("id", server.nextId());
        o.addProperty("title", title);
        o.addProperty("text", text);
        return o;
    }

    void register() {
        server.route("GET", "/common/v1/news", r -> newsOf(r, false));
        server.route("GET", "/common/v1/news/favorites", r -> newsOf(r, true));
        server.route("POST", "/common/v1/news/{id}/favorite", r -> favorite(r, true));
        server.route("DELETE", "/common/v1/news/{id}/favorite", r -> favorite(r, false));
        server.route("GET", "/common/v1/inspiration/stories", r -> list(r, stories));
        server.route("GET", "/common/v1/inspiration/messages", r -> list(r, messages));
        server.route("GET", "/common/v1/survey", r -> list(r, questions));
        server.route("POST", "/common/v1/survey/answers", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            Map<Long, String> given = new HashMap<>();
            for (JsonElement e : r.json().getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = byId(questions, a.get("question_id").getAsLong());
                String answer = Accounts.str(a, "answer");
                if (q == null || !q.getAsJsonArray("answers").contains(new JsonPrimitive(answer)))
                    return StubServer.Reply.error(422, "Unknown question or answer");
                given.put(q.get("id").getAsLong(), answer);
            }
            if (given.size() != questions.size()) return StubServer.Reply.error(422, "Please answer every question");
            surveyAnswers.put(me, given);
            return r.json();
        });
        server.route("POST", "/common/v1/feedback", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            String message = Accounts.str(r.json(), "message");
            if (message.isEmpty()) return StubServer.Reply.error(422, "The message is empty");
            JsonObject f = new JsonObject();
            f.addProperty("id", server.nextId());
            f.addProperty("user_id", me);
            f.addProperty("message", message);
            feedback.add(f);
            return f;
        });
    }

    private Object list(StubServer.Request r, List<JsonObject> items) {
        if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(o);
        return out;
    }

    /** The news (or only the user's favourites), each with "favorite" set for this user. */
    private Object newsOf(StubServer.Request r, boolean favoritesOnly) {
        Long me = server.accounts.userOf(r);
        if (me == null) return StubServer.Reply.error(401, "Not signed in");
        Set<Long> mine = favoritesOf(me);
        JsonArray out = new JsonArray();
        for (JsonObject n : news) {
            boolean favorite = mine.contains(n.get("id").getAsLong());
            if (favoritesOnly && !favorite) continue;
            JsonObject v = n.deepCopy();
            v.addProperty("favorite", favorite);
            out.add(v);
        }
        return out;
    }

    private Object favorite(StubServer.Request r, boolean mark) {
        Long me = server.accounts.userOf(r);
        if (me == null) return StubServer.Reply.error(401, "Not signed in");
        JsonObject n = byId(news, r.id("id"));
        if (n == null) return StubServer.Reply.error(404, "No such news");
        if (mark) favoritesOf(me).add(r.id("id"));
        else favoritesOf(me).remove(r.id("id"));
        JsonObject v = n.deepCopy();
        v.addProperty("favorite", mark);
        return v;
    }

    public Set<Long> favoritesOf(long user) {
        return favorites.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private static JsonObject byId(List<JsonObject> items, long id) {
        for (JsonObject o : items) if (o.get("id").getAsLong() == id) return o;
        return null;
    }
}
