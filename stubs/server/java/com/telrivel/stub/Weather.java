// Part of the stand-in server (see StubServer): the weather service (Dark Sky forecast form) and the weather
// statistics of the common API.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Weather computed from the coordinates and the time; statistics from the weather stored on trackers. */
public class Weather {
    private final StubServer server;
    private final Trackers trackers;

    Weather(StubServer server, Trackers trackers) {
        this.server = server;
        this.trackers = trackers;
    }

    void register() {
        // The key segment is never checked, so any key gets a forecast; Dark Sky itself refuses a
        // request with a key that is not valid.
        server.route("GET", "/darksky/forecast/{key}/{coords}", r -> {
            String[] parts = r.params.get("coords").split(",");
            if (parts.length < 2) return StubServer.Reply.error(400, "Coordinates are lat,lng[,time]");
            double lat = Double.parseDouble(parts[0]), lng = Double.parseDouble(parts[1]);
            long time = parts.length > 2 ? Long.parseLong(parts[2]) : System.currentTimeMillis() / 1000;
            // Only latitude, longitude and currently are sent; Dark Sky also sends timezone and,
            // unless excluded, hourly and daily blocks.
            JsonObject forecast = new JsonObject();
            forecast.addProperty("latitude", lat);
            forecast.addProperty("longitude", lng);
            forecast.add("currently", currently(lat, lng, time));
            return forecast;
        });
        server.route("GET", "/common/v1/weather/stats", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            String from = r.query.getOrDefault("date_from", ""), to = r.query.getOrDefault("date_to", "9999");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject t : trackers.of(me)) {
                String day = Trackers.day(t);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0 || !t.has("weather") || !t.get("weather").isJsonObject()) continue;
                JsonObject w = t.getAsJsonObject("weather"), item = new JsonObject();
                item.addProperty("date", day);
                for (String key : new String[]{"temperature", "humidity", "pressure"})
                    item.addProperty(key, w.has(key) && !w.get(key).isJsonNull() ? w.get(key).getAsDouble() : 0.0);
                item.addProperty("first_value", marked(t, "symptom_"));
                item.addProperty("second_value", marked(t, "behavior_"));
                days.add(item);
            }
            days.sort(Comparator.comparing(o -> o.get("date").getAsString()));
            JsonArray items = new JsonArray();
            days.forEach(items::add);
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });
    }

    /** Temperature (°C) by latitude and hour of the day, humidity (fraction) and pressure (hPa) waving with place and time. */
    static JsonObject currently(double lat, double lng, long time) {
        double hour = Instant.ofEpochSecond(time).atZone(ZoneOffset.UTC).getHour() + lng / 15;
        double day = time / 86400.0;
        // Temperature is in °C whatever the request; Dark Sky gives °F unless the units parameter
        // asks otherwise.
        double temperature = 30 * Math.cos(Math.toRadians(lat)) - 8 + 6 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        double humidity = Math.max(0.05, Math.min(0.95, 0.55 + 0.35 * Math.sin(Math.toRadians(lat + lng) + day)));
        double pressure = 1013 + 14 * Math.sin(Math.toRadians(lng) + day / 3) - 4 * Math.cos(Math.toRadians(lat));
        boolean daytime = ((hour % 24) + 24) % 24 >= 6 && ((hour % 24) + 24) % 24 < 18;
        String icon = humidity > 0.85 ? "rain" : humidity > 0.65 ? (daytime ? "partly-cloudy-day" : "partly-cloudy-night")
                : (daytime ? "clear-day" : "clear-night");
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("temperature", Math.round(temperature * 100) / 100.0);
        o.addProperty("humidity", Math.round(humidity * 100) / 100.0);
        o.addProperty("pressure", Math.round(pressure * 10) / 10.0);
        o.addProperty("icon", icon);
        return o;
    }

    /** How many of the tracker's fields starting with prefix are above 0. */
    private static int marked(JsonObject tracker, String prefix) {
        int n = 0;
        for (String key : tracker.keySet()) {
            JsonElement v = tracker.get(key);
            if (key.startsWith(prefix) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() > 0) n++;
        }
        return n;
    }
}
