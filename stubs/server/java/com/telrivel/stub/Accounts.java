// Part of the stand-in server (see StubServer): users and their tokens.
package com.telrivel.stub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Users by id and the bearer tokens issued to them. */
public class Accounts {
    private final StubServer server;
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, String> passwords = new HashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();

    Accounts(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/common/v1/auth/register", r -> {
            JsonObject body = r.json();
            String email = str(body, "email"), password = str(body, "password");
            if (email.isEmpty() || password.isEmpty()) return StubServer.Reply.error(422, "Email and password are required");
            if (byEmail(email) != null) return StubServer.Reply.error(422, "This email is already registered");
            JsonObject user = create(email, password);
            user.addProperty("tutorial_shown", false); // a new user sees the tutorial on first login
            for (String key : body.keySet()) if (!key.equals("password") && !key.equals("id")) user.add(key, body.get(key));
            return session(user);
        });
        server.route("POST", "/common/v1/auth/login", r -> {
            JsonObject body = r.json();
            JsonObject user = byEmail(str(body, "email"));
            if (user == null || !passwords.get(user.get("id").getAsLong()).equals(str(body, "password")))
                return StubServer.Reply.error(401, "Wrong email or password");
            if (body.has("fcm_token")) user.add("fcm_token", body.get("fcm_token"));
            return session(user);
        });
        server.route("GET", "/common/v1/users/{id}", r -> {
            if (userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject user = users.get(r.id("id"));
            return user == null ? StubServer.Reply.error(404, "No such user") : user;
        });
        server.route("PUT", "/common/v1/users/{id}", r -> {
            Long me = userOf(r);
            if (me == null || me != r.id("id")) return StubServer.Reply.error(401, "Not signed in");
            JsonObject user = users.get(me), body = r.json();
            for (String key : body.keySet()) if (!key.equals("id") && !key.equals("email")) user.add(key, body.get(key));
            return user;
        });
    }

    /** The login answer: a new token and the user. */
    private JsonObject session(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", issueToken(user.get("id").getAsLong()));
        o.add("user", user);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** Creates a user and returns it (the object the API returns for it). */
    public JsonObject create(String email, String password) {
        JsonObject user = new JsonObject();
        long id = server.nextId();
        user.addProperty("id", id);
        user.addProperty("email", email);
        users.put(id, user);
        passwords.put(id, password);
        return user;
    }

    public JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) if (email.equalsIgnoreCase(u.get("email").getAsString())) return u;
        return null;
    }

    public String issueToken(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** The id of the user whose bearer token the request carries, or null. */
    public Long userOf(StubServer.Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring(7));
    }
}
