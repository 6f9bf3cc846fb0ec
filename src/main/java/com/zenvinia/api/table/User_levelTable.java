/*
 * Converts a level record between a JSONObject and eight public String fields; UserTable uses it
 * for its nested level. fromJson copies keys in, toJson writes the non-null fields back, and
 * toString prints that JSON.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class User_levelTable {
    public User_levelTable(){
    }

    /**
     * A null json leaves every field null, because this constructor ignores the null that fromJson
     * returns.
     */
    public User_levelTable(JSONObject json){
        fromJson(json);
    }

    public String id;
    public String img;
    public String max;
    public String min;
    public String ordid;
    public String pers;
    public String status;
    public String title;
    public User_levelTable fromJson(JSONObject json){
        if ( json == null ) {
            return null;
        }

        // Keys absent from json become empty strings, since optString returns "" for them. max and
        // min are kept as text, not numbers, so callers must parse them before comparing.
        if ( json.optString("id") != null ) {this.id = json.optString("id");}
        if ( json.optString("img") != null ) {this.img = json.optString("img");}
        if ( json.optString("max") != null ) {this.max = json.optString("max");}
        if ( json.optString("min") != null ) {this.min = json.optString("min");}
        if ( json.optString("ordid") != null ) {this.ordid = json.optString("ordid");}
        if ( json.optString("pers") != null ) {this.pers = json.optString("pers");}
        if ( json.optString("status") != null ) {this.status = json.optString("status");}
        if ( json.optString("title") != null ) {this.title = json.optString("title");}
        return this;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            if (this.id !=null){ json.put("id", this.id);}
            if (this.img !=null){ json.put("img", this.img);}
            if (this.max !=null){ json.put("max", this.max);}
            if (this.min !=null){ json.put("min", this.min);}
            if (this.ordid !=null){ json.put("ordid", this.ordid);}
            if (this.pers !=null){ json.put("pers", this.pers);}
            if (this.status !=null){ json.put("status", this.status);}
            if (this.title !=null){ json.put("title", this.title);}
        } catch (JSONException e){
            // The partly built object is still returned after the trace is printed.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString(){
        return toJson().toString();
    }
}
