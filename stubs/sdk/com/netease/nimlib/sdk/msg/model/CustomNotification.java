/* Stand-in for the NetEase IM (NIM) SDK: its client connects to the vendor's servers, some named
 * by fixed IP addresses, which no run here may reach. It keeps observers and answers sign-in with
 * "unreachable"; no IM server exists behind it. Only the members the app calls. */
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
