/*
 * Creates a new favorites folder or renames an existing one, and lets the user pick a cropped
 * cover image for it. onCreate binds the views, and if the intent carries a uuid it loads that
 * folder through showFavorite, which switches on edit mode. initView runs after that, so a new
 * folder gets a fresh uuid. That uuid names the cover file saved in onActivityResult. Saving
 * checks that the title is not blank or already taken, then edits or adds the folder and closes
 * the screen.
 */
package com.gartador.lark.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.PictureHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Date;
import java.util.List;

public class FavoriteEditActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.iv_image)
    protected ImageView mImageView;
    @BindView(R.id.et_name)
    protected EditText mEditText;
    @BindView(R.id.btn_save)
    protected Button mBtnSave;

    private Favorite favorite = new Favorite();
    /**
     * True only once showFavorite has loaded a stored folder. It picks the save path and the
     * toolbar title.
     */
    private boolean isEditing = false;

    /** Edits the folder favoriteUuid names, or adds a folder for null. */
    public static void start(Activity activity, String favoriteUuid) {
        Intent intent = new Intent(activity, FavoriteEditActivity.class);
        intent.putExtra("favorite_uuid", favoriteUuid);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_favorite_edit, null);
        setContentView(view);
        ButterKnife.bind(this);
        String uuid = getIntent().getStringExtra("favorite_uuid");
        if (uuid != null) {
            showFavorite(new FavoriteService().findByUuid(uuid));
        }
        initView();
    }

    public void showFavorite(Favorite favorite) {
        if(null != favorite) {
            mEditText.setText(favorite.getTitle());
            // Puts the cursor after the existing title.
            mEditText.setSelection(mEditText.length());
            ImageLoader.withAppContext().loadImage(mImageView,
                    favorite.getCoverImage(), R.drawable.cover_za_zhi);
            this.favorite = favorite;
            isEditing = true;
        }
    }

    private void initView() {
        // A new folder needs its uuid before a cover can be picked, because the cover file is
        // named after that uuid.
        if(!isEditing &&null != favorite) {
            favorite.setUuid(StringUtils.generateUuid());
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width = (int)(getResources().getDimension(R.dimen.grid_item_width));
                int height = (int)(getResources().getDimension(R.dimen.grid_item_height));
                // The picked picture comes back to onActivityResult under request code 10001.
                PictureHelper.create(FavoriteEditActivity.this).openCropGallery(width, height);
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while saving, so a second tap cannot start another
                // save. Every path that stays on this screen enables it again.
                mBtnSave.setEnabled(false);
                String title = mEditText.getText().toString();
                if(null != title && !title.trim().equals("")) {
                    if(null == favorite) {
                        ToastUtils.showToast(FavoriteEditActivity.this.getString(R.string.favorite_edit_error));
                        finish();
                    } else {
                        String username = UserSession.getCurrentUsername();
                        FavoriteService favoriteService = new FavoriteService();
                        try {
                        if(isEditing) {
                            //目录更新
                            if(!favorite.getTitle().equals(title)) {
                                if(favoriteService.existsByTitle(favorite.getUuid(), title)) {
                                    ToastUtils.showToast(FavoriteEditActivity.this.getString(R.string.favorite_edit_exist));
                                    mBtnSave.setEnabled(true);
                                    return;
                                } else {
                                    favorite.setTitle(title);
                                }
                            }
                            favoriteService.edit(favorite);
                        } else {
                            //目录创建
                            if(favoriteService.existsByTitle(favorite.getUuid(), title)) {
                                ToastUtils.showToast(FavoriteEditActivity.this.getString(R.string.favorite_edit_exist));
                                mBtnSave.setEnabled(true);
                                return;
                            }
                            favorite.setTitle(title);
                            favorite.setUsername(username);
                            favorite.setUpdateTime(new Date());
                            favoriteService.add(favorite);
                        }
                        } catch (BusinessLogicException e) {
                            ToastUtils.showToast(e.getMessage());
                            mBtnSave.setEnabled(true);
                            return;
                        }
                        PageTransitions.finishWithTransition(FavoriteEditActivity.this, 1);
                        mBtnSave.setEnabled(true);
                    }
                } else {
                    ToastUtils.showToast(FavoriteEditActivity.this.getString(R.string.favorite_edit_null_title));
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
            case 10001:
                if (data != null) {
                    // Only the first picked item is used, decoded from its compressed file. An
                    // empty result or a file that fails to decode leaves the cover unchanged.
                    List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                    Bitmap bitmap = picked.isEmpty() ? null : BitmapFactory.decodeFile(picked.get(0).getCompressPath());
                    if(null != bitmap) {
                        // Saved as uuid.png, so picking again for the same folder writes to the
                        // same file name.
                        String fileName = favorite.getUuid() + ".png";
                        mImageView.setImageBitmap(bitmap);
                        // kept where the favorite sync uploads covers from
                        FileUtils.saveBitmapAsPng(bitmap, FileUtils.getFavoritePath(fileName));
                        this.favorite.setCoverImage(ResourceUrls.favoriteImageUrl(fileName));
                    }
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
