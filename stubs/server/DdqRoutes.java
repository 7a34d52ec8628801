package server;

/**
 * The stand-in server's DDQ (rush-buy) routes: the rounds of its data, and the goods of a round
 * (the goods whose "ddq_round" is the round asked for), paged.
 */
class DdqRoutes {

    static void register() {
        ShopServer.route("ddq/rounds", (params, data) -> data.get("ddq_rounds"));
        ShopServer.route("ddq/goods", (params, data) -> ShopServer.page(ShopServer.goodsWhere(data, "ddq_round", params.get("round")), params));
    }
}
