package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

/**
 * The stand-in server's collect routes: the signed-in user's collection ("collections" of the data,
 * by token; each entry names a goods and marks it invalid where it has expired), and deleting the
 * ids sent from it.
 */
class CollectRoutes {

    static void register() {
        ShopServer.route("collect/list", (params, data) -> {
            JsonArray out = new JsonArray();
            for (JsonElement entry : collection(data, params)) {
                String id = entry.getAsJsonObject().get("goods_id").getAsString();
                for (JsonElement goods : ShopServer.goodsWhere(data, "id", id)) {
                    JsonObject item = goods.getAsJsonObject().deepCopy();
                    item.add("invalid", entry.getAsJsonObject().get("invalid"));
                    out.add(item);
                }
            }
            return out;
        });
        ShopServer.route("collect/delete", (params, data) -> {
            List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
            JsonArray collection = collection(data, params);
            int deleted = 0;
            for (int i = collection.size() - 1; i >= 0; i--) {
                if (ids.contains(collection.get(i).getAsJsonObject().get("goods_id").getAsString())) {
                    collection.remove(i);
                    deleted++;
                }
            }
            return new JsonPrimitive(deleted);
        });
    }

    /** The collection of the user whom the request's token names (empty where the data has none). */
    private static JsonArray collection(JsonObject data, java.util.Map<String, String> params) throws ShopServer.Failure {
        String token = ShopServer.user(data, params).get("token").getAsString();
        JsonObject all = data.getAsJsonObject("collections");
        if (!all.has(token)) {
            all.add(token, new JsonArray());
        }
        return all.getAsJsonArray(token);
    }
}
