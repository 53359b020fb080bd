/*
 * Shows a user's profile (head image, sex and signature) passed in through the launching Intent
 * and, in edit mode, lets the user change it and send it to the server. initView reads three
 * extras, fills the views and decides which controls stay enabled. The save button trims and
 * length-checks the signature and copies the choices into the shared userInfo object. After
 * LoginManager confirms the login, it calls updateUserInfo. Tapping the head image starts a picker
 * whose result reaches uploadHeadImage through onActivityResult, which writes the server's image
 * name back into that same userInfo. Save is disabled while either request runs and re-enabled on
 * the failure paths.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.BitmapUtils;
import com.garvovel.core.util.FileUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.api.ImageApi;
import com.garvovel.lark.api.ResultCallback;
import com.garvovel.lark.api.UserApi;
import com.garvovel.lark.dao.UserInfoDao;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.LoginManager;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.ImageInfo;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.model.UserInfo;

public class UserInfoActivity extends BaseToolbarActivity {

    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @Bind(R.id.iv_image)
    protected ImageView mHead;
    @Bind(R.id.rb_female)
    protected RadioButton mFemale;
    @Bind(R.id.rb_male)
    protected RadioButton mMale;
    @Bind(R.id.et_signature)
    protected ClearEditText mSignature;
    @Bind(R.id.tv_show)
    protected TextView mTVSignature;
    @Bind(R.id.btn_save)
    protected Button mSave;
    /**
     * Profile shown and edited, shared by the save handler and the upload callback. It comes from
     * a Parcelable extra and stays null when any of the three extras is missing, in which case no
     * view is filled.
     */
    private UserInfo userInfo;
    /**
     * When true the head image can be replaced, and the sex can be changed and is written back on
     * save. The head image value is also appended to the app server's base address. When false the
     * head image value is used as the whole URL and the sex buttons are disabled.
     */
    private boolean isLark = false;
    /**
     * When false the screen is read-only: a different title, the signature shown as plain text and
     * no save button.
     */
    private boolean isEdit = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null);
        setContentView(view);
        // Binding must follow setContentView because the fields are looked up in the content view,
        // and initView uses them straight away.
        ButterKnife.bind(this);

        initView();
        AppUtils.setupView(view, this);
    }

    private void initView() {
        mToolbar.setBackVisible(true);
        Intent intent = getIntent();
        // All three extras are required together. If any is missing a toast is shown, the login
        // screen opens with request code 1, and userInfo stays null.
        if (intent.hasExtra("UserInfo") && intent.hasExtra("IsLark") && intent.hasExtra("IsEdit")) {
            userInfo = intent.getParcelableExtra("UserInfo");
            isLark = intent.getBooleanExtra("IsLark", false);
            isEdit = intent.getBooleanExtra("IsEdit", true);
        } else {
            ToastUtils.show(R.string.personal_login);
            Navigator.openLogin(this, 1);
        }
        if (null != userInfo) {
            mSignature.setText(userInfo.getSignature());
            // Places the cursor after the existing signature text.
            mSignature.setSelection(mSignature.length());
            // The cache name is the username plus a png suffix, the same name uploadHeadImage
            // saves under, so an uploaded picture replaces this cached file.
            String fileName = userInfo.getUsername() + ".png";
            String url = isLark ? "http://www.app.example/" + userInfo.getHeadImage() : userInfo.getHeadImage();
            int size = (int) getResources().getDimension(R.dimen.default_size);
            // A null head image passes a null URL instead of the prefixed string, with headpic as
            // the fallback drawable. The default_size dimension is used for both width and height.
            ImageLoader.with(this).load(mHead, null == userInfo.getHeadImage() ? null : url, fileName, R.drawable.headpic, size, size);
            // Sex 1 checks the male button. 0, 2 and every other value check the female button, so
            // an unset sex is shown as female.
            switch (userInfo.getSex()) {
                case 1:
                    mMale.setChecked(true);
                    break;
                case 0:
                case 2:
                default:
                    mFemale.setChecked(true);
                    break;
            }
            if (isLark) {
                mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save is disabled while a new image is picked and uploaded, so the
                        // profile is not saved before the returned image name lands in userInfo.
                        // uploadHeadImage re-enables it.
                        mSave.setEnabled(false);
                        // Request code 1005 is the one onActivityResult checks for the picked
                        // image.
                        AppUtils.pickImage(UserInfoActivity.this, null, 100, 100, 1005);
                    }
                });
            } else {
                mMale.setEnabled(false);
                mFemale.setEnabled(false);
            }
            if (isEdit) {
                mToolbar.setTitle(R.string.personal_info_edit_title);
                mSave.setVisibility(View.VISIBLE);
            } else {
                mToolbar.setTitle(R.string.personal_info_title);
                // Read-only mode disables the sex buttons and removes the head click listener,
                // even when lark mode has just set them up.
                mMale.setEnabled(false);
                mFemale.setEnabled(false);
                mHead.setOnClickListener(null);
                // INVISIBLE keeps the edit field's space in the layout while the text view shows
                // the same signature.
                mSignature.setVisibility(View.INVISIBLE);
                mTVSignature.setVisibility(View.VISIBLE);
                mTVSignature.setText(userInfo.getSignature());
                mSave.setVisibility(View.GONE);
            }
        }
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSave.setEnabled(false);
                // A signature longer than 128 characters after trimming is rejected with a toast
                // and save is re-enabled. Exactly 128 is accepted.
                if (mSignature.getText().toString().trim().length() > 128) {
                    ToastUtils.show(R.string.personal_signature_validate);
                    mSave.setEnabled(true);
                } else {
                    userInfo.setSignature(mSignature.getText().toString().trim());
                    // Sex is overwritten only in lark mode: male gives 1 and anything else gives
                    // 2, so a stored 0 becomes 2 once saved.
                    if (isLark) {
                        if (mMale.isChecked())
                            userInfo.setSex((byte) 1);
                        else
                            userInfo.setSex((byte) 2);
                    }
                    final LoginManager loginManager = LoginManager.getInstance();
                    // The update is sent only after the login check passes. An invalid login
                    // clears the stored login on a background thread, shows a toast and opens the
                    // login screen.
                    loginManager.checkLogin(new LoginManager.Callback() {
                        @Override
                        public void onValid() {
                            updateUserInfo(userInfo);
                        }

                        @Override
                        public void onInvalid() {
                            new Thread() {
                                @Override
                                public void run() {
                                    loginManager.clearLogin(UserInfoActivity.this);
                                }
                            }.start();
                            ToastUtils.show(R.string.login_invalid);
                            Navigator.openLogin(UserInfoActivity.this, 1);
                        }
                    }).execute();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        // Only successful results are handled. A picker result with code 1005, a non-null data
        // Intent and a decodable bitmap leads to an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    if (requestData != null) {
                        Bitmap bitmap = AppUtils.getBitmap(requestData);
                        if (bitmap != null)
                            uploadHeadImage(userInfo.getUsername() + ".png", bitmap);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, requestData);
        }

    }

    /**
     * Uploads the picked bitmap as an ImageInfo of type 3 under fileName after a login check. On
     * success the view shows the bitmap, and the bitmap is saved under /Lark/image with the same
     * name. userInfo's head image becomes the message the server returned, and Picasso's cache
     * entry for that file path is invalidated so later loads read the new file. The server profile
     * only gets the new image name when save is pressed afterwards.
     */
    private void uploadHeadImage(final String fileName, final Bitmap bitmap) {
        try {
            LoginManager.getInstance().checkLogin(new LoginManager.Callback() {
                @Override
                public void onValid() {
                    final byte[] d = BitmapUtils.toBytes(bitmap);
                    ImageInfo info = new ImageInfo(3, fileName, d);
                    ImageApi api = new ImageApi();
                    api.upload(info).enqueue(new ResultCallback<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult result) {
                            if (null != result) {
                                if (result.isSuccess()) {
                                    mHead.setImageBitmap(bitmap);
                                    FileUtils.saveBitmap(fileName, bitmap, "/Lark/image");
                                    userInfo.setHeadImage(result.getMessage());
                                    Picasso.with(UserInfoActivity.this).invalidate(FileUtils.getImagePath(fileName, "/Lark/image"));
                                }
                            }
                            // Save is re-enabled whether the result succeeded or not, and also on
                            // error and on an invalid login.
                            mSave.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable t) {
                            mSave.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onInvalid() {
                    mSave.setEnabled(true);
                }
            }).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the whole userInfo to the server. On success the same object is saved locally through
     * UserInfoDao, a success toast is shown and the login screen opens with request code 1. A
     * failed result, an error callback or an exception while enqueuing each shows a toast and
     * re-enables save.
     */
    private void updateUserInfo(final UserInfo userInfo) {
        if (null != userInfo) {
            try {
                UserApi api = new UserApi();
                api.updateInfo(userInfo).enqueue(new ResultCallback<JsonResult>() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        if (null != result && result.isSuccess()) {
                            UserInfoDao userInfoDao = new UserInfoDao();
                            userInfoDao.save(UserInfoActivity.this.userInfo);
                            ToastUtils.show(R.string.personal_success);

                            Navigator.openLogin(UserInfoActivity.this, 1);
                        } else {
                            ToastUtils.show(R.string.personal_failure);
                            mSave.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(R.string.service_error);
                        mSave.setEnabled(true);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtils.show(R.string.service_error);
                mSave.setEnabled(true);
            }
        }
    }
}
