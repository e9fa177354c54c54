/*
 * ListView adapter over config options that keeps unsaved edits in a side map keyed by option. It
 * draws each row as key = value, using the edit when there is one, and checks the edits against
 * each option's regex format.
 */
package com.bralevo.live.config.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ConfigAdapter extends ArrayAdapter<ConfigOptionHolder> {

    /**
     * Keys compare by identity because ConfigOptionHolder does not override equals or hashCode.
     * The map itself is returned, so callers add and clear edits on it directly.
     */
    private final Map<ConfigOptionHolder, Change> currentChanges = new HashMap<>();

    public ConfigAdapter(List<ConfigOptionHolder> options) {
        // Takes its context from U.app(), so App.onCreate must already have run. Resource 0 is
        // never inflated because getView builds its own views.
        super(U.app(), 0, options);
    }

    public Map<ConfigOptionHolder, Change> getCurrentChanges() {
        return currentChanges;
    }

    public boolean validateCurrentChanges() {
        // True when every edit matches its option's format as a whole-string regex, or the option
        // has no format. For example, format \d+ accepts 42 but not 4a. With no edits the result
        // is true.
        return currentChanges.entrySet().stream()
                .allMatch(entry -> entry.getKey().format == null || entry.getValue().value.matches(entry.getKey().format));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigOptionHolder option = getItem(position);
        Change change = currentChanges.get(option);
        TextView view = new TextView(getContext());
        // Objects.toString shows a null value as empty, so an option without a value reads as
        // support_email = .
        view.setText(option.key + " = " + Objects.toString(change == null ? option.value : change.value, ""));
        return view;
    }

    public static class Change {

        public final String value;

        public Change(String value) {
            this.value = value;
        }
    }
}
