/*
 * Shows a 400x400 QR code in a dimmed full-screen dialog, either for one card or for a region
 * summary, chosen by postion. A negative postion encodes regions_number and shows how many cards
 * are usable; otherwise the selected card's number is encoded and shown. A card counts as usable
 * when charge_off is null or 0. The charged-off stamp appears when no card is usable in summary
 * mode, or when the selected card's charge_off is 1. upData repeats the count and stamp logic for
 * a new list, using the postion fixed at construction.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.ui.zxing.encode.CodeCreator;

import java.util.List;

/**
 * 优得码的二维码显示
 */

public class YoudeTicketCodeDialog {

    private TextView tv_code_number;

    private ImageView iv_close;

    private ImageView id_common_imageview;

    private TextView expiration_date_tv;

    private TextView can_us_tv;

    private ImageView charge_off_iv;

    /**
     * Negative for the summary view, otherwise an index into the card list. upData reuses it, so
     * later lists must keep that index valid.
     */
    private int postion;

    public Dialog mDialog;

    public YoudeTicketCodeDialog(Context context,List<YouDeCard> ticketList,int postion,Integer regions_number) {
        LayoutInflater inflater= LayoutInflater.from(context);
        this.postion = postion;
        View view= inflater.inflate(R.layout.dialog_youde_ticket_code, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_code_number = (TextView)view.findViewById(R.id.tv_code_number);
        id_common_imageview=(ImageView) view.findViewById(R.id.id_common_imageview);
        expiration_date_tv=(TextView) view.findViewById(R.id.expiration_date_tv);
        can_us_tv=(TextView) view.findViewById(R.id.can_us_tv);
        charge_off_iv=(ImageView) view.findViewById(R.id.charge_off_iv);

        //可用（未核销）的优得码个数
        int chargeNumber = 0;

        // Null is checked first so that the == 0 unboxing never meets a null Integer. For example,
        // charge_off values null, 0 and 1 give chargeNumber 2 and the text "2张可用".
        for(int m = 0; m < ticketList.size();m++){
            if(ticketList.get(m).getCharge_off() == null || ticketList.get(m).getCharge_off() == 0){
                chargeNumber++;
            }
        }

        String code = "";
        if(postion < 0){
           can_us_tv.setVisibility(View.VISIBLE);
            can_us_tv.setText(chargeNumber+"张可用");
            if(chargeNumber == 0){
                charge_off_iv.setVisibility(View.VISIBLE);
            }else{
                charge_off_iv.setVisibility(View.GONE);
            }
            tv_code_number.setVisibility(View.GONE);
            // String concatenation turns the Integer into its decimal text, or into "null" when it
            // is null.
            code = regions_number+"";
        }else{
            can_us_tv.setVisibility(View.GONE);
            tv_code_number.setVisibility(View.VISIBLE);
            code =  ticketList.get(postion).getCard_number();
            // A value such as 2 is neither counted as usable above nor stamped here; only exactly
            // 1 shows the stamp.
            if(ticketList.get(postion).getCharge_off() != null && ticketList.get(postion).getCharge_off() == 1){
                charge_off_iv.setVisibility(View.VISIBLE);
            }else{
                charge_off_iv.setVisibility(View.GONE);
            }
        }
        // The expiry always comes from the first card, so the list must not be empty, even for the
        // summary view.
        expiration_date_tv.setText("有效期至："+UIUtil.getInstance().getDateStr(ticketList.get(0).getExpiration_date())+"（含当天）");


        tv_code_number.setText(code);
        try {
        // On a WriterException the image view keeps whatever the layout gave it, and the dialog is
        // still built.
        Bitmap bitmap = CodeCreator.createQRCode(code, 400, 400, null);
        id_common_imageview.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(mDialog != null){
            mDialog=null;
        }
        mDialog=new Dialog(context,R.style.AppTheme_FullScreenDialog);
        // The half-transparent black background dims what lies behind. setLayout(-1,-1) after
        // setContentView makes the window fill the screen.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_black_transparent_half)));
        mDialog.setContentView(view);
        mDialog.getWindow().setLayout(-1,-1);
        // Tapping outside closes the dialog, as iv_close does.
        mDialog.setCanceledOnTouchOutside(true);
    }


    public void  show(){
        mDialog.show();

    }

    public void dismiss(){
        // Null-safe, unlike show and isShowing.
        if(mDialog == null){
            return;
        }
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public boolean  isShowing(){
        if(mDialog.isShowing()){
            return true;
        }
        return false;
    }

    /**
     * 数据更新
     * @param ticketList
     */
    public void upData(List<YouDeCard> ticketList){

        // Same counting rule as the constructor. A list whose cards all have charge_off 1 gives
        // "0张可用" and shows the stamp, while the code text and QR bitmap stay unchanged.
        if(postion < 0){
            int chargeNumber = 0;
            for(int m = 0; m < ticketList.size();m++){
                if(ticketList.get(m).getCharge_off() == null || ticketList.get(m).getCharge_off() == 0){
                    chargeNumber++;
                }
            }
            can_us_tv.setText(chargeNumber+"张可用");
            if(chargeNumber == 0){
                charge_off_iv.setVisibility(View.VISIBLE);
            }else{
                charge_off_iv.setVisibility(View.GONE);
            }
        }else{
            // Checks the item at postion in the new list, which need not be the card whose number
            // was encoded.
            if(ticketList.get(postion).getCharge_off() != null && ticketList.get(postion).getCharge_off() == 1){
                charge_off_iv.setVisibility(View.VISIBLE);
            }else{
                charge_off_iv.setVisibility(View.GONE);
            }
        }

    }

    public void setMessage(String message) {
    }
}
