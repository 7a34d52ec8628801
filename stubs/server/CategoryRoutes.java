package server;

/**
 * The stand-in server's category route: the categories of its data, each first-level one with its
 * second-level ones.
 */
class CategoryRoutes {

    static void register() {
        ShopServer.route("list/cates", (params, data) -> data.get("categories"));
    }
}
