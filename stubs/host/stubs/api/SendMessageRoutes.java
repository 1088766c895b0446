/*
 * Answers two GET routes from the seed data: the classes whose "users" hold the token user's id,
 * each cut to id and name, and the students of one such class chosen by the classId query, else
 * 404.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the school API's receiver lists (part of ApiServer): the classes a seed user may
 * send messages to ("classes" in seed.json, by the ids in each class's "users") and the students
 * of one of those classes.
 */
final class SendMessageRoutes {

    private SendMessageRoutes() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/send-message/classes", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return ApiServer.Response.error(401, "401", "Token inválido");
            }
            JsonArray classes = new JsonArray();
            for (JsonObject team : classesOf(server, user)) {
                classes.add(receiver(team));
            }
            return ApiServer.Response.ok(classes);
        });
        server.route("GET", "/send-message/students", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return ApiServer.Response.error(401, "401", "Token inválido");
            }
            for (JsonObject team : classesOf(server, user)) {
                if (team.get("id").getAsString().equals(request.query.get("classId"))) {
                    JsonArray students = new JsonArray();
                    for (JsonElement student : team.getAsJsonArray("students")) {
                        students.add(receiver(student.getAsJsonObject()));
                    }
                    return ApiServer.Response.ok(students);
                }
            }
            return ApiServer.Response.error(404, "CLASS_NOT_FOUND", "Turma não encontrada");
        });
    }

    private static Iterable<JsonObject> classesOf(ApiServer server, JsonObject user) {
        java.util.List<JsonObject> classes = new java.util.ArrayList<>();
        for (JsonElement team : server.data().getAsJsonArray("classes")) {
            for (JsonElement id : team.getAsJsonObject().getAsJsonArray("users")) {
                if (id.getAsInt() == user.get("id").getAsInt()) {
                    classes.add(team.getAsJsonObject());
                }
            }
        }
        return classes;
    }

    private static JsonObject receiver(JsonObject item) {
        JsonObject receiver = new JsonObject();
        receiver.add("id", item.get("id"));
        receiver.add("name", item.get("name"));
        return receiver;
    }
}
