/*
 * Describes one editable setting: its key, an optional regex format that edits are checked
 * against, optional tags and a mutable current value.
 */
package com.bralevo.live.config;

public class ConfigOptionHolder {

    public final String key;
    public final String format;
    public final Tag[] tags;
    public String value;

    public ConfigOptionHolder(String key, String format, Tag... tags) {
        this.key = key;
        this.format = format;
        // No tags gives null rather than an empty array.
        this.tags = tags.length == 0 ? null : tags;
    }
}
