/*
 * Loads the configuration option metadata, fills it with values from the preparsed configuration
 * file and then from the running config, and shows it as an editable list. When preferences hold a
 * regulation file name, that file's config is merged with the base file before filling. Search,
 * tag and empty-value filters are kept in a map and reapplied to the full metadata whenever any of
 * them changes. Each pass builds a new adapter and carries the pending edits over. Edits and
 * presets collect as pending changes, which saveAndRestart writes only after validation before
 * restarting the app.
 */
package com.bralevo.live.config.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;
import com.bralevo.live.databinding.ActivityConfigBinding;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigActivity extends FragmentActivity implements ConfigScreenButtonsHandler {

    private static final String TAG = ConfigActivity.class.getSimpleName();

    private static final String EMPTY_VALUES_FILTER = "empty_values_filter";
    private static final String SEARCH_FILTER = "search_filter";
    private static final String TAGS_FILTER = "tags_filter";

    private ActivityConfigBinding binding;
    private List<ConfigOptionHolder> metadata;
    /**
     * Keyed by the three filter constants, so putting a filter replaces any earlier filter of the
     * same kind, and removing it switches that kind off.
     */
    private Map<String, Filter<ConfigOptionHolder>> filters = new HashMap<>();
    /**
     * Tags toggled on in the tag bar; an option must carry every one of them to pass the tags
     * filter.
     */
    private Set<Tag> selectedTags = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        U.ignoreZoomDeviceSettings(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Preferences prefs = new Preferences(this);
        final Parser parser = UIConfigUtils.defaultParser(this);
        metadata = UIConfigUtils.retrieveMetadata();
        // With a stored regulation file, a second parser reads the base config merged with the
        // regulation config; otherwise the base file alone is read.
        if (prefs.contains("com.bralevo.prefs.regulation_file_name")) {
            String regulationFileName = prefs.getString("com.bralevo.prefs.regulation_file_name", "");
            Log.d(TAG, regulationFileName);
            Parser regulationParser = UIConfigUtils.defaultParser(this);
            Parser.PreParsingConfig regulationConfig =
                    Parser.mergeChanges(parser.getPreParsingConfig(BuildConfig.CONFIGURATION_FILE_NAME),
                            regulationParser.getPreParsingConfig(regulationFileName));
            regulationParser.getConfigPrefsInterface().read(regulationParser, regulationConfig, metadata);
            ConfigUtils.updateMetadataWithValues(metadata, regulationConfig);
            // Runs after updateMetadataWithValues, so values from the running config are applied
            // last.
            ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), regulationParser);
        } else {
            Parser.PreParsingConfig config = parser.getPreParsingConfig(BuildConfig.CONFIGURATION_FILE_NAME);
            parser.getConfigPrefsInterface().read(parser, config, metadata);
            ConfigUtils.updateMetadataWithValues(metadata, config);
            ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), parser);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_config);
        binding.setAdapter(new ConfigAdapter(metadata));
        binding.setHandler(this);

        ViewGroup tags = binding.tags;
        for (Tag tag : Tag.values()) {
            View.inflate(this, R.layout.layout_tag_text_view, tags);
            // View.inflate with a root adds the new view to it and returns the root, so the new
            // tag view is taken as the last child.
            TextView tagView = (TextView) tags.getChildAt(tags.getChildCount() - 1);
            tagView.setText(tag.name());
            // Each click flips the view's selected state, keeps selectedTags in step with it and
            // rebuilds the tags filter.
            tagView.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    selectedTags.add(tag);
                } else {
                    selectedTags.remove(tag);
                }

                updateTagsFilter();
            });
        }
    }

    @Override
    public void search(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            filters.remove(SEARCH_FILTER);
        } else {
            // The lambda captures this text, so each call replaces the previous search filter.
            filters.put(SEARCH_FILTER, list -> ConfigUtils.filter(list, text));
        }

        applyFilters();
    }

    private void applyFilters() {
        ConfigAdapter currentAdapter = binding.getAdapter();
        // Always starts from the full metadata, so options hidden by a removed filter show up
        // again.
        List<ConfigOptionHolder> result = metadata;
        for (Filter<ConfigOptionHolder> f : filters.values()) {
            result = f.filter(result);
        }
        ConfigAdapter adapter = new ConfigAdapter(result);

        // Pending edits are copied from the old adapter, so edits on options the new filters hide
        // are kept.
        adapter.getCurrentChanges().putAll(currentAdapter.getCurrentChanges());
        binding.setAdapter(adapter);
        binding.executePendingBindings();
    }

    private void updateTagsFilter() {
        if (selectedTags.isEmpty()) {
            filters.remove(TAGS_FILTER);
        } else {
            filters.put(TAGS_FILTER, list -> Utils.filter(list, option -> {
                // Options with no tags always pass; others must contain every selected tag. For
                // example, selecting two tags keeps only options that list both.
                if (option.tags == null) {
                    return true;
                }

                List<Tag> optionTags = Arrays.asList(option.tags);

                for (Tag selectedTag : selectedTags) {
                    if (!optionTags.contains(selectedTag)) {
                        return false;
                    }
                }

                return true;
            }));
        }

        applyFilters();
    }

    @Override
    public void clear() {
        binding.search.setText("");
    }

    @Override
    public void openPresets() {
        UIConfigUtils.showPresetsDialog(getSupportFragmentManager(), preset -> {
            for (Map.Entry<String, String> entry : preset.config.entrySet()) {
                final ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
                // Preset keys that match no option are skipped.
                if (option == null) {
                    continue;
                }

                Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges = binding.getAdapter().getCurrentChanges();

                // A preset value equal to the option's current value drops any pending change, so
                // the map holds only real differences.
                if (!TextUtils.equals(option.value, entry.getValue())) {
                    currentChanges.put(option, new ConfigAdapter.Change(entry.getValue()));
                } else {
                    currentChanges.remove(option);
                }
            }

            // Credentials go to the live config and are saved at once, while option values wait
            // for saveAndRestart.
            U.app().getConfig().setCredentials(preset.getCredentials());
            ConfigPrefsHelper.savePresetCredentials(this, preset);

            binding.getAdapter().notifyDataSetChanged();
            Toast.makeText(this, "Preset applied", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void resetChanges() {
        // After clearing, applyFilters has no edits to copy, so the rebuilt adapter starts with
        // none.
        binding.getAdapter().getCurrentChanges().clear();
        applyFilters();
    }

    @Override
    public void saveAndRestart() {
        // If validation fails, nothing is saved and the app is not restarted.
        if (binding.getAdapter().validateCurrentChanges()) {
            Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges = binding.getAdapter().getCurrentChanges();
            for (ConfigOptionHolder option : currentChanges.keySet()) {
                ConfigPrefsHelper.save(this, option, currentChanges.get(option).value);
            }

            Utils.restart(getBaseContext());
        }
    }

    @Override
    public void hideEmpty(boolean hide) {
        if (hide) {
            filters.put(EMPTY_VALUES_FILTER, list -> {
                List<ConfigOptionHolder> result = new ArrayList<>();
                for (ConfigOptionHolder option : list) {
                    // Reads the adapter that is current while filtering, which still holds the
                    // pending edits. An option with an empty value stays visible once it has a
                    // pending change.
                    if (binding.getAdapter().getCurrentChanges().containsKey(option) || !TextUtils.isEmpty(option.value)) {
                        result.add(option);
                    }
                }

                return result;
            });
        } else {
            filters.remove(EMPTY_VALUES_FILTER);
        }

        applyFilters();
    }

    @Override
    public void toggleTagsViewVisibility() {
        binding.tags.setVisibility(binding.tags.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    interface Filter<T> {
        List<T> filter(List<T> list);
    }
}
