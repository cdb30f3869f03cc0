/*
 * Runs the SDK start-up sequence against the core. It applies log level and trace, registers
 * broadcast and activity tracking, and builds the data loader, stores, remote config loader, event
 * config and event controller. It also wires callbacks from AdQualityManager, storage and the
 * event controller back into the core. Only then does it load the session, initialize with the
 * context, process GDPR and start providers. Failures reach the core through failInitWithError,
 * either from those callbacks or from the catch around the whole sequence.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import org.json.JSONObject;

final class InitTask extends Task {
    // guard counters that steer the init callback's string decoding
    private static int callbackStateIn;
    private static int callbackStateOut = 1;
    /**
     * Each decodeCallbackString call clones this table, so whatever BlockCipher.process does to
     * its table never touches the static array.
     */
    private static int[] callbackKeyTable = {};
    /**
     * Key passed to CharCipher.transform and mixed into every character past the fourth in
     * decryptString.
     */
    private static long mask = 2001668378054906127L;
    final AdQualityCore core;
    private boolean trace;
    /**
     * When true, run marks the settings as restored and swaps the given app key for the one held
     * in the core's storage.
     */
    private boolean restore;
    private ISAdQualityLogLevel logLevel;
    private String appKey;
    private String version;
    private Application application;
    /**
     * A null activity switches run to application-level activity tracking and makes loadSession
     * use the application context with false as its last argument.
     */
    private Activity activity;

    InitTask(AdQualityCore core, String appKey, ISAdQualityLogLevel logLevel, String version, Application application, boolean trace, Activity activity, boolean restore) {
        this.core = core;
        this.appKey = appKey;
        this.logLevel = logLevel;
        this.version = version;
        this.application = application;
        this.trace = trace;
        this.activity = activity;
        this.restore = restore;
    }

    /**
     * Turns pairs of ints into text. Each int gives two chars, its high 16 bits then its low 16
     * bits, and each group of four goes through BlockCipher.process with a false flag. For
     * example, data {0x00410042, 0x00430044} gives the block 0x41, 0x42, 0x43, 0x44 before
     * processing. The result array holds twice as many chars as data has ints, and the first
     * length chars become the string, so data needs an even length and length can be at most twice
     * data.length.
     */
    private static String decodeCallbackString(int[] data, int length) {
        char[] block = new char[4];
        char[] result = new char[data.length << 1];
        int[] table = callbackKeyTable.clone();
        // The counter updates here only advance shared state; the decoded text does not depend on
        // them.
        callbackStateOut = (callbackStateIn + 23) % 128;
        for (int i = 0; i < data.length; i += 2) {
            callbackStateOut = (callbackStateIn + 113) % 128;
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.process(block, table, false);
            // Pair index i maps to output offset 2i because each pair fills four chars, so i = 2
            // writes result[4] to result[7].
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    @Override
    public final void run() {
        try {
            String appKey = this.appKey;

            this.core.setLogLevel(logLevel);

            Logger.info(decryptString("", 1 - ExpandableListView.getPackedPositionGroup(0L)).intern(), decryptString("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern() + this.version);

            BroadcastManager.getInstance(this.application.getApplicationContext()).register();

            this.core.setTrace(this.trace);

            if (this.trace) {
                long uptimeMillis = SystemClock.uptimeMillis();
                float length = PointF.length(0.0F, 0.0F);
                Logger.debug(decryptString(
                        "", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern(), decryptString("", 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());
            }

            // Class.forName with one argument also runs the class's static initializer if it
            // loads. Its return value is not kept, and the outcome changes nothing else in run.
            try {
                float minVolume = AudioTrack.getMinVolume();
                Class.forName(decryptString("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1).intern());
            } catch (Throwable ignored) {
                // a missing class is tolerated
            }

            // An activity, when given, is registered directly; otherwise tracking is set up
            // through the application.
            if (this.activity != null) {
                ActivityTracker.register(this.activity);
            } else {
                ActivityTracker.registerApplication(this.application);
            }

            this.core.getSettings().setVersion(this.version);

            Context context = this.application.getApplicationContext();
            this.core.initReferrerClient(context);

            // The data loader must be set here, because the AdQualityManager.initialize call and
            // the RemoteConfigLoader below read it back through getDataLoader.
            this.core.setDataLoader(new DataLoader(context));
            this.core.nativeStore = new AsyncStorage(context, this.core.getSdkConfig().getStore(), new String(new char[]{}));
            // The callback passed to initialize has two methods, config load timeout and no
            // network, and each turns into failInitWithError with the matching error code.
            AdQualityManager.getInstance().initialize(context, this.core.getDataLoader(), this.core.getSdkConfig(), new AdQualityManager.InitCallback() {
                @Override
                public void onConfigLoadTimeout() {
                    int state = callbackStateOut + 39;
                    callbackStateIn = state % 128;
                    // The parity of the advanced counter chooses between two expressions for the
                    // message length; both branches report CONFIG_LOAD_TIMEOUT.
                    if (state % 2 == 0) {
                        InitTask.this.core.failInitWithError(ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeCallbackString(new int[]{}, Color.rgb(0, 0, 0) + 16777251).intern());
                    } else {
                        InitTask.this.core.failInitWithError(ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeCallbackString(new int[]{}, 16777251 / Color.rgb(1, 1, 1)).intern());
                    }
                }

                @Override
                public void onNoNetworkConnection() {
                    // The failure is reported before the counters advance, so failInitWithError
                    // has already run by the time the parity check below is reached.
                    callbackStateOut = (callbackStateIn + 101) % 128;
                    InitTask.this.core.failInitWithError(ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeCallbackString(new int[]{}, AndroidCharacter.getMirror('0') - 27).intern());
                    int state = callbackStateOut + 7;
                    callbackStateIn = state % 128;
                    if (state % 2 != 0) {
                        // guard path: fails on purpose with a NullPointerException
                        int length = ((Object[]) null).length;
                    }
                }
            }, this.core.getInitParams());
            this.core.setRemoteConfigLoader(new RemoteConfigLoader(context, this.core.getDataLoader(), this.core.getSdkConfig().getRemoteSettings()));
            String identifier = DeviceUtils.getIdentifier(context);
            AdQualityManager.getInstance().setCallback(new AdQualityManager.Callback() {
                // Loading settings needs no action from this task.
                public void onLoadSettings() {
                }

                public void onLoadConfiguration() {
                    // initComponent is posted to the core's handler, so it runs later on that
                    // handler's thread rather than inside the manager's callback.
                    InitTask.this.core.handler.post(new Runnable() {
                        public void run() {
                            InitTask.this.core.initComponent();
                        }
                    });
                }

                public void onError(final String message) {
                    // Only four exact message strings map to init errors. Any other message,
                    // including null, is ignored and no failure is reported.
                    if ("ERROR_LOADING_CONFIG_URL".equals(message)) {
                        InitTask.this.core.failInitWithError(ISAdQualityInitError.ERROR_LOADING_CONFIG_URL, message);
                    } else {
                        if ("ERROR_LOADING_POSTBACK_URL".equals(message)) {
                            InitTask.this.core.failInitWithError(ISAdQualityInitError.ERROR_LOADING_POSTBACK_URL, message);
                        } else if ("CANNOT_OPEN_SESSION".equals(message)) {
                            InitTask.this.core.failInitWithError(ISAdQualityInitError.CANNOT_OPEN_SESSION, message);
                        } else if ("EXCEPTION_ON_INIT".equals(message)) {
                            InitTask.this.core.failInitWithError(ISAdQualityInitError.EXCEPTION_ON_INIT, message);
                        }
                    }
                }
            });
            AdQualityManager.getInstance().setEventSink(this.core.adQualityEventSink);
            this.core.setOnDeviceIdsRead(context);
            this.core.setEventConfig(new AdEventConfig(context, this.core.getSettings(), this.core.getSdkConfig(), this.activity != null, identifier));
            // The stored app key replaces the caller's before loadSession, near the end of run,
            // uses it.
            if (this.restore) {
                this.core.getSettings().setRestored(this.restore);
                appKey = this.core.getStorage().getStoredAppKey();
            }

            // The receiver is installed only when the core is enabled. Each JSON event it gets is
            // rebroadcast through BroadcastSender under EventKeys.EVENT_RECEIVED.
            if (this.core.isEnabled()) {
                this.core.getStorage().setReceiver(new EventReceiver() {
                    @Override
                    public void onEventReceived(JSONObject param) {
                        BroadcastSender.sendBroadcast(InitTask.this.core.mContext, EventKeys.EVENT_RECEIVED, param);
                    }
                });
            }

            // Completion of storage work is forwarded to the core's onAsyncStorageCallback.
            this.core.getStorage().setCallback(new AsyncStorage.Callback() {
                @Override
                public void onDone() {
                    InitTask.this.core.onAsyncStorageCallback();
                }
            });
            ResultHolder resultHolder = new ResultHolder();
            // The controller reports its own init outcome through this listener: failure goes to
            // failInitWithError and success to onInitSucceeded.
            this.core.eventController = new AdEventController(context, this.core.adQualityEventSink, this.core.getStorage(), identifier, resultHolder, new ISAdQualityInitListener() {
                @Override
                public void adQualitySdkInitFailed(ISAdQualityInitError error, String reason) {
                    InitTask.this.core.failInitWithError(error, reason);
                }

                @Override
                public void adQualitySdkInitSuccess() {
                    InitTask.this.core.onInitSucceeded();
                }
            });
            // The app's ad listener is looked up on every event, so a listener set after init
            // still receives later events, and none is called while it is null.
            this.core.adQualityAdEventListener.addListener(new ISAdQualityAdListener() {
                @Override
                public void adClosed(String errorLogTag, ISAdQualityAdType adType) {
                    if (InitTask.this.core.getAdQualitySdkAdListener() != null) {
                        InitTask.this.core.getAdQualitySdkAdListener().adClosed(errorLogTag, adType);
                    }

                }

                @Override
                public void adDisplayed(String errorLogTag, ISAdQualityAdType adType) {
                    if (InitTask.this.core.getAdQualitySdkAdListener() != null) {
                        InitTask.this.core.getAdQualitySdkAdListener().adDisplayed(errorLogTag, adType);
                    }

                }
            });

            Logger.verbose(decryptString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern(), decryptString("", 1 - Color.green(0)).intern() + this.core.getSdkConfig().getVersion());

            // With an activity, the session loads against it and the flag is true; otherwise it
            // loads against the application context and the flag is false.
            this.core.loadSession(this.activity != null ? this.activity : context, appKey, this.activity != null);
            // These last steps run in this order, only after every callback above has been
            // registered.
            this.core.initWithContext(context);
            this.core.processGDPR();
            this.core.startProviders();
        } catch (Throwable e) {
            final String message = decryptString("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
            ErrorLogger.log(decryptString("", View.getDefaultSize(0, 0) + 1).intern(), message, e, true, false, true);
            this.core.failInitWithError(ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }


    }

    /**
     * Transforms str with mask and secret through CharCipher. It then XORs every char from index 4
     * onward with one of the first four chars and with (i - 4) * mask cut to a char, and returns
     * only the chars after the first four. For example, a six-char result turns into a two-char
     * string: char 4 is mixed with char 0 and 0 * mask, and char 5 with char 1 and mask.
     */
    private static String decryptString(String str, int secret) {
        char[] array = str != null ? str.toCharArray() : null;
        char[] result = CharCipher.transform(mask, array, secret);
        // The first four chars act only as key material, so result[i % 4] cycles through indexes 0
        // to 3 and those four are dropped from the output.
        for(int i = 4 ; !(i >= result.length) ; ++i) {
            result[i] = (char)(result[i] ^ result[i % 4] ^ ((long)(i - 4)) * mask);
        }
        return new String(result, 4, result.length-4);
    }
}
