/*
 * A two-button message dialog whose layout is fixed when it is constructed. The three
 * setContentView overrides are empty, so calls to them from outside change nothing; the
 * constructor installs the layout through super.setContentView. The negative area dismisses the
 * dialog by default, and setOnNegativeListener replaces that handler. Both negative setters reveal
 * the divider and the negative area. Callers get the title and button views as plain View and set
 * text and listeners themselves.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevo.app.youde.R;

public class MessageDialog extends Dialog {



    private TextView titleText;

    private TextView positiveButton;

    private TextView negativeButton;
    private RelativeLayout positiveRelativeLayout;
    private RelativeLayout negativeRelativeLayout;
    private View lineText;

    public MessageDialog(Context context) {
        super(context, R.style.DialogFloat);
        setMessageDialog();
    }

    /**
     * Left empty so the inflated two-button layout cannot be replaced. The two overloads below do
     * the same.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    private void setMessageDialog() {
        // Keeps references to the text views, to the RelativeLayouts that receive taps, and to the
        // divider.
        View messageDialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_buttontwo, null);
        titleText = (TextView) messageDialogView.findViewById(R.id.id_common_dialog_text1);
        positiveButton = (TextView) messageDialogView.findViewById(R.id.id_common_dialog_button1);
        negativeButton = (TextView) messageDialogView.findViewById(R.id.id_common_dialog_button2);
        positiveRelativeLayout = (RelativeLayout) messageDialogView.findViewById(R.id.id_common_dialog_relativelayout1);
        negativeRelativeLayout = (RelativeLayout) messageDialogView.findViewById(R.id.id_common_dialog_relativelayout2);
        lineText = messageDialogView.findViewById(R.id.id_common_dialog_line);

        // Default negative behaviour is to close the dialog. setOnNegativeListener overwrites this
        // handler.
        negativeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.this.dismiss();
            }
        });

        // Must call the superclass, because this class's own setContentView overloads ignore the
        // call.
        super.setContentView(messageDialogView);
    }

    /**
     * The return type is View, so callers must cast to TextView to set text.
     */
    public View getTitleText(){
        return titleText;
    }

    public View getPositiveButton(){
        return positiveButton;
    }

    public View getNegativeButton(){
        return negativeButton;
    }
    /**
     * The listener goes on the surrounding RelativeLayout, so the whole area responds to taps. The
     * dialog stays open unless the listener closes it.
     */
    public void setOnPositiveListener(View.OnClickListener onPositiveListener) {
        positiveRelativeLayout.setOnClickListener(onPositiveListener);
    }

    /**
     * Reveals the divider and the negative area and sets its text. The default dismiss handler is
     * kept.
     */
    public void setNegative(String negativeButtonText) {
        lineText.setVisibility(View.VISIBLE);
        negativeButton.setText(negativeButtonText);
        negativeRelativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default dismiss handler, so the new listener must dismiss the dialog itself if
     * it should close.
     */
    public void setOnNegativeListener(View.OnClickListener onNegativeListener) {
        lineText.setVisibility(View.VISIBLE);
        negativeRelativeLayout.setVisibility(View.VISIBLE);
        negativeRelativeLayout.setOnClickListener(onNegativeListener);
    }
}
