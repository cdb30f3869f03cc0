/*
 * Collects in one contract, on top of MediaWebAdapter, the services the adapters share. These
 * cover a Handler and timestamps, event dispatch and error reporting, and building, merging,
 * copying and checking JSON. They also cover splitting and joining strings, finding and inspecting
 * views, wiring listeners, and reflective lookup of fields and methods by name, by type, or by a
 * Callback or MethodRequest description. Only signatures are declared, so each implementation
 * decides details such as how merges resolve clashing keys.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface AdapterCore extends MediaWebAdapter {

    Callback.Builder getOptions();

    MethodRequest.MethodCache getSettings();

    Handler getHandler();

    <E extends View> E findViewByClass(View parent, Class<E> viewClass, boolean clickable);

    AdEventProcessor getTracker();

    long getTimestamp();

    void dispatchEvent(CompletionListener completionListener);

    JSONObject buildJson();

    MediaPlayer getMediaPlayer(VideoView videoView);

    void updateJson(JSONObject original, JSONObject update);

    /**
     * One call carries a tag, type, message, Throwable and JSON payload together, and the silent
     * flag is passed through for the implementation to act on.
     */
    void reportError(String tag, String type,
                     String message, Throwable error, JSONObject json, boolean silent);

    void logError(String tag, String message, String level, Throwable error);

    void notifyListener(CompletionListener listener);

    boolean isViewVisible(View view);

    JSONObject applyOption(JSONObject source, boolean override);

    void mergeJson(JSONObject target, JSONObject json, boolean deepCopy);

    WebView createWebView(Activity activity, int id, String data);

    String getFieldString(Object target, String fieldName);

    JSONObject copyJson(JSONObject base);

    boolean isValidJson(JSONObject json);

    String replaceKey(String hayStack, String needle);

    JSONObject cloneJson(JSONObject target);

    View.OnClickListener createClickListener(View view);

    List<String> extractStrings(String value, JSONArray array);

    String formatValues(Object parent, JSONArray array);

    Method findMethodOf(Object parent, MethodRequest req);

    Field[] getDeclaredFields(Object clazz, boolean deep);

    List<String> splitPair(String target, String delimiter);

    View.OnTouchListener createTouchListener(View view);

    String formatJsonArray(String key, JSONArray array);

    String buildMessage(String message, String divider, ResultListener objects);

    String normalizeString(String value);

    String joinValues(String key, JSONArray array);

    <T> T readFieldValue(Class clazz, Object target, Callback builder, T defaultValue) throws Exception;

    /**
     * Deprecated, so compilers warn at each use; other members take the activity or view they work
     * on as an argument instead.
     */
    @Deprecated
    Activity getActivity();

    int compareStrings(String s1, String s2);

    String buildKeyString(JSONObject json, JSONArray array);

    List<Method> findMethods(Object className, MethodRequest req);

    boolean containsValue(String key, JSONArray array);

    /**
     * This and the two deprecated finders below return one Field chosen by a Class token;
     * findFieldByName and findField select by name or by a Callback instead.
     */
    @Deprecated
    <T> Field findFieldInObject(Object object, Class<T> clazz);

    String findFieldName(Class clazz, String name);

    @Deprecated
    <T> Field findFieldByClass(Class clazz, Class<T> fieldClass);

    @Deprecated
    <T> Field findFieldByType(Class clazz, Class<T> fieldClass);

    /**
     * Method lookups come in pairs: findMethod and findMethodOf return one Method for a
     * MethodRequest, while findMethods and findMethodsByClass return a List, each pair taking
     * either a Class or an Object.
     */
    Method findMethod(Class clazz, MethodRequest req);

    List<Method> findMethodsByClass(Class clazz, MethodRequest req);

    List<Field> findFields(Class clazz, Callback builder);

    <T> Field findField(Class clazz, Callback builder);

    Field findFieldByName(Class clazz, String fieldName);

    List<String> filterFieldNames(Object target, List<String> names, int limit);

    List<String> splitString(String target, String regex);
}
