/*
 * Shows and edits the signed-in user's profile. initData wires seven rows to onClick and asks
 * UserPresenter for the user detail. handleMessage stores the returned User in mInfo, and setData
 * renders it and saves it through PropertyPersistanceUtil. Row taps open editors for name, sex and
 * phone, a password screen, a date picker for the birthday, or an image picker for the avatar.
 * Editor screens report back through onActivityResult, where the matching field of mInfo is
 * patched and redrawn. Birthday and avatar changes go through the presenter and are applied when
 * handleMessage receives code 51 or 31.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.imagepicker.c_2;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImagePickerLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.PasswordModifyActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * 个人中心
 */
public class MyCenterActivity extends BaseImmersionBarRefreshActivity<UserPresenter> implements View.OnClickListener, DatePickerDialog.OnDateSetListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_text1)
    SuperTextView mText1;
    @BindView(R.id.id_common_text2)
    SuperTextView mText2;
    @BindView(R.id.id_common_text3)
    SuperTextView mText3;
    @BindView(R.id.id_common_text4)
    SuperTextView mText4;
    @BindView(R.id.id_common_text5)
    SuperTextView mText5;
    @BindView(R.id.id_common_text6)
    SuperTextView mText6;
    @BindView(R.id.id_common_text7)
    SuperTextView mText7;

    private ToolBarTitleView mToolBarView;

    private User mInfo;
    /**
     * Set before the avatar and birthday actions so that case 51 in handleMessage knows which
     * local field to update.
     */
    private AppParamConst.ORDER_FIELD fieldType;
    private b_2 mRxPermissions;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static final int IMAGE_PICKER = 1001;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRefreshLayout.setPureScrollModeOn(false);
        initToolbar();
        initView();
        setListener();
        // Loads the user through the presenter; the User arrives in handleMessage case 30.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("个人中心");
    }

    protected void initView() {

    }

    protected void setListener() {
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
        mText3.setOnClickListener(this);
        mText4.setOnClickListener(this);
        mText5.setOnClickListener(this);
        mText6.setOnClickListener(this);
        mText7.setOnClickListener(this);
    }

    /**
     * Birthday text as last shown or chosen: setData writes it in yyyy-MM-dd form, onDateSet
     * writes the picked date, and case 51 parses it back into milliseconds.
     */
    private String mBirthday;

    public void setData() {
        // Nothing is drawn until a User has been received.
        if (mInfo == null) {
            return;
        }

        GlideUtil.loadCircle(this, mText1.b(), mInfo.getImage_head(), R.mipmap.ico_avater_gray);
        mText2.d(mInfo.getName());
        mText3.d(UIUtil.getInstance().getSexStr(mInfo.getSex()));
        if (mInfo.getBirthday() != null) {
            // The birthday is stored as epoch milliseconds in a string and rendered at a fixed
            // UTC+8 offset. For example, "0" is 1970-01-01 08:00 there and shows as 1970-01-01.
            // When the birthday is null, mBirthday keeps its previous value, which is null before
            // any has been set.
            DateTimeZone timeZone = DateTimeZone.forOffsetHours(8);
            DateTime dateTime = new DateTime(Long.parseLong(mInfo.getBirthday()), timeZone);
            mBirthday = dateTime.toString("yyyy-MM-dd");
        }
        mText4.d(mBirthday);
        // A Third_id that is null or only whitespace takes the first string; any other value takes
        // the second.
        mText5.d(StringUtils.isTrimEmpty(mInfo.getThird_id()) ? "未绑定" : "已绑定");
        mText6.d(UIUtil.getInstance().getEncryPhone(mInfo.getPhone_number()));
        // Every render also persists mInfo, so each patch applied in onActivityResult or
        // handleMessage is saved too.
        PropertyPersistanceUtil.saveLoginUser(mInfo);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestGetDetail(Message.a(this, pullToRefresh), true);
    }

    private String phoneStr;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_text1:
                fieldType = AppParamConst.ORDER_FIELD.AVATAR;
                upPhoto();
                break;
            case R.id.id_common_text2:
                if (mInfo != null) {
                    // Request codes 1902, 1903 and 1906 used in these cases are matched in
                    // onActivityResult to decide which field the returned "data" extra replaces.
                    AppActivityUtil.startActivityEdit(this, 1902, AppParamConst.ORDER_FIELD.NAME.ordinal(), mInfo.getName(), null, null);
                }
                break;
            case R.id.id_common_text3:
                if (mInfo != null) {
                    AppActivityUtil.startActivitySex(this, 1903, String.valueOf(mInfo.getSex()));
                }
                break;
            case R.id.id_common_text4:
                if (mInfo != null) {
                    fieldType = AppParamConst.ORDER_FIELD.BIRTHDAY;
                    Calendar now = Calendar.getInstance();
                    // Falls back to today when no birthday is stored. Joda months run 1-12 while
                    // the picker takes 0-11, hence the minus one: March (3) opens as index 2.
                    final DateTime birthdayDate = mInfo.getBirthday() != null
                            ? new DateTime(Long.parseLong(mInfo.getBirthday())) : new DateTime();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            this,
                            birthdayDate.getYear(),
                            birthdayDate.getMonthOfYear() - 1,
                            birthdayDate.getDayOfMonth()
                    );
                    datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
                    datePickerDialog.setThemeDark(false);
                    // Dates after today cannot be picked.
                    datePickerDialog.setMaxDate(now);
                    datePickerDialog.setAccentColor(getResources().getColor(R.color.font_orange2));
                    // onResume looks up this same tag to re-attach the activity as the listener.
                    datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                }
                break;
            case R.id.id_common_text5:
                break;
            case R.id.id_common_text6:
                if (mInfo != null) {
                    AppActivityUtil.startActivityPhoneBindCheck(this, 1906, AppParamConst.ORDER_FIELD.PHONE.ordinal(), mInfo.getPhone_number());
                }
                break;
            case R.id.id_common_text7:
                if (mInfo != null) {
                    AppActivityUtil.startActivity(this, PasswordModifyActivity.class);
                }
                break;
        }
    }


    private void upPhoto() {
        // Configures the picker instance returned by c_2.a() and opens its grid screen; the chosen
        // images come back in onActivityResult under IMAGE_PICKER.
        c_2 imagePicker = c_2.a();
        imagePicker.a(new GlideImagePickerLoader());   //设置图片加载器
        imagePicker.c(true);//显示相机
        imagePicker.b(true);  //允许裁剪
        imagePicker.a(false);//是否按矩形区域保存
        imagePicker.d(true);
        imagePicker.a(9);//选中数量9
        imagePicker.a(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports a 0-based month, so it is shifted to 1-12. For example, year 1990,
        // month index 2 and day 5 give "1990-3-05", with only the day zero-padded.
        monthOfYear += 1;
        DateTime dateTime = new DateTime(year, monthOfYear, dayOfMonth, 0, 0, 0);
        mBirthday = year + "-" + monthOfYear + "-" + ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
        // Only the string goes to the presenter here; mInfo changes later, in case 51, when the
        // presenter reports back.
        mPresenter.requestUpdate(Message.a(this, true), AppParamConst.ORDER_FIELD.BIRTHDAY, mBirthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        if (resultCode == 1004) {
            // This branch is keyed on result code 1004. Because RESULT_OK is -1, control then
            // returns at the guard below, so the new avatar is drawn only when handleMessage case
            // 31 arrives.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The first selected item's b value is passed to the presenter's upload call.
                mPresenter.upLoadHead(Message.a(this, new Object()), images.get(0).b);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String dataStr = data.getStringExtra("data");
        // dataStr replaces the one field that matches the request code, and setData then redraws
        // the screen and persists the user.
        switch (requestCode) {
            case 1902:
                if (mInfo != null) {
                    mInfo.setName(dataStr);
                }
                break;
            case 1903:
                if (mInfo != null) {
                    // The sex value comes back as text, so "1" becomes 1; non-numeric text would
                    // throw NumberFormatException.
                    mInfo.setSex(Integer.parseInt(dataStr));
                }
                break;
            case 1906:
                if (mInfo != null) {
                    mInfo.setPhone_number(dataStr);
                }
                break;
            case 1905:
                if (mInfo != null) {
                    mInfo.setThird_id(dataStr);
                }
                break;
        }
        setData();
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The same permissions object is handed to the presenter.
        mRxPermissions = new b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the refresh layout's refreshing state, so a pull-to-refresh indicator stops
        // with the dialog.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessageDefault(message);
        switch (message.a) {
            // Case 30 replaces mInfo with the User cast from message.f; case 31 copies only that
            // User's head image into an existing mInfo.
            case 30:
                if (message.f != null) {
                    mInfo = (User) message.f;
                    setData();
                }
                break;
            case 31:
                if (message.f != null && mInfo != null) {
                    mInfo.setImage_head(((User) message.f).getImage_head());
                    setData();
                }
                break;
            case 51:
                // Case 51 applies the field named by fieldType locally, then shows the success
                // toast; nothing happens at all while mInfo is null.
                if (mInfo != null) {
                    switch (fieldType) {
                        case AVATAR:
                            if (phoneStr != null) {
                                mInfo.setImage_head(phoneStr);
                            }
                            setData();
                            break;
                        case BIRTHDAY:
                            if (mInfo != null) {
                                // Parses mBirthday, as set by onDateSet, in the default time zone
                                // and stores its epoch milliseconds as a string, the form setData
                                // reads.
                                DateTime dateTime = DateTime.parse(mBirthday);
                                mInfo.setBirthday(String.valueOf(dateTime.getMillis()));
                                setData();
                            }
                            break;
                    }
                    ToastUtil.success(this, "修改成功");
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A date picker still registered under its tag, such as one restored after the activity
        // was recreated, gets this instance as its listener again, so onDateSet reaches the
        // current activity.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) {
            dpd.setOnDateSetListener(this);
        }
    }

}
