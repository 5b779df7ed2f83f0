package com.dorleno.indon.uangcash.interfaces;

/**
 * Result of NetHttp.HttpPost: Resp gets the whole JSON when the server's code is 0, Error the
 * server's message (or the failure's message) otherwise.
 */
public interface InterfaceBrek {
    void Resp(String json);

    void Error(String msg);
}
