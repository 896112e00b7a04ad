/*
 * A dialog pinned to the bottom of the screen that shows a title, a vertical list filled by the
 * caller's adapter and a second button view. Everything is built in the constructor. The view
 * fields are public so callers can set click handlers or change text afterwards, since none is
 * attached to the negative button here.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.ListDialogAdapter;

import me.jessyan.art.c.a_2;

public class ListSelectorDialog extends Dialog {

    public TextView titleText;

    public TextView negativeButton;

    public RecyclerView mRecyclerView;


    public ListSelectorDialog(Context context, String title, ListDialogAdapter adapter) {
        super(context, R.style.ListSelectorDialog);
        setDialog(title, adapter);
    }

    /**
     * Inflates the layout and binds the title and the list before setting the content view. Only
     * after that does it set the window to full width and content height.
     */
    private void setDialog(String title, ListDialogAdapter adapter) {
        View messageDialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_listselector, null);
        titleText = (TextView) messageDialogView.findViewById(R.id.id_common_dialog_title);
        negativeButton = (TextView) messageDialogView.findViewById(R.id.id_common_dialog_button2);
        mRecyclerView = (RecyclerView) messageDialogView.findViewById(R.id.id_common_dialog_rv);

        titleText.setText(title);

        // The layout manager is vertical and not reversed, so the adapter's first item sits at the
        // top.
        a_2.a(mRecyclerView, new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        super.setContentView(messageDialogView);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity together with MATCH_PARENT width stretches the dialog across the bottom
        // edge of the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        window.setAttributes(layoutParams);
    }


}
