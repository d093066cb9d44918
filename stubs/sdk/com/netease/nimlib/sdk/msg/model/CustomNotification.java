/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. This one reaches the stub server's IM server
 * by host name (see ImLink): sign-in with an account and its token, messages with their files, a
 * conversation's history. Only the members the app calls. */
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String content;
    private String fromAccount;

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }
}
