package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;

/**
 * Part of the API stand-in (stubs.api.ApiServer): the sign-in routes of the school API. The login
 * permissions, signing in (on the main URL or on one school's URL), a school's resources for the
 * signed-in user and the first-login password change. Data: "users", "schools" (each with the URL
 * of its API), "logins" (per login: its schools, whether the password must be changed, its
 * general permissions; the server keeps the school signed in on and the device there) and
 * "loginPermissions".
 */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/api/Login/Permissoes", request -> {
            JsonObject answer = new JsonObject();
            answer.add("loginPermissions", server.data().get("loginPermissions"));
            return ApiServer.Response.ok(answer);
        });
        server.route("POST", "/api/Login", request -> login(server, request, null));
        // Each school's API lives under its own path of the host; the schools are those of the seed.
        for (JsonElement school : server.data().getAsJsonArray("schools")) {
            String id = school.getAsJsonObject().get("id").getAsString();
            String path = URI.create(school.getAsJsonObject().get("url").getAsString()).getPath();
            server.route("POST", path + "api/Login", request -> login(server, request, id));
        }
        server.route("GET", "/api/Recursos", request -> resources(server, request));
        server.route("POST", "/api/Usuario/AlterarSenha", request -> changePassword(server, request));
    }

    /**
     * Wrong credentials are refused; a login of several schools signed in on the main URL is
     * answered with its schools to choose from; otherwise the user (and whether the password must
     * be changed first), and the school becomes the session's.
     */
    private static ApiServer.Response login(ApiServer server, ApiServer.Request request, String schoolId) {
        JsonObject body = request.json();
        JsonObject user = ApiServer.find(server.data().getAsJsonArray("users"), "login", ApiServer.text(body, "login"));
        if (user == null || !user.get("password").getAsString().equals(ApiServer.text(body, "password"))) {
            return ApiServer.Response.error(401, "ERROR_INVALID_CREDENTIALS", "Login ou senha inválidos.");
        }
        JsonObject login = server.data().getAsJsonObject("logins").getAsJsonObject(user.get("login").getAsString());
        JsonArray schools = login.getAsJsonArray("schools");
        JsonObject answer = new JsonObject();
        if (schoolId == null && schools.size() > 1) {
            JsonArray profiles = new JsonArray();
            for (JsonElement id : schools) {
                profiles.add(profile(school(server, id.getAsString())));
            }
            answer.add("profiles", profiles);
            return ApiServer.Response.ok(answer);
        }
        if (schoolId != null && !schools.contains(new JsonPrimitive(schoolId))) {
            return ApiServer.Response.error(403, "ERROR_NOT_IN_SCHOOL", "Este login não pertence a esta escola.");
        }
        login.addProperty("school", schoolId != null ? schoolId : schools.get(0).getAsString());
        if (body.has("deviceUrl")) {
            login.add("deviceUrl", body.get("deviceUrl"));
        }
        answer.add("user", publicUser(user));
        answer.addProperty("firstLogin", login.get("mustChangePassword").getAsBoolean());
        return ApiServer.Response.ok(answer);
    }

    /** The signed-in user, the school of the session and what the user may do. */
    private static ApiServer.Response resources(ApiServer server, ApiServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return ApiServer.Response.error(401, "401", "Sessão expirada. Entre novamente.");
        }
        JsonObject login = server.data().getAsJsonObject("logins").getAsJsonObject(user.get("login").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("user", publicUser(user));
        String schoolId = login.has("school") ? login.get("school").getAsString() : login.getAsJsonArray("schools").get(0).getAsString();
        answer.add("profile", profile(school(server, schoolId)));
        answer.add("generalPermissions", login.get("generalPermissions"));
        return ApiServer.Response.ok(answer);
    }

    /** The old password must be the user's, the new one another; the user no longer must change it. */
    private static ApiServer.Response changePassword(ApiServer server, ApiServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return ApiServer.Response.error(401, "401", "Sessão expirada. Entre novamente.");
        }
        JsonObject body = request.json();
        String oldPassword = ApiServer.text(body, "oldPassword");
        String newPassword = ApiServer.text(body, "newPassword");
        if (!user.get("password").getAsString().equals(oldPassword)) {
            return ApiServer.Response.error(400, "ERROR_WRONG_PASSWORD", "A senha atual não confere.");
        }
        if (newPassword == null || newPassword.isEmpty() || newPassword.equals(oldPassword)) {
            return ApiServer.Response.error(400, "ERROR_SAME_PASSWORD", "Escolha uma senha diferente da atual.");
        }
        user.addProperty("password", newPassword);
        server.data().getAsJsonObject("logins").getAsJsonObject(user.get("login").getAsString())
                .addProperty("mustChangePassword", false);
        return ApiServer.Response.ok(publicUser(user));
    }

    private static JsonObject school(ApiServer server, String id) {
        JsonObject school = ApiServer.find(server.data().getAsJsonArray("schools"), "id", id);
        if (school == null) {
            throw new IllegalStateException("no school " + id);
        }
        return school;
    }

    private static JsonObject profile(JsonObject school) {
        JsonObject profile = new JsonObject();
        profile.add("url", school.get("url"));
        profile.add("name", school.get("name"));
        return profile;
    }

    /** The user as the API shows it: without the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
