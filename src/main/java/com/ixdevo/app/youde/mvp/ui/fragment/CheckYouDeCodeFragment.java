/*
 * Shows one card from a list as a page of a custom view pager: the card number, its expiry date, a
 * QR code made from the card number and, when the list holds more than one card, a merge button
 * and a count. newInstance puts the list, position, order id and pager on the fields. initView
 * replaces the pager with the real container. initData fills the views from the card at postion
 * and registers the page view with the pager. Later, upData swaps in a new list and shows or hides
 * the charged-off mark for the same position. The presenter and the loading and message callbacks
 * do no work for this page.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.google.zxing.WriterException;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.presenter.CheckYouDeCodePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.CheckYouDeCodeActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.zxing.encode.CodeCreator;
import com.a.a.b_2;

import java.io.Serializable;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class CheckYouDeCodeFragment extends BaseRefreshFragment<CheckYouDeCodePresenter> implements d_2 {
    private View view;
    YouDeCard youDeCard;
    int orderId;
    private List<CorePoint> corePoints;
    @BindView(R.id.id_common_layout)
    LinearLayout layout;
    @BindView(R.id.id_common_text)
    TextView id_common_text;
    @BindView(R.id.id_common_imageview)
    ImageView id_common_imageview;
    @BindView(R.id.expiration_date_tv)
    TextView expiration_date_tv;
    @BindView(R.id.merge_tv)
    TextView merge_tv;
    @BindView(R.id.can_use_tv)
    TextView can_use_tv;
    @BindView(R.id.charge_off_iv)
    ImageView chargeOffIv;
    /**
     * Index of this page's card, used both by initData to pick the displayed card and by upData to
     * read its charge-off state, so it must stay valid for every list passed to upData.
     */
    private int postion = 0;
    /**
     * Set first by newInstance, then overwritten in initView with the container the view is
     * inflated into.
     */
    CustomViewPager viewPager;
    List<YouDeCard> youDeCardList;
    private b_2 mRxPermissions;

    /**
     * Stores the list, position, order id and pager on the fields, the list and position also in
     * the arguments, from which a fragment the system rebuilds (after process death) takes them
     * back. initData reads youDeCardList.get(postion), so postion must be a valid index into that list.
     */
    public static CheckYouDeCodeFragment newInstance(List<YouDeCard> youDeCardList, int postion, int orderId
                                                    ,CustomViewPager viewPager) {
        CheckYouDeCodeFragment fragment = new CheckYouDeCodeFragment();
        fragment.youDeCardList = youDeCardList;
        fragment.postion = postion;
        fragment.orderId = orderId;
        fragment.viewPager = viewPager;
        fragment.getArguments().putSerializable("list", (Serializable) youDeCardList);
        fragment.getArguments().putInt("postion", postion);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; the container only supplies layout parameters here.
        view = inflater.inflate(R.layout.fragment_check_youde_code, container, false);
        // The page sits in the pager, also when the system rebuilds or re-attaches it.
        viewPager = (CustomViewPager) container;
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt has no fields set; the list and position are in the arguments.
        if (youDeCardList == null) {
            youDeCardList = (List<YouDeCard>) getArguments().getSerializable("list");
            postion = getArguments().getInt("postion");
        }
        // Cached on the field; the card number is read from it twice below, once for the text and
        // once for the QR code.
        youDeCard = youDeCardList.get(postion);
        // Registers this page's root view with the pager under its position; it needs both view
        // (from initView) and postion (from the fields or the arguments) to be set first.
        viewPager.setObjectForPosition(view, postion);
        // The count is the whole list size, e.g. three cards show "(3张可用)" and the merge button,
        // while a single card hides both views.
        if(youDeCardList.size() >  1){
            merge_tv.setVisibility(View.VISIBLE);
            can_use_tv.setVisibility(View.VISIBLE);
            can_use_tv.setText( "(" + youDeCardList.size() + "张可用)" );
        }else {
            merge_tv.setVisibility(View.GONE);
            can_use_tv.setVisibility(View.GONE);
        }
        id_common_text.setText(youDeCard.getCard_number());
        expiration_date_tv.setText("有效期至：" + UIUtil.getInstance().getDateStr(youDeCard.getExpiration_date()) + "（含当天）");
        try {
            // Encodes the card number into a 400 by 400 bitmap; if encoding throws
            // WriterException, the trace is printed and the image view keeps whatever it showed
            // before.
            id_common_imageview.setImageBitmap(CodeCreator.createQRCode(youDeCard.getCard_number(), 400, 400, null));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        merge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CheckYouDeCodeActivity)getActivity()).showYouDeCodeDialog();
            }
        });
    }
    // Shows the charged-off mark when the card at this position has been used
    public void upData( List<YouDeCard> youDeCardList){
        // Replaces the list but not youDeCard, so the number, date and QR code on screen are not
        // redrawn.
        this.youDeCardList = youDeCardList;
        // The null check comes before the comparison, so a missing charge-off value hides the mark
        // instead of failing on unboxing; only a value of exactly 1 shows it, so 0 or 2 hide it.
        if(youDeCardList.get(postion).getCharge_off() != null && 1 == youDeCardList.get(postion).getCharge_off()){
            chargeOffIv.setVisibility(View.VISIBLE);
        }else {
            chargeOffIv.setVisibility(View.GONE);
        }
    }
    @Override
    public void requestRefresh(boolean bPullDownRefresh) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    public void setData(Object data) {

    }

    @Override
    public CheckYouDeCodePresenter obtainPresenter() {
        // The b_2 instance is built from the host activity and kept on the field before being
        // handed, with a_2.a(getActivity()), to the presenter.
        mRxPermissions = new b_2(getActivity());
        return new CheckYouDeCodePresenter(a_2.a(getActivity()), mRxPermissions);
    }
}
