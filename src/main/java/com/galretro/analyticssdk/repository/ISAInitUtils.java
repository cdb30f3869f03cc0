package com.galretro.analyticssdk.repository;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ISAInitUtils {

    /**
     * Returns the 32-character lowercase hex MD5 of the string, or "" if MD5 is unavailable. The
     * bytes come from the platform default charset.
     */
    static String getMD5(String string) {
        String md5 = "";
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.update(string.getBytes());

            //Converts message digest value in base 16 (hex)
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5 = bigInt.toString(16);

            // Zero pad to the full 32 chars
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException e) {
            //nothing here
        }

        return md5;
    }
}
