/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The client's link to the IM server https://nim.example:5443/nim/ (stubs/hosts maps the name;
 * the server checks its certificate). Every answer is JSON with "code" (200 done, 302 wrong
 * account or token, 401 not signed in, 417 the session was ended by a sign-in elsewhere). While
 * signed in it polls for new messages every two seconds on an Rx io thread; work and callbacks
 * run as the SDK's do: off the main thread, results on it.
 */
public final class ImLink {
    private static final String SERVER = "https://nim.example:5443/nim/";
    public static final int CODE_REFUSED = 302;
    private static final int CODE_KICKED = 417;
    /** Made at the first call: it takes the trust store of that moment. */
    private static OkHttpClient http;

    /** Set by MsgService.registerCustomAttachmentParser: makes custom messages' attachments. */
    public static volatile MsgAttachmentParser parser;
    private static File storage;
    private static volatile String account, session;
    private static volatile long lastId;
    private static Disposable poll;

    /** A refusal of the server, with its code. */
    public static final class Refused extends Exception {
        public final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ImLink() {
    }

    private static synchronized OkHttpClient http() {
        if (http == null) {
            http = new OkHttpClient();
        }
        return http;
    }

    /** SDK start: ends the link of an earlier start; received files go under storageRoot. */
    public static synchronized void init(File storageRoot) {
        logout();
        storage = storageRoot;
        parser = null;
    }

    public static synchronized void logout() {
        if (poll != null) {
            poll.dispose();
        }
        poll = null;
        session = null;
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs work on an io thread; its result or failure goes to the future's callback on the main thread. */
    @SuppressWarnings("unchecked")
    public static <T> AbortableFuture<T> async(final Callable<T> work) {
        final AtomicReference<RequestCallback<T>> callback = new AtomicReference<>();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = work.call();
                } catch (Throwable t) {
                    result = t;
                }
                final Object done = result;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        RequestCallback<T> cb = callback.get();
                        if (cb == null) {
                            return;
                        } else if (done instanceof Refused) {
                            cb.onFailed(((Refused) done).code);
                        } else if (done instanceof Throwable) {
                            cb.onException((Throwable) done);
                        } else {
                            cb.onSuccess((T) done);
                        }
                    }
                });
            }
        });
        return new AbortableFuture<T>() {
            @Override
            public void setCallback(RequestCallback<T> cb) {
                callback.set(cb);
            }
        };
    }

    /** POST SERVER + path with the query params (name, value, ...) and the file as body. */
    private static JSONObject call(String path, File file, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(SERVER + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        RequestBody body = file == null ? RequestBody.create(null, new byte[0])
                : RequestBody.create(MediaType.get("application/octet-stream"), file);
        try (Response response = http().newCall(new Request.Builder().url(url.build()).post(body).build()).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            if (answer.optInt("code") != 200) {
                throw new Refused(answer.optInt("code"), answer.optString("desc"));
            }
            return answer;
        }
    }

    public static void login(String acc, String token) throws Exception {
        logout();
        JSONObject answer = call("login", null, "account", acc, "token", token);
        synchronized (ImLink.class) {
            account = acc;
            session = answer.getString("session");
            lastId = answer.getLong("last");
            poll = Schedulers.io().schedulePeriodicallyDirect(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, 2, 2, TimeUnit.SECONDS);
        }
    }

    /** New messages to this account go to the receive observers; a session ended elsewhere is a kick-out. */
    private static void poll() {
        String sid = session;
        try {
            JSONArray msgs = call("poll", null, "session", sid, "after", String.valueOf(lastId)).getJSONArray("msgs");
            List<IMMessage> received = new ArrayList<>();
            for (int i = 0; i < msgs.length(); i++) {
                lastId = Math.max(lastId, msgs.getJSONObject(i).getLong("id"));
                received.add(message(msgs.getJSONObject(i)));
            }
            if (!received.isEmpty()) {
                NIMClient.getService(MsgServiceObserve.class).post(received);
            }
        } catch (Refused e) {
            synchronized (ImLink.class) {
                if (e.code != CODE_KICKED || sid == null || !sid.equals(session)) {
                    return;
                }
                logout();
            }
            NIMClient.getService(AuthServiceObserver.class).post(StatusCode.KICKOUT);
        } catch (Exception e) {
            // not reached this time: the next poll tries again
        }
    }

    /** Sends the message; a voice note's file travels as the body. */
    public static void send(ImMessage m) throws Exception {
        AudioAttachment audio = m.getAttachment() instanceof AudioAttachment ? (AudioAttachment) m.getAttachment() : null;
        JSONObject sent = call("send", audio == null ? null : new File(audio.getPath()), "session", session,
                "to", m.sessionId, "type", m.msgType.name(), "content", m.content,
                "attach", audio != null || m.getAttachment() == null ? "" : m.getAttachment().toJson(true),
                "dur", audio == null ? "0" : String.valueOf(audio.getDuration())).getJSONObject("msg");
        m.fromAccount = sent.getString("from");
        m.time = sent.getLong("time");
    }

    /** Up to limit messages with the other account up to the time, oldest first. */
    public static List<IMMessage> history(String with, long before, int limit) throws Exception {
        JSONArray msgs = call("history", null, "session", session, "with", with,
                "before", String.valueOf(before), "limit", String.valueOf(limit)).getJSONArray("msgs");
        List<IMMessage> list = new ArrayList<>();
        for (int i = 0; i < msgs.length(); i++) {
            list.add(message(msgs.getJSONObject(i)));
        }
        return list;
    }

    /** A server message; a voice note's file is downloaded into the storage folder. */
    private static IMMessage message(JSONObject o) throws Exception {
        ImMessage m = new ImMessage();
        m.fromAccount = o.getString("from");
        m.sessionId = m.fromAccount.equals(account) ? o.getString("to") : m.fromAccount;
        m.msgType = MsgTypeEnum.valueOf(o.getString("type"));
        m.content = o.getString("content");
        m.time = o.getLong("time");
        if (m.msgType == MsgTypeEnum.audio) {
            JSONObject attach = new JSONObject(o.getString("attach"));
            File file = new File(new File(storage, account), o.getLong("id") + ".aac");
            if (!file.exists()) {
                download(attach.getString("url"), file);
            }
            m.attachment = new AudioAttachment(file.getPath(), attach.getString("url"), attach.getLong("dur"));
        } else if (m.msgType == MsgTypeEnum.custom && parser != null) {
            m.attachment = parser.parse(o.getString("attach"));
        }
        return m;
    }

    private static void download(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (Response response = http().newCall(new Request.Builder().url(url).build()).execute();
             OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                throw new Refused(response.code(), url);
            }
            out.write(response.body().bytes());
        }
    }
}
