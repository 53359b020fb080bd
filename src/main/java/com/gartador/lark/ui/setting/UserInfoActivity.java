/*
 * Shows the signed-in user's profile (head image, account type, gender and signature) and lets the
 * user change it and send it to the server. initView reads the current user from UserSession,
 * fills the views and decides which controls stay enabled. The toolbar's save trims and
 * length-checks the signature and copies the choices into the shared userInfo object, then calls
 * updateUserInfo. Tapping the head image starts a picker whose result reaches uploadHeadImage
 * through onActivityResult, which writes the server's image name back into that same userInfo.
 * The screen also opens the password change and signs the user out.
 */
package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvovel.lark.R;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.PictureHelper;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.ImageInfo;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.PictureServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.LoginActivity;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.widget.select.SelectActivity;
import com.gartador.lark.widget.select.SelectItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.iv_image)
    protected ImageView mHead;
    @BindView(R.id.tv_user_type)
    protected TextView mUserCategory;
    @BindView(R.id.tv_gender_value)
    protected TextView mGenderValueView;
    @BindView(R.id.et_signature)
    protected EditText mSignature;
    @BindView(R.id.btn_change_password)
    protected Button mChangePasswordButton;
    /**
     * Profile shown and edited, shared by the save handler and the upload callback. It is the
     * signed-in user; when nobody is signed in it stays null and no view is filled.
     */
    private User userInfo;
    /**
     * True for an account of this app (user type 0): the head image can be replaced, the gender
     * changed and the password changed. Accounts signed in through QQ and the like keep the head
     * image and gender their provider gave.
     */
    private boolean isLark = false;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null);
        setContentView(view);
        // Binding must follow setContentView because the fields are looked up in the content view,
        // and initView uses them straight away.
        ButterKnife.bind(this);

        initView();
        KeyboardUtils.hideKeyboardOnTouch(view, this);
    }

    private void initView() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.personal_info_edit_title);
        setSupportActionBar(mToolbar);
        userInfo = UserSession.getCurrentUser();
        // Without a signed-in user a toast is shown and the login screen opens with request code 1.
        if (null == userInfo) {
            ToastUtils.showToast(R.string.personal_login);
            LoginActivity.startForResult(this, 1);
            return;
        }
        isLark = userInfo.getUserType() == 0;
        mSignature.setText(userInfo.getSignature());
        // Places the cursor after the existing signature text.
        mSignature.setSelection(mSignature.length());
        // ImageLoader resolves a server path (own accounts) against the backend itself.
        ImageLoader.withActivity(this).loadImage(mHead, userInfo.getHeadImage(), R.drawable.headpic);
        mUserCategory.setText(isLark ? R.string.user_type_lark
                : userInfo.getUserType() == 2 ? R.string.user_type_qq : R.string.user_type_other);
        showGender();
        if (isLark) {
            mGenderValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<SelectItem> genders = new ArrayList<>();
                    genders.add(new SelectItem("1", getString(R.string.personal_male)));
                    genders.add(new SelectItem("2", getString(R.string.personal_female)));
                    SelectActivity.startForResult(UserInfoActivity.this, 1006, genders, R.string.personal_gender);
                }
            });
        } else {
            // Accounts of other providers have no password here.
            mChangePasswordButton.setVisibility(View.GONE);
        }
    }

    /** Sex 1 shows male. 0, 2 and every other value show female, so an unset sex is shown as female. */
    private void showGender() {
        mGenderValueView.setText(userInfo.getSex() == 1 ? R.string.personal_male : R.string.personal_female);
    }

    protected void changeHeadImage() {
        if (isLark) {
            // The picked picture comes back to onActivityResult under request code 10001.
            PictureHelper.create(this).openCropGallery(1, 1);
        }
    }

    protected void changePassword() {
        ChangePasswordActivity.start(this);
    }

    protected void logout() {
        Observable.just(this)
                .map(new Function<UserInfoActivity, Boolean>() {
                    @Override
                    public Boolean apply(UserInfoActivity activity) throws Exception {
                        return UserSession.logout();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean loggedOut) throws Exception {
                        if (loggedOut) {
                            setResult(RESULT_OK);
                            finishActivity();
                        } else {
                            ToastUtils.showToast(R.string.logout_error);
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveUserInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveUserInfo() {
        if (null == userInfo) {
            return;
        }
        // A signature longer than 128 characters after trimming is rejected with a toast.
        // Exactly 128 is accepted.
        if (mSignature.getText().toString().trim().length() > 128) {
            ToastUtils.showToast(R.string.personal_signature_validate);
        } else {
            userInfo.setSignature(mSignature.getText().toString().trim());
            updateUserInfo(userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        super.onActivityResult(requestCode, resultCode, requestData);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null == userInfo) {
            initView();
            return;
        }
        // Only successful results are handled. A picked picture that can be read leads to an
        // upload; a picked gender is shown and saved with the profile.
        if (resultCode == Activity.RESULT_OK && null != userInfo) {
            switch (requestCode) {
                case 10001:
                    List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(requestData);
                    if (!selectedImages.isEmpty()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(selectedImages.get(0).getCompressPath());
                        if (bitmap != null)
                            uploadHeadImage(userInfo.getUsername() + ".png", bitmap);
                    }
                    break;
                case 1006:
                    userInfo.setSex((byte) Integer.parseInt(SelectActivity.getSelectItem(requestData).getCode()));
                    showGender();
                    break;
            }
        }
    }

    /**
     * Uploads the picked bitmap as an ImageInfo of type 3 under fileName. On success the view
     * shows the bitmap, and the bitmap replaces ImageLoader's cached copy of the returned path.
     * userInfo's head image becomes the path the server returned; the server profile only gets
     * the new image name when save is pressed afterwards.
     */
    private void uploadHeadImage(final String fileName, final Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        ImageInfo info = new ImageInfo(ImageInfo.HEAD_IMAGE_TYPE, fileName, out.toByteArray());
        new PictureServiceClient().upload(info).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if (null != result && result.isSuccess()) {
                    String headImage = result.getMessage();
                    mHead.setImageBitmap(bitmap);
                    FileUtils.saveBitmapAsPng(bitmap, FileUtils.getCachePath(headImage.substring(headImage.indexOf('/') + 1)));
                    userInfo.setHeadImage(headImage);
                } else {
                    ToastUtils.showToast(R.string.personal_failure);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showToast(R.string.service_error);
            }
        });
    }

    /**
     * Sends the whole userInfo to the server. On success the same object becomes the session's
     * user, a success toast is shown and the caller is told the profile changed. A failed result
     * or an error each shows a toast.
     */
    private void updateUserInfo(final User userInfo) {
        new UserServiceClient().updateUser(userInfo).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if (null != result && result.isSuccess()) {
                    UserSession.setCurrentUser(userInfo);
                    ToastUtils.showToast(R.string.personal_success);
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.showToast(R.string.personal_failure);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showToast(R.string.service_error);
            }
        });
    }
}
