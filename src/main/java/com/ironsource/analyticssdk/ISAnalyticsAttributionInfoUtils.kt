/*
 * Saves attribution data as JSON text and loads it back. On save, the holder's attribution object
 * becomes a JSON object with its type under "attS" and its parsed data under "attr", and the text
 * is passed to ISAnalyticsUtils for storage. On load, the cached text from ISAnalyticsUtils is
 * parsed and rebuilt into an attribution object. A JSONException is printed rather than thrown, so
 * saving stores whatever keys were already written and loading returns null.
 */
package com.ironsource.analyticssdk

import android.content.Context

import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionObject
import com.ironsource.analyticssdk.attribution.ISAnalyticsAttributionType
import com.ironsource.analyticssdk.utils.ISAnalyticsJsonUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor and the abstract modifier block instances, so only the companion's
 * static functions are used.
 */
internal abstract class ISAnalyticsAttributionInfoUtils private constructor() {

    companion object{

        @JvmStatic
        protected fun saveAttributionData(context: Context, attDataHolder: ISAnalyticsAttributionDataHolder) {
            val stringAttributionObject: String = getStringAttributionObject(attDataHolder)
            //update attribution data
            ISAnalyticsUtils.saveAttributionData(context, stringAttributionObject)
        }

        @JvmStatic
        protected fun getCachedAttDataObject(context: Context): ISAnalyticsAttributionObject? {
            val cachedAttributionData: String = ISAnalyticsUtils.getCachedAttributionData(context)
            return getAttributionObject(cachedAttributionData)

        }

        private fun getStringAttributionObject(attributionDataHolder: ISAnalyticsAttributionDataHolder): String{
            val attributionObject: ISAnalyticsAttributionObject? = attributionDataHolder.getAttributionObject()
            return getAttributionJsonObject(attributionObject).toString()
        }

        private fun getAttributionJsonObject(attributionObject: ISAnalyticsAttributionObject?): JSONObject {
            val attributionJson = JSONObject()
            try {
                // The type is written through its value property, while loading maps the integer
                // back by enum position.
                attributionJson.put("attS", attributionObject!!.getType().value)
                attributionJson.put("attr", ISAnalyticsJsonUtils.parseToJsonObject(attributionObject.getData()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return attributionJson
        }

        /**
         * Malformed text makes the JSONObject constructor throw, so the catch leaves the result
         * null.
         */
        private fun getAttributionObject(attributionDataString: String): ISAnalyticsAttributionObject? {
            var attributionObject: ISAnalyticsAttributionObject? = null
            try {
                val jsonObject = JSONObject(attributionDataString)
                // The opt getters do not throw on missing keys, so a missing "attS" gives 0 and
                // selects the first enum constant.
                val data = jsonObject.optString("attr")
                val type = jsonObject.optInt("attS")
                val attributionType: ISAnalyticsAttributionType = ISAnalyticsAttributionType.values()[type]
                attributionObject = ISAnalyticsAttributionObject(data, attributionType)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return attributionObject
        }
    }

}
