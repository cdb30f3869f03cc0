/*
 * Holds a network call's status code and raw body bytes.
 */
package com.galretro.network;

public class Response {

    /*
    FIELDS
     */
    public int responseCode = -1;

    public byte[] data = null;

}
