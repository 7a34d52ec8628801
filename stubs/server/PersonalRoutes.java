package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's personal center route: the center data ("personal_center") of the user
 * whom the request's token names, with the user's name.
 */
class PersonalRoutes {

    static void register() {
        ShopServer.route("user/center", (params, data) -> {
            JsonObject user = ShopServer.user(data, params);
            for (JsonElement center : data.getAsJsonArray("personal_center")) {
                if (center.getAsJsonObject().get("token").equals(user.get("token"))) {
                    JsonObject answer = center.getAsJsonObject().deepCopy();
                    answer.remove("token");
                    answer.add("name", user.get("name"));
                    return answer;
                }
            }
            throw new ShopServer.Failure(404, "no personal center");
        });
    }
}
