/*
 * Keeps a weak link to one WebView and installs wrapping clients on it. Each setter looks up the
 * client already on the view, builds a delegating wrapper from that client and the new one, and
 * sets the wrapper on the view. For WebViewClient it also keeps the wrapper weakly and records
 * whether installation worked, which isClientSet and getClientRef report later. Exceptions during
 * installation go to ErrorLogger and are not thrown. The static counters are shared by every
 * instance and change on each call, but the getters' results don't depend on them.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;

public final class WebViewClientHolder
{
    private static int stateIndex = 1;
    private static int tempState;
    private static int xorKey = 109;

    /**
     * Weak, so the holder doesn't keep the WebView alive; getView and both setters see null once
     * it is collected.
     */
    private WeakReference<WebView> viewRef;
    /**
     * Assigned only inside setWebViewClient; being weak, get() can yield null once nothing else
     * refers to the wrapper.
     */
    private WeakReference<WebViewClientProvider> clientRef;
    /**
     * True only after setWebViewClient installed a wrapper; set back to false when the view is
     * gone or installation threw.
     */
    private boolean clientSet;

    public WebViewClientHolder(WebView webView)
    {
        viewRef = new WeakReference<WebView>(webView);
    }

    public final boolean isClientSet()
    {
        stateIndex = (tempState + 19) % 128;
        tempState = (stateIndex + 65) % 128;
        return clientSet;
    }

    public final WebViewClientProvider getClientRef()
    {
        tempState = (stateIndex + 83) % 128;
        // Null until setWebViewClient has built a wrapper; after that the weak reference may still
        // return null.
        if (clientRef != null)
        {
            stateIndex = (tempState + 77) % 128;
            return clientRef.get();
        }
        else
        {
            return null;
        }
    }

    public final WebView getView()
    {
        stateIndex = (tempState + 119) % 128;
        // Null once the WebView has been garbage-collected.
        WebView webView = viewRef.get();
        tempState = (stateIndex + 103) % 128;
        return webView;
    }

    public final void setWebViewClient(WebViewClient webViewClient)
    {
        tempState = (stateIndex + 51) % 128;
        WebView webView;
        webView = viewRef.get();
        // With the view already collected nothing is installed, and control falls through to clear
        // clientSet.
        if (webView != null)
        {
            try
            {
                // The wrapper is built from the client currently on the view, found by
                // UrlHandler.findWebViewClient, together with the new client.
                DelegatingWebViewClient wrapper = new DelegatingWebViewClient(UrlHandler.findWebViewClient(webView), webViewClient);
                // Stored before the view call, so if setWebViewClient below throws, clientRef
                // keeps this wrapper while clientSet ends up false.
                clientRef = new WeakReference<WebViewClientProvider>(wrapper);
                webView.setWebViewClient(wrapper);
                clientSet = true;
                // Returning here skips the reset below, leaving clientSet true.
                return;
            }
            catch (Exception  exception)
            {
                // The tag and message for the log entry come from decodeString; the exception is
                // logged with the flag false and swallowed, so callers learn of the failure only
                // through isClientSet.
                String s = decodeString(7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 16 - Color.argb(0, 0, 0, 0),
                        KeyEvent.getDeadChar(0, 0) + 212, true, "");
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ErrorLogger.logException(s.intern(),
                        decodeString(7 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)),
                                26 - ExpandableListView.getPackedPositionChild(0L),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 206, true, "").intern(), exception, false);
            }
        }
        // Reached when the view is gone or installation threw.
        clientSet = false;
        stateIndex = (tempState + 9) % 128;
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient)
    {
        stateIndex = (tempState + 117) % 128;
        WebView webView = viewRef.get();
        if (webView != null)
        {
            try
            {
                // Same wrapping as setWebViewClient, but no reference or flag is kept, so nothing
                // later reports whether a chrome client was installed.
                DelegatingWebChromeClient wrapper = new DelegatingWebChromeClient(UrlHandler.findWebChromeClient(webView), webChromeClient);
                new WeakReference<DelegatingWebChromeClient>(wrapper);
                webView.setWebChromeClient(wrapper);
                return;
            }
            catch (Exception  exception)
            {
                // Errors are logged as in setWebViewClient and not rethrown.
                int offsetAfter = 16 - View.MeasureSpec.getMode(0);
                String s = decodeString(6 - android.os.Process.getGidForName(""), offsetAfter,
                        212 - TextUtils.indexOf("", ""), true, "");
                int bitsOffset = 23 - ImageFormat.getBitsPerPixel(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ErrorLogger.logException(s.intern(), decodeString(bitsOffset,
                        30 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)),
                        Color.rgb(0, 0, 0) + 16777422, true, "").intern(), exception, false);
            }
        }
        stateIndex = (tempState + 97) % 128;
    }

    /**
     * Reads the first i2 chars of obj, adds i3 to each and subtracts xorKey, then rotates the
     * result left by i places when i is positive and reverses it when z is true. Example with i2 =
     * 3 and i = 1: shifted chars abc rotate to bca, and reversing gives acb.
     */
    private static String decodeString(int i, int i2, int i3, boolean z, String obj)
    {
        stateIndex = (tempState + 9) % 128;
        if ((stateIndex % 2 == 0 ? 'Y' : 'J') == 'Y')
        {
            throw new NullPointerException();
        }
        char[] toCharArray = obj != null ? obj.toCharArray() : null;
        int i5 = i2;
        char[] cArr = new char[i5];
        int i6 = 0;
        while (true)
        {
            if (!(i6 < i5))
            {
                break;
            }
            cArr[i6] = (char) ((char) (toCharArray[i6] + i3));
            cArr[i6] = (char) (cArr[i6] - xorKey);
            i6++;
        }
        if (i > 0)
        {
            tempState = (stateIndex + 55) % 128;
            char[] cArr2 = new char[i5];
            System.arraycopy(cArr, 0, cArr2, 0, i5);
            System.arraycopy(cArr2, 0, cArr, i5 - i, i);
            System.arraycopy(cArr2, i, cArr, 0, i5 - i);
        }
        if (z)
        {
            char[] cArr3 = new char[i5];
            int i7 = 0;
            while (true)
            {
                if (!(i7 < i5))
                {
                    break;
                }
                stateIndex = (tempState + 105) % 128;
                if ((stateIndex % 2 == 0 ? '^' : 'H') == '^')
                {
                    cArr3[i7] = cArr[(i2 >>> i7) - 1];
                    i7 += 96;
                }
                else
                {
                    cArr3[i7] = cArr[(i2 - i7) - 1];
                    i7++;
                }
            }
            cArr = cArr3;
        }
        return new String(cArr);
    }
}
