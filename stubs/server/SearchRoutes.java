package server;

/**
 * The stand-in server's search routes: the hot search words of its data.
 */
class SearchRoutes {

    static void register() {
        ShopServer.route("search/hot-words", (params, data) -> data.get("hot_words"));
    }
}
