package server;

import com.google.gson.JsonObject;

/**
 * The stand-in server's 9.9 routes: the navigation entries and tabs of the 9.9 page, and a page of
 * the goods of a tab (parameter "tab", the goods' "nine_tab") or of a gathered list ("gather", the
 * goods' "nine_gather"), with the total.
 */
class NineRoutes {

    static void register() {
        ShopServer.route("nine/index", (params, data) -> data.get("nine"));
        ShopServer.route("nine/goods", (params, data) -> {
            String field = params.containsKey("tab") ? "tab" : "gather";
            if (params.get(field) == null) {
                throw new ShopServer.Failure(400, "no tab or gather");
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", ShopServer.goodsWhere(data, "nine_" + field, params.get(field)).size());
            page.add("list", ShopServer.page(ShopServer.goodsWhere(data, "nine_" + field, params.get(field)), params));
            return page;
        });
    }
}
