package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's home routes: the home columns with the float ad, the goods of a column
 * (by the column's list of goods ids, paged), and the signed-in user's home state.
 */
class HomeRoutes {

    static void register() {
        ShopServer.route("home/tabs", (params, data) -> {
            JsonObject home = data.getAsJsonObject("home");
            JsonObject answer = new JsonObject();
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : home.getAsJsonArray("tabs")) {
                JsonObject copy = tab.getAsJsonObject().deepCopy();
                copy.remove("goods");
                tabs.add(copy);
            }
            answer.add("tabs", tabs);
            answer.add("float_ad", home.get("float_ad"));
            return answer;
        });
        ShopServer.route("home/goods", (params, data) -> {
            for (JsonElement tab : data.getAsJsonObject("home").getAsJsonArray("tabs")) {
                JsonObject column = tab.getAsJsonObject();
                if (column.get("id").getAsString().equals(params.get("id")) && column.has("goods")) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement id : column.getAsJsonArray("goods")) {
                        goods.addAll(ShopServer.goodsWhere(data, "id", id.getAsString()));
                    }
                    return ShopServer.page(goods, params);
                }
            }
            throw new ShopServer.Failure(404, "no goods column " + params.get("id"));
        });
        ShopServer.route("home/user", (params, data) -> {
            String token = ShopServer.user(data, params).get("token").getAsString();
            JsonElement state = data.getAsJsonObject("home").getAsJsonObject("user_state").get(token);
            return state != null ? state : new JsonObject();
        });
    }
}
