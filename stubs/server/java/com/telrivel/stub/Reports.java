// Part of the stand-in server (see StubServer): report statistics, the PDF report and today's insight, all computed
// from the trackers the server holds for the signed-in user.
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Reports {
    private static final String[] MOODS = {"sad", "afraid", "tired", "angry", "confused", "happy", "energetic"};
    private final StubServer server;

    Reports(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/itp/v2/statistics/all-stats", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            return stats(me, r.query.get("from"), r.query.get("to"));
        });
        server.route("GET", "/itp/v2/today/insight", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            return insight(me, LocalDate.now());
        });
        // The PDF report: the app downloads it with the token in the query.
        server.route("GET", "/get", r -> {
            Long me = server.accounts.tokens.get(r.query.get("access-token"));
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            return new StubServer.Reply(200, pdf(me, r.query.get("from"), r.query.get("to")), "application/pdf");
        });
    }

    /** The user's trackers dated from..to (yyyy-MM-dd, both included), one per day (the last stored wins). */
    private TreeMap<String, JsonObject> days(long user, String from, String to) {
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject t : server.trackers.of(user)) {
            String day = Trackers.day(t);
            if (day.length() < 10) continue;
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) days.put(day, t);
        }
        return days;
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    JsonObject stats(long user, String from, String to) {
        TreeMap<String, JsonObject> days = days(user, from, to);
        JsonObject symptoms = new JsonObject(), stress = new JsonObject();
        JsonArray moods = new JsonArray();
        // medications[0]: as-needed, [1]: preventive; each name -> one value per tracked day
        List<Map<String, JsonArray>> medications = List.of(new TreeMap<>(), new TreeMap<>());
        for (Map.Entry<String, JsonObject> day : days.entrySet()) {
            JsonObject t = day.getValue().deepCopy();
            int sumSymptoms = 0, sumFunctions = 0;
            for (String key : t.keySet()) {
                if (key.startsWith("symptom_")) sumSymptoms += num(t, key);
                if (key.startsWith("function_")) sumFunctions += num(t, key);
            }
            t.addProperty("sum_symptoms", sumSymptoms);
            t.addProperty("sum_functions", sumFunctions);
            symptoms.add(day.getKey(), t);
            JsonObject mood = obj(t, "moods"), m = new JsonObject();
            m.addProperty("date", day.getKey());
            for (String name : MOODS) m.addProperty(name, num(mood, name));
            moods.add(m);
            JsonObject daily = obj(t, "dailyStress");
            if (daily != null) stress.add(day.getKey(), daily);
            if (t.has("medications") && t.get("medications").isJsonArray()) {
                for (JsonElement e : t.getAsJsonArray("medications")) {
                    JsonObject med = e.getAsJsonObject();
                    String name = Accounts.str(med, "name");
                    if (name.isEmpty()) name = "#" + Accounts.str(med, "medication_id");
                    medications.get(num(med, "preventive") == 1 ? 1 : 0).computeIfAbsent(name, k -> new JsonArray());
                }
            }
        }
        for (Map<String, JsonArray> group : medications) {
            for (Map.Entry<String, JsonArray> row : group.entrySet()) {
                for (Map.Entry<String, JsonObject> day : days.entrySet()) {
                    int count = 0, efficiency = 0;
                    JsonElement list = day.getValue().get("medications");
                    if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject med = e.getAsJsonObject();
                        String name = Accounts.str(med, "name");
                        if (name.isEmpty()) name = "#" + Accounts.str(med, "medication_id");
                        if (name.equals(row.getKey())) {
                            count += num(med, "count");
                            efficiency = Math.max(efficiency, num(med, "efficiency"));
                        }
                    }
                    JsonObject value = new JsonObject(), s = new JsonObject();
                    value.addProperty("date", day.getKey());
                    s.addProperty("count", count);
                    s.addProperty("efficiency", efficiency);
                    value.add("stats", s);
                    row.getValue().add(value);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("symptoms", symptoms);
        o.add("moods", moods);
        o.add("stress", stress);
        // Trailing empty groups are left out: no preventive medication gives one entry, none at all an empty list.
        List<Map<String, JsonArray>> groups = new ArrayList<>(medications);
        while (!groups.isEmpty() && groups.get(groups.size() - 1).isEmpty()) groups.remove(groups.size() - 1);
        o.add("medications", StubServer.GSON.toJsonTree(groups));
        return o;
    }

    /** Days tracked in the last 30 days, in the 30 days before, and the latest platelet count. */
    JsonObject insight(long user, LocalDate today) {
        JsonObject itp = new JsonObject();
        itp.addProperty("count", days(user, today.minusDays(29).toString(), today.toString()).size());
        itp.addProperty("before_count", days(user, today.minusDays(59).toString(), today.minusDays(30).toString()).size());
        int platelet = 0;
        for (JsonObject t : days(user, null, today.toString()).values()) if (num(t, "platelet_count") > 0) platelet = num(t, "platelet_count");
        itp.addProperty("platelet_last_entry", platelet);
        JsonObject o = new JsonObject();
        o.add("itp", itp);
        return o;
    }

    /** A one-page PDF listing the period's statistics. */
    byte[] pdf(long user, String from, String to) {
        TreeMap<String, JsonObject> days = days(user, from, to);
        List<String> lines = new ArrayList<>();
        lines.add("ITP report " + from + " - " + to);
        lines.add("Days tracked: " + days.size());
        for (Map.Entry<String, JsonElement> day : stats(user, from, to).getAsJsonObject("symptoms").entrySet()) {
            JsonObject t = day.getValue().getAsJsonObject();
            lines.add(day.getKey() + ": symptoms " + num(t, "sum_symptoms") + ", functions " + num(t, "sum_functions")
                    + ", platelets " + num(t, "platelet_count"));
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
