/*
 * Turns off every way an EditText offers its text menu. Long clicks are consumed, text selection
 * is disabled, and both the selection and the insertion action modes get a callback that refuses
 * to create a menu. Typing still works; only copy, cut and paste are blocked. A null EditText is
 * ignored.
 */
package com.ixdevo.app.youde.app.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps an EditText from offering copy, cut and paste.
 */
public class EditNoCopyPasteUtil {

    public static void setEditTextNoCopy(EditText editText) {
        if (editText == null) return;
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning true marks the long click as handled, so the default handling that would start
        // a selection does not run.
        editText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Returning false from onCreateActionMode stops the selection menu from opening.
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setCustomSelectionActionModeCallback(noMenu);
        // The insertion callback covers the menu shown from the cursor alone, with no selection,
        // which is where paste is offered; the selection callback doesn't reach it.
        editText.setCustomInsertionActionModeCallback(noMenu);
    }
}
