/*
 * Actions that the config screen's controls invoke; the binding connects the search text, buttons
 * and hide-empty checkbox to these methods.
 */
package com.bralevo.live.config.ui;

public interface ConfigScreenButtonsHandler {

    void search(CharSequence text);

    void clear();

    void openPresets();

    void resetChanges();

    void saveAndRestart();

    void hideEmpty(boolean hide);

    void toggleTagsViewVisibility();
}
