/*
 * Blocks every text action menu on an input: the long press is off, text cannot be selected as
 * read-only text, the selection action mode is cancelled as soon as it starts, and every menu item
 * id is refused. The constructors all run init, so the blocks hold however the view is built.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An input that never opens the copy/cut/paste menu (used for passwords and codes).
 */
public class NoMenuEditText extends AppCompatEditText {

    public NoMenuEditText(Context context) {
        // Goes through the two-argument constructor, so init still runs once.
        this(context, null);
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With long click off, the long press that would open the menu never fires.
        setLongClickable(false);
        setTextIsSelectable(false);
        // This callback stops a selection, such as a double tap on a word, from showing its
        // copy/cut/paste bar.
        setCustomSelectionActionModeCallback(new NoMenuCallback());
    }

    /**
     * Menu items such as paste are refused even when a menu is asked for from elsewhere.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id refuses copy, cut, paste and select all even when a
        // keyboard shortcut asks for them.
        return false;
    }

    private static class NoMenuCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // False here cancels the action mode, so the bar is never created.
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
    }
}
