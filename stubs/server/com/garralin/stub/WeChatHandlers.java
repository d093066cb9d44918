/*
 * Part of the backend stand-in (see StubServer): WeChat OAuth at api.weixin.example, standing in
 * for api.weixin.qq.com as the WeChat sign-in partner.
 */
package com.garralin.stub;

import com.google.gson.JsonObject;

/**
 * A person "consents" through GET /sns/oauth2/authorize?appid=&amp;nickname= (what the WeChat app
 * would do; the WeChat SDK stand-in or a test calls it, or uses StubServer's state) and gets a
 * one-time code; /sns/oauth2/access_token trades the code for an access token and openid;
 * /sns/userinfo answers nickname and unionid. Errors carry errcode/errmsg as WeChat does.
 */
final class WeChatHandlers {

    private WeChatHandlers() {
    }

    static void register(StubServer server) {
        server.hostRoute(host -> host.equals(StubServer.WEIXIN_HOST), WeChatHandlers::handle);
    }

    private static void handle(StubServer.Exchange ex) throws Exception {
        String path = ex.path();
        if ("/sns/oauth2/authorize".equals(path)) {
            authorize(ex);
        } else if ("/sns/oauth2/access_token".equals(path)) {
            accessToken(ex);
        } else if ("/sns/userinfo".equals(path)) {
            userInfo(ex);
        } else {
            ex.json(404, error(40066, "invalid url"));
        }
    }

    /** GET ?appid, nickname → {code}: the person with this nickname allows the sign-in. */
    private static void authorize(StubServer.Exchange ex) throws Exception {
        if (ex.param("appid").isEmpty()) {
            ex.json(error(40013, "invalid appid"));
            return;
        }
        String nickname = ex.param("nickname");
        if (nickname.isEmpty()) {
            nickname = "微信用户";
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", ex.state().issueWxCode(nickname));
        ex.json(o);
    }

    /** GET ?appid, secret, code, grant_type=authorization_code. */
    private static void accessToken(StubServer.Exchange ex) throws Exception {
        if (ex.param("appid").isEmpty()) {
            ex.json(error(40013, "invalid appid"));
            return;
        }
        if (!"authorization_code".equals(ex.param("grant_type"))) {
            ex.json(error(40002, "invalid grant_type"));
            return;
        }
        StubState.WxIdentity identity = ex.state().redeemWxCode(ex.param("code"));
        if (identity == null) {
            ex.json(error(40029, "invalid code"));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", ex.state().issueWxAccessToken(identity));
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", ex.state().randomHex(24));
        o.addProperty("openid", identity.openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", identity.unionid);
        ex.json(o);
    }

    /** GET ?access_token, openid → {openid, nickname, unionid, ...}. */
    private static void userInfo(StubServer.Exchange ex) throws Exception {
        StubState.WxIdentity identity = ex.state().wxIdentityByAccessToken(ex.param("access_token"));
        if (identity == null) {
            ex.json(error(40001, "invalid credential, access_token is invalid or not latest"));
            return;
        }
        if (!identity.openid.equals(ex.param("openid"))) {
            ex.json(error(40003, "invalid openid"));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", identity.openid);
        o.addProperty("nickname", identity.nickname);
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", "");
        o.addProperty("unionid", identity.unionid);
        ex.json(o);
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }
}
