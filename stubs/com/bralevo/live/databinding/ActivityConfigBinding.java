// Stand-in for the binding generated from activity_config.xml.
package com.bralevo.live.databinding;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigAdapter;
import com.bralevo.live.config.ui.ConfigScreenButtonsHandler;

public class ActivityConfigBinding {

    public final EditText search;
    public final LinearLayout tags;
    private final Activity activity;
    private ConfigAdapter adapter;

    public ActivityConfigBinding(Activity activity) {
        this.activity = activity;
        search = activity.findViewById(R.id.search);
        tags = activity.findViewById(R.id.tags);
    }

    public ConfigAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ConfigAdapter adapter) {
        this.adapter = adapter;
        // Binds the list at once, whereas generated bindings only request a rebind that runs
        // later.
        executePendingBindings();
    }

    public void executePendingBindings() {
        ((ListView) activity.findViewById(R.id.list)).setAdapter(adapter);
    }

    public void setHandler(ConfigScreenButtonsHandler handler) {
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.search(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        onClick(R.id.clear, handler::clear);
        onClick(R.id.presets, handler::openPresets);
        onClick(R.id.reset, handler::resetChanges);
        onClick(R.id.save, handler::saveAndRestart);
        onClick(R.id.toggle_tags, handler::toggleTagsViewVisibility);
        ((CheckBox) activity.findViewById(R.id.hide_empty)).setOnCheckedChangeListener((box, checked) -> handler.hideEmpty(checked));
    }

    private void onClick(int id, Runnable action) {
        activity.findViewById(id).setOnClickListener(v -> action.run());
    }
}
