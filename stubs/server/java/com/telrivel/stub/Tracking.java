// Part of the stand-in server (see StubServer): what the tracking screens read besides the trackers themselves
// (platelet summary, calendar of days) and the uploaded photos.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Platelet summary and calendar computed from the stored trackers; files kept in memory. */
public class Tracking {
    private final StubServer server;
    /** Uploaded files by id: name, content type and bytes. */
    public final Map<Long, Object[]> files = new LinkedHashMap<>();

    Tracking(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/itp/v2/today/platelet", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            Long min = null, max = null, last = null;
            String lastDay = "";
            for (JsonObject t : server.trackers.of(me)) {
                long count = number(t, "platelet_count");
                if (count <= 0) continue;
                min = min == null ? count : Math.min(min, count);
                max = max == null ? count : Math.max(max, count);
                if (Trackers.day(t).compareTo(lastDay) >= 0) {
                    lastDay = Trackers.day(t);
                    last = count;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("min_platelet_count", min == null ? 0 : min);
            o.addProperty("max_platelet_count", max == null ? 0 : max);
            o.addProperty("platelet_last_entry", last == null ? 0 : last);
            return o;
        });
        server.route("GET", "/itp/v2/itp-trackers/calendar", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            String from = day(r.query.getOrDefault("from", "")), to = day(r.query.getOrDefault("to", "9999"));
            JsonArray days = new JsonArray();
            for (JsonObject t : server.trackers.of(me)) {
                String day = Trackers.day(t);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                int symptoms = 0, values = 0;
                for (String key : t.keySet()) {
                    boolean set = number(t, key) > 0;
                    if (set && key.startsWith("symptom_")) symptoms++;
                    if (set && (key.startsWith("symptom_") || key.startsWith("behavior_") || key.startsWith("function_")
                            || key.equals("platelet_count"))) values++;
                }
                JsonObject note = t.has("note") && t.get("note").isJsonObject() ? t.getAsJsonObject("note") : null;
                boolean moods = false;
                if (t.has("moods") && t.get("moods").isJsonObject())
                    for (String key : t.getAsJsonObject("moods").keySet()) moods |= number(t.getAsJsonObject("moods"), key) > 0;
                JsonObject o = new JsonObject();
                o.addProperty("date", day);
                o.addProperty("max_symptoms", symptoms);
                o.addProperty("is_exist", values > 0 ? 1 : 0);
                o.addProperty("has_note", note != null && !Accounts.str(note, "body").isEmpty());
                o.addProperty("has_moods", moods);
                days.add(o);
            }
            return days;
        });
        server.route("POST", "/common/v1/files", r -> {
            if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            Object[] file = filePart(r);
            if (file == null) return StubServer.Reply.error(422, "No file in the request");
            long id = server.nextId();
            files.put(id, file);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("name", (String) file[0]);
            f.addProperty("url", server.url() + "common/v1/files/" + id + "/" + file[0]);
            JsonArray list = new JsonArray();
            list.add(f);
            JsonObject o = new JsonObject();
            o.add("files", list);
            return o;
        });
        server.route("GET", "/common/v1/files/{id}/{name}", r -> {
            Object[] file = files.get(r.id("id"));
            if (file == null) return StubServer.Reply.error(404, "No such file");
            return new StubServer.Reply(200, file[2], (String) file[1]);
        });
    }

    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    private static long number(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsLong() : 0;
    }

    /** The first multipart part that carries a filename: {name, content type, bytes}, or null. */
    private static Object[] filePart(StubServer.Request r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String body = new String(r.body, StandardCharsets.ISO_8859_1), delimiter = "--" + type.substring(b + 9);
        List<String> parts = new ArrayList<>(Arrays.asList(body.split(java.util.regex.Pattern.quote(delimiter))));
        for (String part : parts) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            int n = headers.indexOf("filename=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 10, headers.indexOf('"', n + 10));
            int t = headers.toLowerCase().indexOf("content-type:");
            String contentType = t < 0 ? "application/octet-stream" : headers.substring(t + 13).split("\r\n")[0].trim();
            String content = part.substring(end + 4, part.length() - 2);
            return new Object[]{name, contentType, content.getBytes(StandardCharsets.ISO_8859_1)};
        }
        return null;
    }
}
