/*
 * Declares what an adapter supplies. It finds a view for an activity and attaches click and touch
 * callbacks to views. It attaches completion, seek-complete, prepared and info callbacks to a
 * MediaPlayer. It also resolves a string from a pair through a result listener and wraps an object
 * with a binding.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface MediaWebAdapter
{
    View getView(Activity activity);
    void setClickListener(View view, ClickWatcher.ClickCallback callback);
    void setTouchListener(View view, TouchWatcher.TouchCallback callback);
    String getString(StringSource.StringPair pair, ResultListener result);
    void setCompletionListener(MediaPlayer player, CompletionWatcher.CompletionCallback callback);
    void setSeekCompleteListener(MediaPlayer player, SeekCompleteWatcher.SeekCompleteCallback callback);
    void setPreparedListener(MediaPlayer player, PreparedWatcher.PreparedCallback callback);
    void setInfoListener(MediaPlayer player, InfoWatcher.InfoCallback callback);
    <T> Value<T> wrapObject(Object data, Binding binding);
}
