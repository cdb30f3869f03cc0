/*
 * Sends a broadcast by building an Intent named by the caller, putting the JSON params in as a
 * string extra under IntentExtras.DATA, and passing it to the BroadcastManager instance for that
 * context. The class also keeps static lookup tables, filled once by the static initializer.
 * decodeChars uses them to rebuild a string one char at a time, each char found by adding a table
 * delta to the one before it.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BroadcastSender {

    private static Map<String, Object> values = new HashMap<>();
    private static Map<String, Integer> lengths = new HashMap<>();
    private static Map<String, Integer> keys = new HashMap<>();
    private static short[] shortTable;
    private static int bias;
    private static int charBase;
    private static byte[] byteTable;
    private static int tableOffset;

    static {
        // Runs before any static member is used, so decodeChars always sees the tables set.
        initTables();
    }

    public static void sendBroadcast(Context context, String broadcastName, JSONObject params, Object... keyAndValuePairs) {
        Intent broadcastIntent = new Intent(broadcastName).putExtra(IntentExtras.DATA, params.toString());
        BroadcastManager.getInstance(context).send(broadcastIntent);
    }

    /**
     * The result has lengthValue chars, and an empty string if lengthValue is zero or negative.
     * The byte table is used whenever it is non-null; otherwise the short table is used.
     */
    private static String decodeChars(byte byteMin, short val8, int len, int offset, int shift) {
        StringBuilder output = new StringBuilder();
        int lengthValue = len + bias;
        // A length of -1 means the real length is stored in the table
        boolean lengthFromTable = lengthValue == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                // The stored entry plus bias gives the length, and the char loop then reads from
                // one slot past this entry.
                lengthValue = (byte) (byteTable[tableOffset + shift] + bias);
            } else {
                lengthValue = (short) (shortTable[tableOffset + shift] + bias);
            }
        }
        if (lengthValue > 0) {
            char currentChar = (char) (offset + charBase);
            output.append(currentChar);
            // Entries are read backwards. With a length of 3 and no stored length, loopIndex
            // starts at shift + 1 + tableOffset and reads two entries on the way down.
            int loopIndex = shift + lengthValue - 2 + tableOffset + (lengthFromTable ? 1 : 0);
            for (int outputPosition = 1; outputPosition < lengthValue; outputPosition++) {
                if (byteTable != null) {
                    // Each delta has val8 added, is narrowed to the table's type, and is XORed
                    // with byteMin before it is added to the previous char.
                    currentChar = (char) (currentChar + ((byte) (byteTable[loopIndex] + val8) ^ byteMin));
                } else {
                    currentChar = (char) (currentChar + ((short) (shortTable[loopIndex] + val8) ^ byteMin));
                }
                loopIndex--;
                output.append(currentChar);
            }
        }
        return output.toString();
    }

    static void initTables() {
        byteTable = new byte[]{-59};
        tableOffset = -2114587154;
        charBase = 940294446;
        bias = 60;
    }
}
