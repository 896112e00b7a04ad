/*
 * A form for posting a star rating, review text and up to three photos for an ordered item. The
 * item, order and location data come from intent extras. When a shop id is given, a shop detail
 * request replaces the business area and coordinates with the shop's own values. On submit, the
 * rating and text are checked first. With no photos the review is sent at once; with photos, each
 * one is uploaded and the review is sent once every upload has answered. A successful submit posts
 * a REVIEW OrderEvent on the EventBus and closes the screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.c_2;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImagePickerLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentImageAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

public class CommentFoodActivity extends BaseImmersionBarActivity<CommentPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_ratingbar)
    BaseRatingBar mRatingBar;//星星评价
    @BindView(R.id.add_iv)
    ImageView addIv;

    @BindView(R.id.id_common_edittext)
    EditText mContentView;//评论
    @BindView(R.id.id_button_submit)
    TextView submitButton;
    @BindView(R.id.id_common_imageview)
    RoundImageView headerIv;
    @BindView(R.id.id_common_text)
    TextView nameTv;
    @BindView(R.id.id_common_text1)
    TextView priceTv;
    @BindView(R.id.id_common_text2)
    TextView vendorTv;

    @BindView(R.id.id_common_recycleview)
    RecyclerView recyclerView;

    private Integer mId;//ID
    private Integer type;
    private String icon;
    private String name;
    private Integer order_id;
    private String business_area;
    private String longitude;
    private String latitude;
    private Float pay_money;
    private String vendor_name;
    private CommentImageAdapter imageAdapter;

    /**
     * Images picked locally. The add button's count check and its hiding at three keep this list
     * at three items or fewer.
     */
    private List<ImageItem> imagesList=new ArrayList<>();
    /**
     * Results of the uploads in the current submit round, compared by count against imagesList.
     */
    private List<String> netImagesList=new ArrayList<>();
    /**
     * Starts as null, so initParams must run before the vid != 0 check in initData; unboxing null
     * would throw.
     */
    private Integer vid=null;
    private b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
        setListener();
        // A vid of 0 means no shop id was given, so the intent's area and coordinates are used
        // unchanged.
        if(vid!=0){
            requestShopDetail();
        }

    }

    protected void initParams() {
        mId = IntentUtil.getIntentInteger(getIntent(), "param1", 0);
        type = IntentUtil.getIntentInteger(getIntent(), "param2", 0);
        icon = IntentUtil.getIntentString(getIntent(), "param3");
        name = IntentUtil.getIntentString(getIntent(), "param4");
        order_id = IntentUtil.getIntentInteger(getIntent(), "param5",0);
        business_area = IntentUtil.getIntentString(getIntent(), "param6");
        longitude = IntentUtil.getIntentString(getIntent(), "param7");
        latitude = IntentUtil.getIntentString(getIntent(), "param8");
        vid = IntentUtil.getIntentInteger(getIntent(), "param9",0);
        pay_money = IntentUtil.getIntentFloat(getIntent(), "param10", 0f);
        vendor_name = IntentUtil.getIntentString(getIntent(), "vendor_name");
    }

    private void initToolbar() {
        mToolBarView=new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("发表评价");
    }

    protected void initView() {
        GlideUtil.load(this, headerIv, icon, R.mipmap.ico_error);
        nameTv.setText(name);
        // Example: a pay_money of 12.5 shows as "价格：￥12.5".
        priceTv.setText("价格：￥" + pay_money);
        vendorTv.setText(vendor_name);
        // The vendor name is shown only when no shop id was given.
        if(vid==0){
            vendorTv.setVisibility(View.VISIBLE);
        } else{
            vendorTv.setVisibility(View.GONE);
        }

        // Thumbnails of the picked photos are laid out in one horizontal row.
        recyclerView.setLayoutManager( new FullyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);
        imageAdapter =new CommentImageAdapter(imagesList);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete_iv) {
                    // Deleting an image drops the count below three, so the add button is shown
                    // again.
                    imagesList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    addIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    protected void setListener(){
        // The listener does nothing; the rating is read from the bar only when the user submits.
        mRatingBar.setOnRatingChangeListener(new BaseRatingBar.a_2() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float RatingCount) {

            }
        });

        submitButton.setOnClickListener(this);
        addIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                // The cast truncates the rating, so a rating below one star, such as 0.5, counts
                // as 0 and is rejected.
                if((int)mRatingBar.getRating()==0){
                    ToastUtil.error(this,"请选择星级");
                }else if(mContentView.getText().toString().trim().isEmpty()){
                    ToastUtil.error(this,"请填写评价");
                }else if(imagesList==null||imagesList.size()<=0){
                    // With no photos, the review is sent with a null photos argument.
                    requestSubmit(null);
                }else{
                    // Clearing the results first means the count check in handleMessage counts
                    // only this round's uploads.
                    netImagesList.clear();
                    for(int i=0;i<imagesList.size();i++){
                        // Each upload is sent with its index i.
                        mPresenter.upLoadPhoto(Message.a(this,new Object()), imagesList.get(i).b, i);
                    }
                }
                break;
            case R.id.add_iv://添加图片
                if (imagesList==null) {
                    selectPhoto(3);
                } else {
                    // Example: with one image already picked, the picker allows up to 2 more.
                    if (imagesList.size() == 3) {
                        ToastUtil.error(this,"最多只能上传3张图片");
                        return;
                    }
                    selectPhoto(3-imagesList.size());
                }
                break;
            default:
                break;
        }
    }
    private void requestShopDetail() {
        mPresenter.requestShopDetail( Message.a(this,new Object[]{true}), vid);
    }
    private void requestSubmit(String photos){
        // Sends the login name, the review text, the ids from the intent, a fixed 0, the rating
        // truncated to an int, the pay amount and the photos string, which may be null.
        mPresenter.requestAddComment(Message.a(this,new Object[]{true}),
                PropertyPersistanceUtil.getLoginName(),
                mContentView.getText().toString(),
                mId,
                type,
                0,
                order_id,
                name,
                business_area,
                longitude,
                latitude,
                icon,
                (int)mRatingBar.getRating(),
                pay_money,
                photos);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommentPresenter(a_2.a(this),mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_good_comment_publish;
    }
    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(CommentFoodActivity.this,mContentView);
        super.onBackPressed();
    }
    @Override
    public void handleMessage(Message message) {
        // The default handling runs before the case branches below.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                ToastUtil.success(this, "提交成功" );
                Order order=new Order();
                order.setId(order_id);
                // The posted event carries an Order whose only field set here is the id.
                OrderEvent orderEvent=new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.REVIEW.ordinal(),order);
                EventBus.getDefault().post(orderEvent);
                finish();
                break;
            case 31:
                if(message.f!=null) {
                    Shop shop= (Shop) message.f;
                    // The shop's values replace the intent's. The coordinates become strings by
                    // concatenation with an empty string.
                    business_area=shop.getBusiness_area();
                    longitude=shop.getCoordinate().getLongitude()+"";
                    latitude=shop.getCoordinate().getLatitude()+"";
                }
                break;
            case 32:
                // Each upload reply adds one result. Once the count matches the picked images, for
                // example after the third reply for three photos, the joined list is submitted.
                netImagesList.add(message.d );
                if(netImagesList.size()==imagesList.size()){
                    Log.e(TAG,StringUtil.getStringByList(netImagesList));
                    requestSubmit(StringUtil.getStringByList(netImagesList));
                }
                break;
            default:
                break;
        }

    }

  private void selectPhoto(int selectCount){
      // Sets up the shared picker with the Glide loader and a limit of selectCount. It then opens
      // ImageGridActivity with request code 100, which onActivityResult checks.
      c_2 imagePicker = c_2.a();
      imagePicker.a(new GlideImagePickerLoader());
      imagePicker.c(true);
      imagePicker.b(false);
      imagePicker.a(true);
     imagePicker.d(true);
      imagePicker.a(selectCount);
      Intent intent = new Intent(this, ImageGridActivity.class);
      startActivityForResult(intent, 100);
    }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only result code 1004 is handled. Any other result, such as a cancel, is ignored without a
      // toast.
      if (resultCode == 1004) {
          if (data != null && 100 == requestCode) {
              ArrayList<ImageItem> itemList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
              // New picks are added to the list that is already there. Example: one image plus two
              // picked makes three, which hides the add button.
              imagesList.addAll(itemList);
              imageAdapter.notifyDataSetChanged();
              if(imagesList.size()==3){
                  addIv.setVisibility(View.GONE);
              }
          } else {
              Toast.makeText(this, "没有选择任何图片", Toast.LENGTH_SHORT).show();
          }
      }
  }

}
