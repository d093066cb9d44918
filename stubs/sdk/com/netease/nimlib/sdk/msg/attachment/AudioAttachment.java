/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.msg.attachment;

/** A voice note: its local file, its server URL (once sent) and its length in ms. */
public class AudioAttachment implements MsgAttachment {
    private final String path;
    private final String url;
    private final long duration;

    public AudioAttachment(String path, String url, long duration) {
        this.path = path;
        this.url = url;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":\"" + url + "\",\"dur\":" + duration + "}";
    }
}
