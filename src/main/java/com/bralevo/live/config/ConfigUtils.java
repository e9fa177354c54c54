/*
 * Copies config values into option metadata and searches or looks up options by key.
 */
package com.bralevo.live.config;

import com.bralevo.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class ConfigUtils {

    public static void updateMetadataWithValues(List<ConfigOptionHolder> metadata, Map<String, String> config) {
        // Overwrites every option's value; a key absent from config sets null.
        metadata.forEach(option -> option.value = config.get(option.key));
    }

    public static void updateMetadataWithCurrentConfig(List<ConfigOptionHolder> metadata, Config config, Parser parser) {
        // Fills only options that still have no value, so values already set win over config.
        metadata.forEach(option -> option.value = option.value == null ? config.get(option.key) : option.value);
    }

    public static List<ConfigOptionHolder> filter(List<ConfigOptionHolder> list, CharSequence text) {
        // Case-insensitive substring match on the key: the query CASINO matches casino_id, and an
        // empty query keeps every option.
        String query = text.toString().toLowerCase();
        return Utils.filter(list, option -> option.key.toLowerCase().contains(query));
    }

    public static ConfigOptionHolder findByKey(String key, List<ConfigOptionHolder> list) {
        // Returns the first option with that exact key, or null if there is none.
        return list.stream().filter(option -> option.key.equals(key)).findFirst().orElse(null);
    }
}
