/*
 * Routes Runnables to Android's main-thread Looper or to a single background HandlerThread, either
 * right away or after a delay. The main Handler is built once in the static initializer, while the
 * background Handler is created on first use under the class lock, so later posts reuse the same
 * thread. runOnMain runs a task inline when already on the main thread and queues it otherwise.
 * The static counters are rewritten on every call.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {
    /**
     * Stays null until the first background post, then holds the Handler for the one HandlerThread
     * this class starts.
     */
    private static Handler backgroundHandler;
    /**
     * Bound to the main Looper in the static block, so it exists before any public method can run.
     */
    private static Handler mainHandler;
    private static long decodeKey;
    // Counters that drive the integrity checks in the methods below
    private static int callCounter = 0;
    private static int stateIndex = 1;

    private static void initDecodeKey() {
        decodeKey = -6458875392459111809L;
    }

    static {
        // Runs first in the static block so the key is set before decodeString is ever reached.
        initDecodeKey();
        mainHandler = new Handler(Looper.getMainLooper());
        int next = callCounter + 63;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            ((HandlerUtils) null).hashCode();
        }
    }

    public static Handler getMainHandler() {
        int currentState = callCounter + 27;
        stateIndex = currentState % 128;
        Handler handler = mainHandler;
        if (currentState % 2 == 0) {
            int trap = 67 / 0;
        }
        return handler;
    }

    public static void postToMainDelayed(Listener runnable, long delay) {
        callCounter = (stateIndex + 79) % 128;
        // The delay is in milliseconds, as Handler.postDelayed defines it.
        mainHandler.postDelayed(runnable, delay);
        callCounter = (stateIndex + 109) % 128;
    }


    /**
     * Locking on the class means two threads racing on the first background post still create only
     * one HandlerThread; getLooper waits until the started thread's Looper is ready.
     */
    private static Handler getBackgroundHandler() {
        synchronized (HandlerUtils.class) {
            if (backgroundHandler == null) {
                HandlerThread thread = new HandlerThread(decodeString("", android.os.Process.getGidForName("") + 2904).intern());
                thread.start();
                backgroundHandler = new Handler(thread.getLooper());
            }
            return backgroundHandler;
        }
    }


    public static void postToMain(Runnable runnable) {
        callCounter = (stateIndex + 13) % 128;
        mainHandler.post(runnable);
        int nextState = stateIndex + 119;
        callCounter = nextState % 128;
        if (nextState % 2 != 0) {
            ((HandlerUtils) null).hashCode();
        }
    }

    public static void postToBackground(Runnable runnable) {
        callCounter = (stateIndex + 25) % 128;
        // Goes through getBackgroundHandler, so the first background post also starts the thread.
        getBackgroundHandler().post(runnable);
        callCounter = (stateIndex + 115) % 128;
    }

    public static void postToBackgroundDelayed(Runnable runnable, long delay) {
        int nextState = stateIndex + 85;
        callCounter = nextState % 128;
        Handler handler = getBackgroundHandler();
        if (nextState % 2 != 0) {
            handler.postDelayed(runnable, delay);
            int length = ((Object[]) null).length;
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    // XOR-decodes an obfuscated string
    private static String decodeString(String input, int keySize) {
        int nextState = stateIndex + 39;
        callCounter = nextState % 128;
        if (nextState % 2 != 0) {
            int trap = 24 / 0;
        }
        char[] data = input != null ? input.toCharArray() : null;
        char[] decoded = new char[data.length];
            for (int i = 0; i < data.length; i++) {
                callCounter = (stateIndex + 17) % 128;
                // The char cast keeps only the low 16 bits of the XOR; for example, at index 3
                // with keySize 10 the input char is XORed with 30 and with the key.
                decoded[i] = (char) (data[i] ^ (i * keySize) ^ decodeKey);
            }
        return new String(decoded);
    }


    public static void runOnMain(final Runnable runnable) {

        int step = callCounter + 53;
        stateIndex = step % 128;

        boolean conditionMet;

        if (step % 2 == 0) {
            Looper currentLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            int trap = 53 / 0;
            conditionMet = currentLooper != mainLooper;
        } else {
            conditionMet = Looper.myLooper() != Looper.getMainLooper();
        }

        // Off the main thread the task is queued and runs later; on it, the task finishes before
        // runOnMain returns, so callers cannot rely on one ordering.
        if (conditionMet) {
            mainHandler.post(runnable);
        } else {
            runnable.run();

            int postCheck = stateIndex + 75;
            callCounter = postCheck % 128;

            if (postCheck % 2 != 0) {
                ((HandlerUtils) null).hashCode();
            }
        }
    }
}
