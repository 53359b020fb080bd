package com.garvovel.lark.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.FileUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.garvovel.lark.dao.FavoriteDao;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.model.Favorite;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Date;
import java.util.UUID;

public class FavoriteEditActivity extends BaseToolbarActivity {

    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @Bind(R.id.iv_image)
    protected ImageView mImageView;
    @Bind(R.id.et_name)
    protected ClearEditText mEditText;
    @Bind(R.id.btn_save)
    protected Button mBtnSave;

    private Favorite favorite = new Favorite();
    private boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_favorite_edit, null);
        setContentView(view);
        ButterKnife.bind(this);
        EventBus.a().a(this);
        initView();
        AppUtils.setupRootView(view, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().b(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onEvent(Favorite favorite) {
        if(null != favorite) {
            mEditText.setText(favorite.getTitle());
            mEditText.setSelection(mEditText.length());
            int width = (int)(getResources().getDimension(R.dimen.grid_item_width));
            int height = (int)(getResources().getDimension(R.dimen.grid_item_heigth));
            String fileName = favorite.getUuid() + ".png";
            ImageLoader.getInstance(this).display(mImageView,
                    favorite.getCoverImage() == null ? null : "http://www.appserver.example/" + favorite.getCoverImage(),
                    fileName, R.drawable.cover_za_zhi, width, height);
            this.favorite = favorite;
            isEditing = true;
            EventBus.a().e(favorite);
        }
    }

    private void initView() {
        if(!isEditing &&null != favorite) {
            favorite.setUuid(UUID.randomUUID().toString().replace("-", ""));
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width = (int)(getResources().getDimension(R.dimen.grid_item_width));
                int height = (int)(getResources().getDimension(R.dimen.grid_item_heigth));
                AppUtils.pickImage(FavoriteEditActivity.this, null, width, height, 1005);
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnSave.setEnabled(false);
                String title = mEditText.getText().toString();
                if(null != title && !title.trim().equals("")) {
                    if(null == favorite) {
                        ToastUtils.show(FavoriteEditActivity.this.getString(R.string.favorite_edit_error));
                        finish();
                    } else {
                        String username = AppConfig.getUsername();
                        FavoriteDao favoriteDao = new FavoriteDao();
                        if(isEditing) {
                            //目录更新
                            if(!favorite.getTitle().equals(title)) {
                                if(favoriteDao.findByTitle(title, username) != null) {
                                    ToastUtils.show(FavoriteEditActivity.this.getString(R.string.favorite_edit_exist));
                                    mBtnSave.setEnabled(true);
                                    return;
                                } else {
                                    favorite.setTitle(title);
                                }
                            }
                            favoriteDao.update(favorite);
                        } else {
                            //目录创建
                            if(favoriteDao.findByTitle(title, username) != null) {
                                ToastUtils.show(FavoriteEditActivity.this.getString(R.string.favorite_edit_exist));
                                mBtnSave.setEnabled(true);
                                return;
                            }
                            favorite.setTitle(title);
                            favorite.setUsername(username);
                            favorite.setUpdateTime(new Date());
                            favoriteDao.insert(favorite);
                        }
                        Navigator.exitTransition(FavoriteEditActivity.this, 1);
                        mBtnSave.setEnabled(true);
                    }
                } else {
                    ToastUtils.show(FavoriteEditActivity.this.getString(R.string.favorite_edit_null_title));
                    mBtnSave.setEnabled(true);
                }
            }
        });
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(isEditing ? R.string.favorite_edit_update_title : R.string.favorite_edit_add_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1005:
                if (data != null) {
                    Bitmap bitmap = AppUtils.getBitmap(data);
                    if(null != bitmap) {
                        String fileName = favorite.getUuid() + ".png";
                        mImageView.setImageBitmap(bitmap);
                        FileUtils.saveBitmap(fileName, bitmap, "/Lark/image");
                        this.favorite.setCoverImage("resources/images/favorite/" + fileName);
                        String filePath = FileUtils.getFilePath(fileName, "/Lark/image");
                        Picasso.with(this).invalidate(filePath);
                    }
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
