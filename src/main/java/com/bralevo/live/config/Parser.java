/*
 * Reads a JSON object from an asset file into an insertion-ordered string map, and merges two such
 * maps. The ConfigPrefsInterface it carries lets callers overlay stored preferences on parsed
 * values; Parser only stores and returns it.
 */
package com.bralevo.live.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class Parser {

    private final Context context;
    private final ConfigPrefsInterface configPrefsInterface;

    public Parser(Context context, ConfigPrefsInterface configPrefsInterface) {
        this.context = context;
        this.configPrefsInterface = configPrefsInterface;
    }

    public ConfigPrefsInterface getConfigPrefsInterface() {
        return configPrefsInterface;
    }

    public PreParsingConfig getPreParsingConfig(String fileName) {
        PreParsingConfig config = new PreParsingConfig();
        // The \A delimiter makes next() return the whole stream as one token. try-with-resources
        // closes the Scanner and, with it, the asset stream.
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName)).useDelimiter("\\A")) {
            JSONObject json = new JSONObject(scanner.next());
            // optString turns every value into a string, so numbers and nested objects are kept as
            // their JSON text.
            json.keys().forEachRemaining(key -> config.put(key, json.optString(key)));
        } catch (Exception e) {
            Log.e("Parser", fileName, e);
        }
        return config;
    }

    /**
     * On equal keys, changes win: config {a=1,b=2} with changes {b=3} gives {a=1,b=3}. Neither
     * input is modified.
     */
    public static PreParsingConfig mergeChanges(Map<String, String> config, Map<String, String> changes) {
        PreParsingConfig result = new PreParsingConfig();
        result.putAll(config);
        result.putAll(changes);
        return result;
    }

    /**
     * LinkedHashMap keeps keys in the order they were read, which sets the order of the items in
     * the presets dialog.
     */
    public static class PreParsingConfig extends LinkedHashMap<String, String> {
    }

    public interface ConfigPrefsInterface {
        void read(Parser parser, PreParsingConfig config, List<ConfigOptionHolder> metadata);
    }
}
