package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the school API stand-in (see ApiServer): the GPS tracker's routes. GET api/GPS/Autorizacoes
 * answers the authorisations of "gpsPermissions" whose owner is the user of the request's token.
 */
final class GpsRoutes {

    private GpsRoutes() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/api/GPS/Autorizacoes", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return ApiServer.Response.error(401, "401", "Sessão expirada. Entre novamente.");
            }
            JsonArray permissions = new JsonArray();
            for (JsonElement permission : server.data().getAsJsonArray("gpsPermissions")) {
                if (permission.getAsJsonObject().get("owner").getAsString().equals(user.get("login").getAsString())) {
                    permissions.add(permission);
                }
            }
            return ApiServer.Response.ok(permissions);
        });
    }
}
