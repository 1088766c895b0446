/*
 * Adds POST routes to ApiServer that read and change its live JSON data in place, so what one
 * request stores is seen by later requests until ApiServer.start() loads the seed again. Message
 * and event routes come in pairs built by status(); answering through them also closes the user's
 * matching pendencies and stamps them with now(), and the pendencies route filters on that stamp.
 * Callers are identified by internal key, by a userId in the body, or by token through
 * Request.user().
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in for the school API's data services (part of ApiServer): sync entries, file uploads and
 * the profile picture, the answer status of messages and events, and the user's pendencies. Data:
 * the seed's "syncEntries", "uploads", "feedMessages", "calendarEvents" and "pendencies".
 */
final class DataRoutes {
    /**
     * Uploads get the url FILES + key, and FotoPerfil later finds an upload by exactly that url.
     */
    static final String FILES = "https://" + ApiServer.HOST + "/arquivos/";
    /** The app's date form, in the phone's (this JVM's) time zone. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private DataRoutes() {
    }

    /**
     * Called once, from ApiServer.registerRoutes, when the server is first created; the lambdas
     * read server.data() on each request, so they see the data reseeded by later start() calls.
     */
    static void register(ApiServer server) {
        // the phone's sync entries, kept by the user's internal key; deleteEntries drops those held
        server.route("POST", "/api/Sincronizacao", req -> {
            JsonObject body = req.json();
            String key = ApiServer.text(body, "internalKey");
            // find never matches a null value, so a body without internalKey is also refused, with
            // the message ending in null.
            if (ApiServer.find(server.data().getAsJsonArray("users"), "userInternalKey", key) == null) {
                return ApiServer.Response.error(401, "USUARIO_NAO_ENCONTRADO", "Chave interna desconhecida: " + key);
            }
            JsonArray sent = body.has("entries") && body.get("entries").isJsonArray() ? body.getAsJsonArray("entries") : new JsonArray();
            boolean delete = body.has("deleteEntries") && body.get("deleteEntries").getAsBoolean();
            JsonObject result = new JsonObject();
            // Nothing to add and nothing to clear is answered with status 200 but success false.
            if (sent.size() == 0 && !delete) {
                result.addProperty("success", false);
                result.addProperty("code", "SEM_ENTRADAS");
                result.addProperty("message", "Nenhuma entrada para sincronizar");
                return ApiServer.Response.ok(result);
            }
            JsonObject all = server.data().getAsJsonObject("syncEntries");
            // deleteEntries replaces what was held with the sent entries; otherwise they are
            // appended. For example, 3 held and 2 sent give "2 entradas recebidas, 5 guardadas",
            // or 2 guardadas with deleteEntries, and deleteEntries with none sent empties the
            // list.
            JsonArray held = delete || !all.has(key) ? new JsonArray() : all.getAsJsonArray(key);
            held.addAll(sent);
            all.add(key, held);
            result.addProperty("success", true);
            result.addProperty("message", sent.size() + " entradas recebidas, " + held.size() + " guardadas");
            return ApiServer.Response.ok(result);
        });

        // a file's content under the key the phone chose; answers its name and url
        server.route("POST", "/api/Arquivo/Upload", req -> {
            String key = req.query.get("key");
            // The body is taken as raw text, so a file needs both a non-empty key in the query and
            // a non-empty body.
            if (key == null || key.isEmpty() || req.body.isEmpty()) {
                return ApiServer.Response.error(400, "ARQUIVO_INVALIDO", "Arquivo ou chave vazios");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("key", key);
            upload.addProperty("contentType", req.headers.get("content-type"));
            upload.addProperty("content", req.body);
            upload.addProperty("url", FILES + key);
            server.data().getAsJsonArray("uploads").add(upload);
            JsonObject result = new JsonObject();
            // The name is the text after the last slash, or the whole key when it has none:
            // "fotos/ana.jpg" gives "ana.jpg".
            result.addProperty("fileName", key.substring(key.lastIndexOf('/') + 1));
            result.addProperty("url", FILES + key);
            return ApiServer.Response.ok(result);
        });

        // an uploaded file becomes the user's picture
        server.route("POST", "/api/Usuario/FotoPerfil", req -> {
            JsonObject body = req.json();
            JsonObject user = ApiServer.find(server.data().getAsJsonArray("users"), "id", ApiServer.text(body, "userId"));
            // The url must equal an upload's url exactly, so it must be held in uploads, from
            // Upload since the last reseed or from the seed.
            JsonObject upload = ApiServer.find(server.data().getAsJsonArray("uploads"), "url", ApiServer.text(body, "url"));
            if (user == null || upload == null) {
                return ApiServer.Response.error(404, "ARQUIVO_NAO_ENCONTRADO", "Usuário ou arquivo desconhecido");
            }
            user.addProperty("imageURL", upload.get("url").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            result.addProperty("message", "Foto de " + user.get("name").getAsString() + " atualizada: " + ApiServer.text(body, "fileName"));
            return ApiServer.Response.ok(result);
        });

        status(server, "/api/comunicacao/BuscarStatusMensagem", "/api/comunicacao/AtualizarStatusMensagem", "feedMessages", "idMensagem", "MENSAGEM");
        status(server, "/api/agenda/BuscarStatusEvento", "/api/agenda/AtualizarStatusEvento", "calendarEvents", "idEvento", "EVENTO");

        // the user's pendencies changed since the time sent (in its second or later; all without one), with the answers given
        server.route("POST", "/api/Agenda/Pendencias/v2", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return ApiServer.Response.error(401, "TOKEN_INVALIDO", "Sessão expirada");
            }
            // Times are compared as text; in the fixed, zero-padded DATE form that order matches
            // time order, so the seed's updated values must use the same form.
            String since = ApiServer.text(req.json(), "ultimaAtualizacao");
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data().getAsJsonArray("pendencies")) {
                JsonObject pendency = element.getAsJsonObject();
                // The userId check compares JSON values, so a pendency's userId must have the same
                // JSON type as the user's id: the string "7" does not equal the number 7.
                if (!pendency.get("userId").equals(user.get("id")) || since != null && pendency.get("updated").getAsString().compareTo(since) < 0) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String name : new String[]{"id", "tipo", "status", "data"}) {
                    item.add(name, pendency.get(name));
                }
                JsonObject source = ApiServer.find(server.data().getAsJsonArray("EVENTO".equals(ApiServer.text(pendency, "tipo")) ? "calendarEvents" : "feedMessages"), "id", ApiServer.text(pendency, "id"));
                // resposta is JSON null when the source is missing or the user has not answered,
                // since Gson stores an added null as JsonNull.
                item.add("resposta", source == null ? JsonNull.INSTANCE : source.getAsJsonObject("answers").get(user.get("id").getAsString()));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            // The stamp is in the same DATE form, so the caller can send it back as
            // ultimaAtualizacao.
            result.addProperty("timestamp", now());
            result.add("pendencias", list);
            return ApiServer.Response.ok(result);
        });
    }

    /** Reading a message's or event's answer, and answering it: the answer must be one it offers, and it ends the pendency. */
    private static void status(ApiServer server, String readPath, String updatePath, String items, String idField, String type) {
        // An unknown token gives 401 and a known user with an unknown item 404, both with code
        // NAO_ENCONTRADO; the item's id is read from the body field named by idField.
        server.route("POST", readPath, req -> {
            JsonObject user = req.user();
            JsonObject item = ApiServer.find(server.data().getAsJsonArray(items), "id", ApiServer.text(req.json(), idField));
            if (user == null || item == null) {
                return ApiServer.Response.error(user == null ? 401 : 404, "NAO_ENCONTRADO", "Usuário ou item desconhecido");
            }
            JsonObject result = new JsonObject();
            JsonElement answer = item.getAsJsonObject("answers").get(user.get("id").getAsString());
            result.add("resposta", answer == null ? JsonNull.INSTANCE : answer);
            return ApiServer.Response.ok(result);
        });
        server.route("POST", updatePath, req -> {
            JsonObject user = req.user();
            JsonObject body = req.json();
            JsonObject item = ApiServer.find(server.data().getAsJsonArray(items), "id", ApiServer.text(body, idField));
            if (user == null || item == null) {
                return ApiServer.Response.error(user == null ? 401 : 404, "NAO_ENCONTRADO", "Usuário ou item desconhecido");
            }
            String answer = ApiServer.text(body, "resposta");
            // The answer passes when, in quotes, it occurs in the JSON text of possibleAnswers:
            // ["A","B"] accepts "A" but not "a" or "C", and a missing resposta is refused as null.
            if (answer == null || !item.getAsJsonArray("possibleAnswers").toString().contains("\"" + answer + "\"")) {
                return ApiServer.Response.error(400, "RESPOSTA_INVALIDA", "Resposta não aceita: " + answer);
            }
            item.getAsJsonObject("answers").addProperty(user.get("id").getAsString(), answer);
            // Every pendency of this user with this type and item id is closed, and its updated
            // stamp moves to now(), so a pendencies query sent with an earlier time returns it as
            // FINALIZADA.
            for (JsonElement element : server.data().getAsJsonArray("pendencies")) {
                JsonObject pendency = element.getAsJsonObject();
                if (pendency.get("userId").equals(user.get("id")) && type.equals(ApiServer.text(pendency, "tipo")) && ApiServer.text(pendency, "id").equals(ApiServer.text(item, "id"))) {
                    pendency.addProperty("status", "FINALIZADA");
                    pendency.addProperty("updated", now());
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("mensagem", "Resposta \"" + answer + "\" registrada: " + ApiServer.text(item, "title"));
            return ApiServer.Response.ok(result);
        });
    }

    /**
     * Local time of this JVM, cut to whole seconds, in the DATE form used by the pendency stamps.
     */
    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE);
    }
}
