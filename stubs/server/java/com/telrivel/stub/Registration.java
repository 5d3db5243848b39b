// Part of the stand-in server (see StubServer): what the account screens call besides login and the user
// (doctor search, terms, password reset / restore / change, avatars).
package com.telrivel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Doctor search (through the doctors DoctorLinks keeps; a few are added here), the terms text, the reset codes issued
 * by email (kept here instead of mailed) and the avatars.
 */
public class Registration {
    private final StubServer server;
    /** Reset code -> id of the user who asked for it. */
    public final Map<String, Long> resetCodes = new HashMap<>();
    /** Avatar colours; avatar n (from 1) is a square of colour n-1, served as PNG. */
    public final List<Color> avatars = new ArrayList<>(List.of(new Color(0x3F51B5), new Color(0xE91E63), new Color(0x4CAF50)));
    public String terms = "Terms of Use. The app keeps the symptoms you enter and shares them only with the doctor you choose.";

    Registration(StubServer server) {
        this.server = server;
    }

    public JsonObject addDoctor(String firstName, String lastName, String email) {
        JsonObject d = new JsonObject();
        d.addProperty("id", server.nextId());
        d.addProperty("first_name", firstName);
        d.addProperty("last_name", lastName);
        d.addProperty("email", email);
        server.doctorLinks.doctors.put(d.get("id").getAsLong(), d);
        return d;
    }

    void register() {
        addDoctor("Anna", "Moreau", "anna.moreau@clinic.example");
        addDoctor("Peter", "Hansen", "peter.hansen@clinic.example");
        addDoctor("Maria", "Annerl", "maria.annerl@clinic.example");
        server.route("GET", "/common/v1/doctors", r -> {
            String search = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject d : server.doctorLinks.doctors.values()) {
                String name = (Accounts.str(d, "first_name") + " " + Accounts.str(d, "last_name")).toLowerCase(Locale.ROOT);
                if (name.contains(search)) found.add(d);
            }
            return found;
        });
        server.route("GET", "/common/v1/terms", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("text", terms);
            return o;
        });
        server.route("POST", "/common/v1/auth/reset-password", r -> {
            JsonObject user = server.accounts.byEmail(Accounts.str(r.json(), "email"));
            if (user == null) return StubServer.Reply.error(404, "No account with this email");
            String code = UUID.randomUUID().toString().substring(0, 6);
            resetCodes.put(code, user.get("id").getAsLong());
            return message("We sent a code to your email");
        });
        server.route("POST", "/common/v1/auth/restore-password", r -> {
            JsonObject body = r.json();
            Long id = resetCodes.get(Accounts.str(body, "code"));
            if (id == null) return StubServer.Reply.error(422, "This code is not valid");
            String password = Accounts.str(body, "password");
            if (password.isEmpty()) return StubServer.Reply.error(422, "The password is required");
            resetCodes.values().remove(id);
            server.accounts.passwords.put(id, password);
            return message("Your password is changed");
        });
        server.route("POST", "/common/v1/auth/change-password", r -> {
            Long me = server.accounts.userOf(r);
            if (me == null) return StubServer.Reply.error(401, "Not signed in");
            JsonObject body = r.json();
            if (!server.accounts.passwords.get(me).equals(Accounts.str(body, "old_password")))
                return StubServer.Reply.error(422, "The old password is wrong");
            String password = Accounts.str(body, "password");
            if (password.isEmpty()) return StubServer.Reply.error(422, "The password is required");
            server.accounts.passwords.put(me, password);
            return message("Your password is changed");
        });
        server.route("GET", "/common/v1/avatars", r -> {
            if (server.accounts.userOf(r) == null) return StubServer.Reply.error(401, "Not signed in");
            JsonArray list = new JsonArray();
            for (int i = 1; i <= avatars.size(); i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", i);
                a.addProperty("url", server.url() + "common/v1/avatars/" + i + ".png");
                list.add(a);
            }
            return list;
        });
        server.route("GET", "/common/v1/avatars/{n}.png", r -> {
            int n = Integer.parseInt(r.params.get("n"));
            if (n < 1 || n > avatars.size()) return StubServer.Reply.error(404, "No such avatar");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(avatars.get(n - 1));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new StubServer.Reply(200, png.toByteArray(), "image/png");
        });
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}
