/*
 * Keeps one bridge per WebView and fans page-load, URL-override, bridge-message and JS-prompt
 * events out to registered WebViewListener objects. The constructor installs a WebViewClient and a
 * WebChromeClient through WebViewHolder, and attachClient and attachChromeClient install new
 * copies of them with their per-client state reset. URLs starting with bridgeName are consumed as
 * bridge messages. Other navigations are reported to listeners and, when the bridge is enabled and
 * no custom client is found, handed to UrlHandler. Each dispatch iterates over a copy of the
 * listener set, so a listener may add or remove listeners during its callback.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewBridge implements WebViewListener {
   /**
    * WeakHashMap holds its keys weakly; getInstance uses this map so that the same WebView always
    * gets back the same bridge.
    */
   private static Map<WebView, WebViewBridge> instances = new WeakHashMap<>();
   /**
    * A HashSet, so adding a listener twice registers it once; a null entry is skipped during
    * dispatch.
    */
   private Set<WebViewListener> listeners = new HashSet<>();
   WebViewHolder holder;
   String bridgeName;
   /**
    * Only when true are non-bridge navigations handed to UrlHandler.
    */
   boolean enabled;

   private WebViewBridge(WebView webView, String bridgeName, boolean enable) {
      this.bridgeName = bridgeName;
      this.holder = new WebViewHolder(webView);
      this.enabled = enable;
      this.holder.setWebViewClient(new WebViewClient() {
         // originalUrl holds the first original URL captured; pageStarted and pageFinished track
         // the load state that hasUrlChanged reads.
         private String originalUrl = null;
         private boolean pageStarted = false;
         private boolean pageFinished = false;

         public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Listeners get onPageLoaded at page start, at page finish and at the first full
            // progress, so they can see several calls for one load.
            WebViewBridge.this.onPageLoaded(view);
            this.pageStarted = true;
         }

         public final void onPageFinished(WebView view, String url) {
            WebViewBridge.this.onPageLoaded(view);
            this.pageStarted = false;
            this.pageFinished = true;
            // Only the first captured URL is kept, so later navigations are compared against it.
            if (this.originalUrl == null) {
               this.originalUrl = view.getOriginalUrl();
            }

         }

         public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Bridge URLs are checked first and consumed here, so they are never reported as
            // overrides or passed to UrlHandler.
            if (this.handleBridgeUrl(view, url)) {
               return true;
            } else {
               if (this.originalUrl == null) {
                  this.originalUrl = view.getOriginalUrl();
               }

               // urlChanged is computed before the flags below are reset, since the reset would
               // change its result.
               WebViewBridge.this.onUrlOverride(view, url, this.hasUrlChanged(view));
               this.pageFinished = true;
               this.pageStarted = false;
               // Returning false lets the WebView load the URL itself; only when enabled and with
               // no custom client does UrlHandler decide.
               return !this.hasCustomClient() && WebViewBridge.this.enabled ? UrlHandler.handleUrl(view, url) : false;
            }
         }

         public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based callback reuses the string version, so both callbacks share one
            // logic path.
            return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
         }

         private boolean hasUrlChanged(WebView view) {
            // Example: after one load, finish leaves pageStarted false and pageFinished true; the
            // next start sets pageStarted, so an override during that load reports true. It also
            // reports true when the original URL differs from the captured one.
            return this.pageStarted && this.pageFinished || view.getOriginalUrl() != null && this.originalUrl != null && !view.getOriginalUrl().equals(this.originalUrl);
         }

         private boolean hasCustomClient() {
            WebViewClientProvider provider = WebViewBridge.this.holder.getClientRef();
            // A custom client is any non-null client from the holder's provider whose class is not
            // exactly WebViewClient; subclasses count as custom.
            return provider.getWebViewClient() != null && !provider.getWebViewClient().getClass().equals(WebViewClient.class);
         }

         private boolean handleBridgeUrl(WebView view, String url) {
            // Example: with bridgeName "bridge:" the URL "bridge:abc" yields the message "abc".
            if (url.startsWith(WebViewBridge.this.bridgeName)) {
               // The captured URL is reset to the page that sent the message, so later change
               // checks compare against that page.
               this.originalUrl = view.getOriginalUrl();
               String messageQueueString = url.substring(WebViewBridge.this.bridgeName.length());
               WebViewBridge.this.onBridgeCall(view, WebViewBridge.this.bridgeName, messageQueueString);
               return true;
            } else {
               return false;
            }
         }
      });
      this.holder.setWebChromeClient(new WebChromeClient() {
         // Set once per client instance, so progress reaching 100 triggers onPageLoaded only the
         // first time, not once per page.
         private boolean loadCompleted = false;

         public final void onProgressChanged(WebView view, int progress) {
            if (progress == 100 && !this.loadCompleted) {
               this.loadCompleted = true;
               WebViewBridge.this.onPageLoaded(view);
            }

         }

         public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            WebViewBridge.this.onJsPrompt(view, message);
            // Returning false leaves the prompt to the default handling; listeners only observe
            // it.
            return false;
         }
      });
   }

   /**
    * bridgeName and enable are used only when a bridge is created; an existing bridge keeps its
    * first values.
    */
   public static WebViewBridge getInstance(WebView view, String bridgeName, boolean enable) {
      WebViewBridge instance = instances.get(view);
      if (instance == null) {
         instance = new WebViewBridge(view, bridgeName, enable);
         instances.put(view, instance);
      }

      return instance;
   }

   public final void onPageLoaded(WebView view) {
      // The copy keeps iteration from failing if a listener changes the set during its callback.
      Iterator iterator = (new HashSet(this.listeners)).iterator();

      while (iterator.hasNext()) {
         WebViewListener listener = (WebViewListener) iterator.next();
         if (listener != null) {
            listener.onPageLoaded(view);
         }
      }

   }

   public final void addListener(WebViewListener listener) {
      this.listeners.add(listener);
   }

   public final boolean isReady() {
      // Delegates to WebViewHolder.isClientSet.
      return this.holder.isClientSet();
   }

   public final void attachClient() {
      // Same behavior as the client set in the constructor, but a new instance, so originalUrl and
      // both flags start over.
      this.holder.setWebViewClient(new WebViewClient() {
         private String originalUrl = null;
         private boolean pageStarted = false;
         private boolean pageFinished = false;

         public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebViewBridge.this.onPageLoaded(view);
            this.pageStarted = true;
         }

         public final void onPageFinished(WebView view, String url) {
            WebViewBridge.this.onPageLoaded(view);
            this.pageStarted = false;
            this.pageFinished = true;
            if (this.originalUrl == null) {
               this.originalUrl = view.getOriginalUrl();
            }

         }

         public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (this.handleBridgeUrl(view, url)) {
               return true;
            } else {
               if (this.originalUrl == null) {
                  this.originalUrl = view.getOriginalUrl();
               }

               WebViewBridge.this.onUrlOverride(view, url, this.hasUrlChanged(view));
               this.pageFinished = true;
               this.pageStarted = false;
               // Same rule as the constructor's client: UrlHandler decides only when enabled and
               // no custom client is found.
               return !this.hasCustomClient() && WebViewBridge.this.enabled ? UrlHandler.handleUrl(view, url) : false;
            }
         }

         public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
         }

         private boolean hasUrlChanged(WebView view) {
            return this.pageStarted && this.pageFinished || view.getOriginalUrl() != null && this.originalUrl != null && !view.getOriginalUrl().equals(this.originalUrl);
         }

         private boolean hasCustomClient() {
            WebViewClientProvider provider = WebViewBridge.this.holder.getClientRef();
            return provider.getWebViewClient() != null && !provider.getWebViewClient().getClass().equals(WebViewClient.class);
         }

         private boolean handleBridgeUrl(WebView view, String url) {
            if (url.startsWith(WebViewBridge.this.bridgeName)) {
               this.originalUrl = view.getOriginalUrl();
               String messageQueueString = url.substring(WebViewBridge.this.bridgeName.length());
               WebViewBridge.this.onBridgeCall(view, WebViewBridge.this.bridgeName, messageQueueString);
               return true;
            } else {
               return false;
            }
         }
      });
   }

   public final void attachChromeClient() {
      // A new instance resets loadCompleted, so the next full progress triggers onPageLoaded
      // again.
      this.holder.setWebChromeClient(new WebChromeClient() {
         private boolean loadCompleted = false;

         public final void onProgressChanged(WebView view, int progress) {
            if (progress == 100 && !this.loadCompleted) {
               this.loadCompleted = true;
               WebViewBridge.this.onPageLoaded(view);
            }

         }

         public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            WebViewBridge.this.onJsPrompt(view, message);
            return false;
         }
      });
   }

   public final void onUrlOverride(WebView view, String overridedUrl, boolean urlChanged) {
      Iterator iterator = (new HashSet(this.listeners)).iterator();

      while (iterator.hasNext()) {
         WebViewListener listener = (WebViewListener) iterator.next();
         if (listener != null) {
            listener.onUrlOverride(view, overridedUrl, urlChanged);
         }
      }

   }

   public final void removeListener(WebViewListener listener) {
      this.listeners.remove(listener);
   }

   public final WebView getWebView() {
      return this.holder.getView();
   }

   public final WebViewClientProvider getJsBridge() {
      // Returns the holder's client provider, the same one hasCustomClient inspects.
      return this.holder.getClientRef();
   }

   public final void onBridgeCall(WebView view, String bridgeName, String message) {
      Iterator iterator = (new HashSet(this.listeners)).iterator();

      while (iterator.hasNext()) {
         WebViewListener listener = (WebViewListener) iterator.next();
         if (listener != null) {
            listener.onBridgeCall(view, bridgeName, message);
         }
      }

   }

   public final void onJsPrompt(WebView view, String message) {
      Iterator iterator = (new HashSet(this.listeners)).iterator();

      while (iterator.hasNext()) {
         WebViewListener listener = (WebViewListener) iterator.next();
         if (listener != null) {
            listener.onJsPrompt(view, message);
         }
      }

   }
}
