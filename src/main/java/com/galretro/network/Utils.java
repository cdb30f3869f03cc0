/*
 * Reads an InputStream to its end into a byte array, copying through a fixed 8192-byte buffer. The
 * stream is not closed here, so the caller still owns it.
 */
package com.galretro.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

    private static final int BUFFER_SIZE = 8192;

    public static byte[] getBytes(InputStream is) throws IOException {

        byte[] data;

        int nRead;
        byte[] B = new byte[BUFFER_SIZE];

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // read returns -1 only at end of stream, and otherwise returns the count of bytes filled,
        // which may be less than the buffer size.
        while ((nRead = is.read(B, 0, BUFFER_SIZE)) != -1) {
            buffer.write(B, 0, nRead);
        }

        buffer.flush();

        data = buffer.toByteArray();

        return data;
    }
}
