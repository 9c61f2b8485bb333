package stubserver;

import com.google.gson.JsonObject;

/** Log-in state: tokens the server issued, and the account claims behind them. */
class AccountRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // A token the server issued is replaced by a new one and comes back with its claims; no
        // token or an unknown one gives an answer without a result.
        s.on("POST", ".*/api/auth/refresh", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            JsonObject account = new JsonObject();
            if (user == null) {
                account.addProperty("code", "401");
                account.addProperty("msg", "未登录或登录已过期");
                return account;
            }
            store.tokens.remove(ex.header("Authorization"));
            account.addProperty("code", "1000");
            account.addProperty("result", store.issueToken(user.get("username").getAsString()));
            account.add("claims", claims(user));
            return account;
        });
    }

    /** The claims of a user: {sub, created, exp, user: JwtUser}. */
    static JsonObject claims(JsonObject user) {
        JsonObject claims = new JsonObject();
        long now = System.currentTimeMillis();
        claims.addProperty("sub", user.get("username").getAsString());
        claims.addProperty("created", now);
        claims.addProperty("exp", now + 7L * 24 * 3600 * 1000);
        JsonObject jwtUser = user.deepCopy();
        jwtUser.remove("mobile");
        claims.add("user", jwtUser);
        return claims;
    }
}
