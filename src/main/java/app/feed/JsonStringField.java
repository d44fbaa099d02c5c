/*
 * Reads string values out of a wrapped JSONObject, with a kind tag that is fixed at construction.
 */
package app.feed;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonStringField {

    public final int kind;

    public final JSONObject json;
    public JsonStringField(JSONObject json, int k) {
        this.kind = k;
        this.json = json;
    }


    /**
     * Every kind takes the same path: optString returns the key's value as text, or fallback when
     * the key is absent.
     */
    public String getStringOr(String key, String fallback) {
	  switch(kind) {
		  case 0: {
			  String r = json.optString(key, fallback);
			  Intrinsics.checkNotNullExpressionValue(r, "optString(...)");
		     return r;
		  }
	   default: {
		   String r = json.optString(key, fallback);
		   Intrinsics.checkNotNullExpressionValue(r, "optString(...)");
		   return r;
		 }
	  }
    }
}
