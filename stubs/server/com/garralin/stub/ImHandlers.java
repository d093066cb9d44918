/*
 * Part of the backend stand-in (see StubServer): the IM server the NetEase IM stand-in
 * (stubs/sdk/com/netease/nimlib) reaches at nim.example. An account (a user's accid) signs in with
 * a live login token of the app's login answer; a new sign-in of the account ends its earlier
 * session. Messages between accounts are kept, a voice note with its file; a session polls for new
 * messages to it and reads a conversation's history.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Answers are JSON with "code": 200 done, 302 wrong account or token, 401 not signed in, 404 no such account, 417 session ended by a later sign-in. */
final class ImHandlers {

    private static final class Im {
        final Map<String, String> accountOfSession = new HashMap<>();
        final Map<String, String> sessionOfAccount = new HashMap<>();
        /** Message id = index + 1. */
        final List<JsonObject> messages = new ArrayList<>();
    }

    private static final Map<StubState, Im> IMS = Collections.synchronizedMap(new WeakHashMap<StubState, Im>());

    private ImHandlers() {
    }

    static void register(StubServer server) {
        IMS.put(server.state(), new Im());
        server.route("/nim/login", ImHandlers::login);
        server.route("/nim/poll", ImHandlers::poll);
        server.route("/nim/send", ImHandlers::send);
        server.route("/nim/history", ImHandlers::history);
        server.prefixRoute("/nim/file/", ImHandlers::file);
    }

    private static JsonObject answer(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }

    /** ?account, token → {session, last (id of the newest message)}. */
    private static void login(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.state().userByLoginToken(ex.param("token"));
        if (user == null || !user.enabled || !user.accid.equals(ex.param("account"))) {
            ex.json(answer(302, "帐号或令牌错误"));
            return;
        }
        Im im = IMS.get(ex.state());
        JsonObject a = answer(200, "");
        synchronized (im) {
            String session = ex.state().randomHex(16);
            im.accountOfSession.put(session, user.accid);
            im.sessionOfAccount.put(user.accid, session);
            a.addProperty("session", session);
            a.addProperty("last", im.messages.size());
        }
        StubServer.log("云信登录：" + user.accid);
        ex.json(a);
    }

    /** The account of the request's live session, or null after the refusal is answered. */
    private static String account(StubServer.Exchange ex, Im im) throws Exception {
        String session = ex.param("session");
        String account = im.accountOfSession.get(session);
        if (account == null) {
            ex.json(answer(401, "未登录"));
        } else if (!session.equals(im.sessionOfAccount.get(account))) {
            ex.json(answer(417, "帐号已在其他设备登录"));
            account = null;
        }
        return account;
    }

    /** ?session, after → msgs to the account with id above after. */
    private static void poll(StubServer.Exchange ex) throws Exception {
        Im im = IMS.get(ex.state());
        JsonArray msgs = new JsonArray();
        synchronized (im) {
            String account = account(ex, im);
            if (account == null) {
                return;
            }
            for (int i = (int) Long.parseLong(ex.param("after")); i < im.messages.size(); i++) {
                if (account.equals(im.messages.get(i).get("to").getAsString())) {
                    msgs.add(im.messages.get(i));
                }
            }
        }
        JsonObject a = answer(200, "");
        a.add("msgs", msgs);
        ex.json(a);
    }

    /** ?session, to, type (text|audio|custom), content, attach, dur; a voice note's file is the body → msg. */
    private static void send(StubServer.Exchange ex) throws Exception {
        boolean known = false;
        for (StubState.User user : ex.state().users()) {
            known |= ex.param("to").equals(user.accid);
        }
        byte[] body = ex.body();
        Im im = IMS.get(ex.state());
        JsonObject msg = new JsonObject();
        synchronized (im) {
            String account = account(ex, im);
            if (account == null) {
                return;
            } else if (!known) {
                ex.json(answer(404, "对方帐号不存在"));
                return;
            }
            int id = im.messages.size() + 1;
            msg.addProperty("id", id);
            msg.addProperty("from", account);
            msg.addProperty("to", ex.param("to"));
            msg.addProperty("type", ex.param("type"));
            msg.addProperty("content", ex.param("content"));
            msg.addProperty("attach", ex.param("attach"));
            msg.addProperty("time", System.currentTimeMillis());
            if ("audio".equals(ex.param("type"))) {
                File file = new File(new File(ex.server().dataDir(), "nim"), String.valueOf(id));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), body);
                JsonObject attach = new JsonObject();
                attach.addProperty("url", "https://" + ex.host() + ":" + StubServer.PORT + "/nim/file/" + id);
                attach.addProperty("dur", Long.parseLong(ex.param("dur")));
                msg.addProperty("attach", attach.toString());
            }
            im.messages.add(msg);
        }
        JsonObject a = answer(200, "");
        a.add("msg", msg);
        ex.json(a);
    }

    /** ?session, with, before, limit → the newest limit msgs between the two up to before, oldest first. */
    private static void history(StubServer.Exchange ex) throws Exception {
        Im im = IMS.get(ex.state());
        List<JsonObject> found = new ArrayList<>();
        synchronized (im) {
            String account = account(ex, im);
            if (account == null) {
                return;
            }
            String with = ex.param("with");
            for (JsonObject m : im.messages) {
                String from = m.get("from").getAsString(), to = m.get("to").getAsString();
                if ((from.equals(account) && to.equals(with) || from.equals(with) && to.equals(account))
                        && m.get("time").getAsLong() <= Long.parseLong(ex.param("before"))) {
                    found.add(m);
                }
            }
        }
        JsonArray msgs = new JsonArray();
        for (JsonObject m : found.subList(Math.max(0, found.size() - Integer.parseInt(ex.param("limit"))), found.size())) {
            msgs.add(m);
        }
        JsonObject a = answer(200, "");
        a.add("msgs", msgs);
        ex.json(a);
    }

    /** GET /nim/file/{id}: a voice note's file. */
    private static void file(StubServer.Exchange ex) throws Exception {
        File file = new File(new File(ex.server().dataDir(), "nim"), ex.path().substring("/nim/file/".length()));
        if (!file.isFile()) {
            ex.text(404, "text/plain; charset=utf-8", "not found");
            return;
        }
        ex.sendFile(file, "audio/aac");
    }
}
