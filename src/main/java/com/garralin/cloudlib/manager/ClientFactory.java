/*
 * Returns a new Client on each call, each with its own tracking set.
 */
package com.garralin.cloudlib.manager;

/**
 * 取云查询客户端。
 */
public class ClientFactory {

    public static Client getClient() {
        return new Client();
    }
}
