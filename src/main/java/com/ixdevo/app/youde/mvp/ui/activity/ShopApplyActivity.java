/*
 * Merchant sign-up form: it collects contact and shop text, whose input is limited by character
 * filters and length caps, and a grid of image slots. It starts with six slots, and three more can
 * be added once. Tapping an empty slot opens the image picker with the slot position as the
 * request code. The picked image is compressed and uploaded by the presenter, and the presenter's
 * message 30 writes the returned URL back into the slot its code names. Submitting checks the
 * required fields and slot 0, then sends everything. Message 31 opens the result screen and closes
 * this one.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.c_2;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImagePickerLoader;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopApplyImageAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopApplyActivity extends BaseImmersionBarActivity<CommonPresenter> implements View.OnClickListener, d_2 {


    @BindView(R.id.id_button_submit)
    TextView mSubmitButton;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.name_tv)
    EditText name_tv;
    @BindView(R.id.shop_tv)
    EditText shop_tv;
    @BindView(R.id.address_tv)
    EditText address_tv;
    @BindView(R.id.phone_tv)
    EditText phone_tv;
    @BindView(R.id.recommend_tv)
    EditText recommend_tv;
    @BindView(R.id.remark_tv)
    EditText remark_tv;
    @BindView(R.id.more_layout)
    AutoLinearLayout more_layout;
    @BindView(R.id.sample_layout)
    AutoLinearLayout sample_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_common_view)
    View view;
    //商家图片列表
    private List<ImageEntity2> mlist = new ArrayList<>();
    ShopApplyImageAdapter shopApplyImageAdapter;


    /**
     * toolbar 显示
     */
    private ToolBarTitleView mToolBarView;
    /**
     * Created in obtainPresenter and handed to the presenter; it is kept here only as that
     * reference.
     */
    private b_2 mRxPermissions;


    @Override
    public void initData(Bundle savedInstanceState) {

        // Order matters: the bound views must exist before filters and listeners are attached, and
        // initRecyclerView fills mlist before the adapter is created on it.
        initToolbar();
        initView();
        setListener();
        initRecyclerView();

    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("商家入驻申请");
    }

    protected void initView() {
        // inputFilter drops any inserted text that holds a disallowed character; the LengthFilter
        // then caps the name at 20 characters.
        name_tv.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
        shop_tv.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
        address_tv.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        // Phone input passes only digits and is capped at 12 characters.
        phone_tv.setFilters(new InputFilter[]{inputFilter1, new InputFilter.LengthFilter(12)});
        recommend_tv.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
        recommend_tv.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
    }

    protected void setListener() {
        mSubmitButton.setOnClickListener(this);
        sample_layout.setOnClickListener(this);
        more_layout.setOnClickListener(this);
    }

    InputFilter inputFilter = new InputFilter() {

        // Matches any one character that is not an ASCII letter, a digit, a character in the
        // U+4E00 to U+9FA5 range, or an underscore.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        // The matcher scans the whole source and ignores start and end, so one bad character
        // rejects the whole insertion. For example, pasting "ab c" inserts nothing because of the
        // space, while "ab_c" is kept as typed, since null means "accept unchanged".
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find())
                return null;
            else
                return "";
        }
    };

    InputFilter inputFilter1 = new InputFilter() {
        Pattern pattern = Pattern.compile("[^0-9]");

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find())
                return null;
            else
                return "";
        }
    };



    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {

        }

    };

    private void initRecyclerView() {
        // Builds the six base slots. Slots 0, 2 and 3 also get fn_code "1", and the others leave
        // it unset. Only slot 0 is enforced at submit.
        for (int i = 0; i < 6; i++) {
            ImageEntity2 ie = new ImageEntity2();
            switch (i) {
                case 0:
                    ie.setDescription("营业执照");
                    ie.setFn_code("1");
                    break;
                case 1:
                    ie.setDescription("门头照片");
                    break;
                case 2:
                    ie.setDescription("身份证正面");
                    ie.setFn_code("1");
                    break;
                case 3:
                    ie.setDescription("身份证反面");
                    ie.setFn_code("1");
                    break;
                case 4:
                    ie.setDescription("营业许可证");
                    break;
                case 5:
                    ie.setDescription("卫生许可证");
                    break;
            }
            mlist.add(ie);
        }
        // Two columns, so the six base slots form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shopApplyImageAdapter = new ShopApplyImageAdapter(mlist);
        recyclerView.setAdapter(shopApplyImageAdapter);
        shopApplyImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageEntity2 ie = (ImageEntity2) adapter.getItem(position);
                // A null URL marks an empty slot, and tapping it starts a pick for that position.
                // A filled slot opens a one-image preview starting at index 0.
                if (ie.getUrlname() == null) {
                    selectPhoto(position);
                } else {
                /*
                预览照片
                 */
                    List<ImageEntity2> images = new ArrayList<>();
                    images.add(ie);
                    AppActivityUtil.startActivityImageViewPagerPreview(ShopApplyActivity.this, images, 0);
                }
            }
        });
        shopApplyImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // Clearing the URL turns the slot back into an empty one, so the next tap
                        // picks again instead of previewing.
                        mlist.get(position).setUrlname(null);
                        shopApplyImageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void selectPhoto(int reqCode) {
        // Configures the picker instance returned by c_2.a() before each launch. Because it is
        // fetched anew on every call, its settings are reapplied every time.
        c_2 imagePicker = c_2.a();
        imagePicker.a(new GlideImagePickerLoader());   //设置图片加载器
        imagePicker.c(true);
        imagePicker.b(false);
        imagePicker.a(false);
        imagePicker.d(true);
        imagePicker.a(9);
        imagePicker.a(CropImageView.Style.RECTANGLE);
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
        Intent intent = new Intent(ShopApplyActivity.this, ImageGridActivity.class);
        // The request code is the slot position, which is how onActivityResult routes the image
        // back to the right slot.
        this.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying code 1004 are handled. The request code must lie between 0 and 8,
        // which matches the nine possible slot positions. For example, tapping slot 4 gives
        // requestCode 4, which is passed through compression to upLoadPhoto as 4.
        if (resultCode == 1004) {
            //添加图片返回
            if (null != data && requestCode < 9 && requestCode >= 0) {
                ArrayList<ImageItem> sel_list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected item is used, even if the picker returned more.
                LubanCompress(sel_list.get(0).b, requestCode);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
    压缩图片
     */
    private void LubanCompress(String path, int requestCode) {
        // Compression runs asynchronously through the builder, and the result arrives in the
        // callback below. Nothing is uploaded until onSuccess fires.
        top.zibin.luban.c_2.a(this)
                .a(path)
                .a(500)
                .a(new top.zibin.luban.d_2() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                /*
                压缩成功且有压缩图片才能上传
                 */
                        if (file.exists()) {
                            mPresenter.upLoadPhoto(Message.a(ShopApplyActivity.this, new Object()), file.getPath(), requestCode);
                        } else {
                            ToastUtil.error(ShopApplyActivity.this, "图片压缩失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error(ShopApplyActivity.this, "图片压缩失败");
                    }
                }).a();
    }

    /*
    水印处理
     */
    private void createWatermark(String path, int requestCode) {
        // Draws the decoded image onto a new ARGB_8888 bitmap of the same size, then paints a
        // fixed text string at the left edge, halfway down, in 150px anti-aliased text.
        Bitmap image = BitmapFactory.decodeFile(path);
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        // 创建一个空的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        // 将该图片作为画布
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 设置画笔颜色
        paint.setColor(Color.parseColor("#c5576370"));
        // 文字大小
        paint.setTextSize(150f);
        // 是否抗锯齿
        paint.setAntiAlias(true);
        // 绘制背景图片
        canvas.drawBitmap(image, 0, 0, paint);
        String markStr = "仅供优得备案使用";
        canvas.drawText(markStr, 0, imgHeight / 2, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // 覆盖原文件
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both bitmaps are recycled after writing to free their pixel memory; neither may be used
        // afterwards.
        image.recycle();
        bitmap.recycle();
        mPresenter.upLoadPhoto(Message.a(this, new Object()), file.getPath(), requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                requestShopApply();
                break;
            case R.id.sample_layout:
                AppActivityUtil.startActivity(this, ShopApplySampleActivity.class);
                break;
            case R.id.more_layout:
                // Hiding the trigger means the three extra slots are added only once. They land at
                // positions 6 to 8 because the list held exactly six items, which is why the
                // insert range is (6, 3).
                more_layout.setVisibility(View.GONE);
                for (int i = 0; i < 3; i++) {
                    ImageEntity2 ie = new ImageEntity2();
                    switch (i) {
                        case 0:
                            ie.setDescription("委托人身份证正面");
                            break;
                        case 1:
                            ie.setDescription("委托人身份证反面");
                            break;
                        case 2:
                            ie.setDescription("银行卡");
                            break;
                    }
                    mlist.add(ie);
                }
                shopApplyImageAdapter.notifyItemRangeInserted(6, 3);
                break;
        }
    }

    /*
    入驻申请
     */
    private void requestShopApply() {
        // Fields are checked in order and the first empty one stops submission with its own toast.
        // The values are trimmed, so whitespace-only input counts as empty.
        if (name_tv.getText().toString().trim().isEmpty()) {
            ToastUtil.error(ShopApplyActivity.this, "联系人姓名不能为空");
            return;
        }
        if (shop_tv.getText().toString().trim().isEmpty()) {
            ToastUtil.error(ShopApplyActivity.this, "店铺名称不能为空");
            return;
        }
        if (address_tv.getText().toString().trim().isEmpty()) {
            ToastUtil.error(ShopApplyActivity.this, "店铺地址不能为空");
            return;
        }
        if (phone_tv.getText().toString().trim().isEmpty()) {
            ToastUtil.error(ShopApplyActivity.this, "联系人电话不能为空");
            return;
        }
        // Only slot 0 is required. The other slots may still have null URLs when sent.
        if (mlist.get(0).getUrlname() == null || mlist.get(0).getUrlname().isEmpty()) {
            ToastUtil.error(ShopApplyActivity.this, "请上传营业执照");
            return;
        }
        // Arguments are shop, address, phone, name, recommend and remark text, then the URLs of
        // slots 0 to 8. Slots 6 to 8 are sent as null when the extra slots were never added and
        // the list size is 6.
        mPresenter.requestShopApply(Message.a(this, new Object[]{true}), shop_tv.getText().toString().trim(), address_tv.getText().toString().trim(), phone_tv.getText().toString().trim(), name_tv.getText().toString().trim(), recommend_tv.getText().toString().trim(), remark_tv.getText().toString().trim(), mlist.get(0).getUrlname(), mlist.get(1).getUrlname(), mlist.get(2).getUrlname(), mlist.get(3).getUrlname(), mlist.get(4).getUrlname(), mlist.get(5).getUrlname(), mlist.size() > 6 ? mlist.get(6).getUrlname() : null, mlist.size() > 7 ? mlist.get(7).getUrlname() : null, mlist.size() > 8 ? mlist.get(8).getUrlname() : null);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop_apply;
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // The permission helper must exist before the presenter, which receives it in its
        // constructor.
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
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
    public void handleMessage(Message message) {
        // Default handling runs first for every message, then the codes specific to this screen
        // are handled.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
            /*
            处理照片上传
             */
                if (message != null) {
                    // The returned entity's fn_code is parsed as the slot index. For example, "4"
                    // stores the URL in mlist[4], and the whole grid then redraws.
                    ImageEntity2 mie = (ImageEntity2) message.f;
                    mlist.get(Integer.parseInt(mie.getFn_code())).setUrlname(mie.getUrlname());
                    shopApplyImageAdapter.notifyDataSetChanged();
                }
                break;
            case 31:
                // A new entity with status 0 is passed to the result screen. finish() then removes
                // the form, so back navigation does not return to it.
                ShopApply sa = new ShopApply();
                sa.setStatus(0);
                AppActivityUtil.startActivityShopApplyResult(this, sa);
                this.finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the shared immersion bar setup to the bound id_common_view.
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
