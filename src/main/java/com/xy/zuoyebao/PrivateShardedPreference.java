/*
 * Wraps Android SharedPreferences as a process-wide singleton that holds one private file named
 * "shared" and one shared editor, through which the typed put, remove and clear calls write and
 * commit synchronously. getInstance must be called before anything else, because the constructor
 * reads the static context; later calls only replace the stored context. String arrays are stored
 * as one comma-joined string and split back on read. Lists of string maps go to a separate file,
 * "finals", as a JSON array of objects, opened with the Context passed to each call.
 */
package com.xy.zuoyebao;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateShardedPreference {

    private static SharedPreferences sp;
    /**
     * Reused by the put, remove and clear methods; edits stay pending on it until commit() writes
     * them.
     */
    private static SharedPreferences.Editor editor;
    private static PrivateShardedPreference pSp;
    private static Context mContext;

    /**
     * Opens the file and editor only when they are still null, so they come from the context given
     * to the first getInstance call.
     */
    private PrivateShardedPreference(){
        if(null == sp){
            sp = mContext.getSharedPreferences("shared", Context.MODE_PRIVATE);
        }
        if(null == editor){
            editor = sp.edit();
        }
    }

    /**
     * Replaces the stored context on every call but builds the instance only once.
     */
    public static final PrivateShardedPreference getInstance(Context context){
        mContext = context;
        if(null == pSp){
            pSp = new PrivateShardedPreference();
        }
        return pSp;
    }

    public boolean putString(String key, String value){
        editor.putString(key, value);
        return commit();
    }

    public boolean putBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        return commit();
    }

    /**
     * Same as putString, but the commit result is discarded.
     */
    public void putInteger(String key, int value){
        editor.putInt(key, value);
        commit();
    }

    /**
     * A null or empty array is ignored and any old value is kept. Each element gets a trailing
     * comma, so {"a","b"} is stored as "a,b,".
     */
    public void putSharedPreference(String key, String[] value){
        if (value != null) {
            if(value.length>0){
                String arrayString = "";
                for(String str : value){
                    arrayString += str;
                    arrayString += ",";
                }
                // Replaces the shared editor with a fresh one; the other write methods then use
                // it.
                editor = sp.edit();
                editor.putString(key, arrayString);
                editor.commit();
            }
        }
    }

    /**
     * Each map becomes a JSON object, and the array string is stored under item in "finals", not
     * "shared". An entry the JSON library rejects is skipped.
     */
    public void putSharedPreferenceList(Context mContext,String item, List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            Set<Map.Entry<String, String>> sets = list.get(i).entrySet();
            JSONObject obj = new JSONObject();

            for (Iterator<Map.Entry<String, String>> iterator = sets
                    .iterator(); iterator.hasNext();) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    obj.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
            array.put(obj);
        }
        SharedPreferences sp = mContext.getSharedPreferences("finals",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(item, array.toString());
        editor.commit();

    }


    /**
     * Each stored object's fields become one map. A missing item reads as "", which fails to
     * parse, so an empty list is returned; a failure partway keeps the maps already read.
     */
    public List<Map<String, String>> getSharedPreferenceList(Context mContext,String item) {
        List<Map<String, String>> list = new ArrayList<>();

        SharedPreferences sp = mContext.getSharedPreferences("finals",
                Context.MODE_PRIVATE);
        String result = sp.getString(item, "");
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                JSONArray arr = obj.names();
                if (arr != null) {
                    for (int j = 0; j < arr.length(); j++) {
                        String itemS = arr.getString(j);
                        map.put(itemS, obj.getString(itemS));
                    }
                }
                list.add(map);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }
    /**
     * Returns false without committing when the key is absent.
     */
    public boolean remove(String key){
        if(sp.contains(key)){
            editor.remove(key);
            return commit();
        }
        return false;
    }

    /**
     * Clears every key in "shared" only; "finals" is untouched.
     */
    public void cleanData(){
        editor.clear();
        commit();
    }

    public String getString(String key, String defValue){
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue){
        return sp.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue){
        return sp.getInt(key, defValue);
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives {"a","b"}. A missing key gives
     * "", which splits to one empty string.
     */
    public String[] getSharedPreference(String key){
        String text = sp.getString(key, "");
        return text.split(",");

    }

    /**
     * Writes synchronously and returns whether the write succeeded; a null editor yields false.
     */
    private boolean commit(){
        return null != editor && editor.commit();
    }
}
