package com.app.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small form-POST client: postJson reuses the eight Object fields for its request state.
 */
public final class AdNetworkClient {

    public Object charset;
    public Object responseHolder;
    public Object connection;
    public Object outputStream;
    public Object responseBuilder;
    public Object paramsBuilder;
    public Object requestUrl;
    public Object params;

    /**
     * Needs an instance built with AdNetworkClient(int), so that charset holds the charset name. Every value
     * must be a String. Keys are appended unencoded and values are encoded; for example {a="x y"}
     * becomes "a=x+y". HashMap order is unspecified, so the pair order can vary. An empty map
     * posts an empty body.
     */
    public final JSONObject postJson(String urlString, HashMap<String, Object> hashMap) {
        this.paramsBuilder = new StringBuilder();
        this.responseHolder = null;
        int count = 0;
        for (String key : hashMap.keySet()) {
            try {
                // '&' goes before every pair except the first.
                if (count != 0) {
                    ((StringBuilder) this.paramsBuilder).append("&");
                }
                ((StringBuilder) this.paramsBuilder).append(key).append("=").append(URLEncoder.encode((String) hashMap.get(key), (String) this.charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            count++;
        }
        try {
            // URL, connection and write errors are printed and give null.
            URL url = new URL(urlString);
            this.requestUrl = url;
            this.connection = (HttpURLConnection) url.openConnection();
            ((HttpURLConnection) this.connection).setDoOutput(true);
            ((HttpURLConnection) this.connection).setRequestMethod("POST");
            ((HttpURLConnection) this.connection).setRequestProperty("Accept-Charset", (String) this.charset);
            ((HttpURLConnection) this.connection).setReadTimeout(AppConfig.timeoutMillis);
            ((HttpURLConnection) this.connection).setConnectTimeout(AppConfig.timeoutMillis);
            ((HttpURLConnection) this.connection).connect();
            // Each call overwrites the shared fields, so one instance must serve one call at a
            // time.
            this.params = ((StringBuilder) this.paramsBuilder).toString();
            this.outputStream = new DataOutputStream(((HttpURLConnection) this.connection).getOutputStream());
            ((DataOutputStream) this.outputStream).writeBytes((String) this.params);
            ((DataOutputStream) this.outputStream).flush();
            ((DataOutputStream) this.outputStream).close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // An HTTP error status makes getInputStream throw, and that is caught below. readLine
            // drops line breaks, so the lines are joined directly.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(((HttpURLConnection) this.connection).getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            this.responseBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                ((StringBuilder) this.responseBuilder).append(readLine);
            }
            Log.d("JSON Parser", "result: " + ((StringBuilder) this.responseBuilder).toString());
            try {
                this.responseHolder = new JSONObject(((StringBuilder) this.responseBuilder).toString());
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((HttpURLConnection) this.connection).disconnect();
        // On a read or parse failure this returns null, never an earlier call's reply.
        return (JSONObject) this.responseHolder;
    }

    public AdNetworkClient(int mode) {
        // Sets up postJson.
        // Charset used to encode and request the POST form in postJson().
        this.charset = "UTF-8";
        this.responseHolder = null;
    }
}
