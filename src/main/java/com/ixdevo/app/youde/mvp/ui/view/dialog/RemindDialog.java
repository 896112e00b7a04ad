/*
 * Shows a notice dialog at the bottom of the screen, with a title string above a list driven by
 * the caller's RemindDialogAdapter and one button that only closes it. The constructor must store
 * the adapter before calling setDialog, because setDialog binds mAdapter to the RecyclerView. If
 * the order were swapped, the list would get a null adapter.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.RemindDialogAdapter;

import me.jessyan.art.c.a_2;

/**
 * 提示弹框
 */
public class RemindDialog extends Dialog {

    private TextView titleText;
    private TextView negativeButton;
    private RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    public RemindDialog(Context context,String str,RemindDialogAdapter adapter) {
        super(context, R.style.ListSelectorDialog);
        mAdapter =adapter;
        setDialog(str);
    }

    private void setDialog(String str) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_remind, null);

        titleText = (TextView) dialogView.findViewById(R.id.id_common_dialog_title);
        negativeButton = (TextView) dialogView.findViewById(R.id.id_common_dialog_button2);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.id_common_dialog_rv);

        // The title comes straight from the constructor's string argument.
        titleText .setText(str);
        // The button's only action is dismiss; nothing is reported back to the caller.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        a_2.a(mRecyclerView, new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setContentView(dialogView);

        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // bottom edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);
    }
}
