/*
 * Loads images into ImageViews or a BitmapCallback through a Glide RequestManager, which is fixed
 * when the object is built and bound to the application, an Activity or a Fragment lifecycle.
 * loadBitmap and loadImage map a URL to a local cache file by dropping everything up to and
 * including the first '/'. They read that file when it exists; otherwise they expand the URL with
 * ResourceUrls.apiUrl, fetch it, and save the result as a PNG at that path so later calls hit the
 * file. loadUrl, loadUrlWithPlaceholders and preloadBitmap pass the URL to Glide unchanged and
 * never touch the file cache. A cache hit in loadImage goes through loadFromPath to loadFile.
 */
package com.gartador.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvovel.lark.R;
import com.gartador.core.MyApplication;
import com.gartador.lark.common.ResourceUrls;

import java.io.File;

/**
 * 项目中用于加载图片的工具类。
 * 加载URL时，将会缓存到本地文件。
 * 静态工厂方法名为 {@code withXxx}，可以创建该工具类的对象实例进行图片的加载。
 */
public final class ImageLoader {
    /**
     * Assigned once by one of the three private constructors; every load made by this instance is
     * started or cancelled with the lifecycle of the context chosen there.
     */
    private RequestManager requestManager;

    /**
     * Reads MyApplication.getContext(), so the application context must already be available when
     * withAppContext is called.
     */
    private ImageLoader() {
        //传入应用上下文，生命周期和app保持一致
        this.requestManager = Glide.with(MyApplication.getContext().getApplicationContext());
    }

    /**
     * 使用应用上下文构造ImageLoader对象，{@link ImageLoader}创建的生命周期和app保持一致
     */
    public static ImageLoader withAppContext() {
        return new ImageLoader();
    }

    /**
     * 使用Activity上下文构造ImageLoader对象
     * @param activity 与生命周期绑定的Activity
     */
    public static ImageLoader withActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    /**
     * 使用Fragment上下文构造ImageLoader对象
     * @param fragment 与生命周期绑定的Fragment
     */
    public static ImageLoader withFragment(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    /**
     * 加载网络图片，按指定宽、高进行缩放，加载中和加载失败均使用默认图。<br />
     * 本地已缓存的图片从缓存文件加载，否则从网络加载。
     * @param url 要加载的Url，若为{@code null}或空字符串，则使用默认图。
     * @param width 期望的宽
     * @param height 期望的高
     * @param callback 加载完成回调
     */
    public void loadBitmap(String url, int width, int height, final BitmapCallback callback) {
        // Without a callback there is nowhere to deliver a result, so no request is started at
        // all.
        if (callback == null) {
            return;
        } else if (StringUtils.isEmpty(url)) {
            //如果路径为空，则加载默认图
            callback.onSuccess(BitmapUtils.decodeResource(R.drawable.app_default, width, height));
            // An empty URL counts as success: the callback gets the decoded default image through
            // onSuccess, not onFailure.
            return;
        }

        //对url进行剪切，得到对应的缓存文件
        String path = FileUtils.getCachePath(url.substring(url.indexOf('/') + 1));
        // The cache key is built from the raw argument before apiUrl is applied; for example
        // "img/a.jpg" maps to the cache path of "a.jpg", and a URL with no '/' gives indexOf -1,
        // so the whole URL is used.
        final File file = new File(path);
        RequestBuilder<Bitmap> request;
        // An existing file means no network request; only the miss path expands the URL with
        // ResourceUrls.apiUrl.
        if (file.exists()) {
            request = this.requestManager.asBitmap().load(file);
        } else {
            url = ResourceUrls.apiUrl(url);
            request = this.requestManager.asBitmap().load(url);
        }

        // Skipping the memory cache makes each call decode again from the file or the network, and
        // override plus centerCrop scale and crop the bitmap to exactly width by height.
        request.apply(new RequestOptions()
                .skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.app_default) //等待加载的默认图
                .error(R.drawable.app_default) //加载失败的默认图
                .override(width, height)
        )
        .into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The caller gets the bitmap first; the PNG write happens in this same callback
                // after onSuccess returns, and only when the load did not come from an existing
                // file.
                callback.onSuccess(bitmap);
                if (!file.exists()) {
                    FileUtils.saveBitmapAsPng(bitmap, path);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // A cleared target also reports through onFailure, so one request can produce
                // onSuccess followed later by onFailure when Glide clears the target.
                callback.onFailure(BitmapUtils.drawableToBitmap(placeholder));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable here is the app_default image set through error() above.
                callback.onFailure(BitmapUtils.drawableToBitmap(errorDrawable));
            }
        });
    }

    /**
     * 加载本地资源
     * @param imageView 目标ImageView引用
     */
    public void loadResource(ImageView imageView, int resId) {
        RequestOptions requestOption = new RequestOptions().centerCrop();
        // This uses centerCrop and Glide's default caching, unlike loadFile, which turns both
        // caches off.
        this.requestManager.asBitmap().load(resId).apply(requestOption).into(imageView);
    }

    /**
     * 加载URL，本地无缓存时再从网络加载。
     * @param imageView 目标ImageView引用
     * @param url 要加载的URL，若为空字符串或{@code null}，则加载默认图
     */
    public void loadImage(final ImageView imageView, String url, int defaultRes) {
        // An empty URL sets defaultRes directly on the view, without starting a Glide request.
        if (StringUtils.isEmpty(url)) {
            //如果路径为空，则加载默认图
            imageView.setImageResource(defaultRes);
            return;
        }

        //对url进行剪切，得到对应的缓存文件
        String path = FileUtils.getCachePath(url.substring(url.indexOf('/') + 1));
        // The cache path is derived the same way as in loadBitmap, so both methods read and write
        // the same files for the same URL.
        final File file = new File(path);
        // A cache hit is loaded through loadFile, which disables both Glide caches, so a file
        // replaced at the same path shows its new content.
        if (file.exists()) {
            //如果缓存文件已存在，则从缓存加载
            loadFromPath(imageView, path, defaultRes);
        } else {
            // There is no override here, and the no-argument CustomTarget asks Glide for the image
            // at its original size.
            RequestOptions requestOption = new RequestOptions()
                    .placeholder(defaultRes)
                    .centerCrop()
                    .error(defaultRes);
            url = ResourceUrls.apiUrl(url);
            this.requestManager.asBitmap().load(url).apply(requestOption)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            // The bitmap is saved only when no file exists yet at that path, so
                            // the first successful network load fills the cache for later calls.
                            if (!file.exists()) {
                                //文件不存在，进行保存
                                FileUtils.saveBitmapAsPng(resource, path);
                            }
                        }

                        /**
                         * 清理后可能会将图片设置为{@code null}
                         */
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }

                        /**
                         * 加载失败，加载默认图
                         */
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    });
        }
    }

    /**
     * 加载文件对象，加载之前需检查文件是否存在
     * @param imageView 目标ImageView引用
     * @param file 要加载的文件对象
     * @param defaultId 加载前显示的默认图和加载失败时的默认图
     */
    public void loadFile(ImageView imageView, File file, int defaultId) {
        // A missing file falls back to showing defaultId through loadResource, which means
        // centerCrop and no placeholder or error image.
        if (file.exists()) {
            // Turning off both the memory and the disk cache makes Glide decode the file each
            // time, so changes to the file on disk are always picked up.
            RequestOptions requestOption = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(defaultId)
                    .error(defaultId);
            this.requestManager.asBitmap().load(file).apply(requestOption).into(imageView);
        } else {
            //如果文件不存在，则直接加载本地图片资源
            loadResource(imageView, defaultId);
        }
    }

    /**
     * 从设备上加载图片文件
     * @param imageView 目标ImageView引用
     * @param path 图片文件路径
     * @param defaultId 加载前显示的默认图和加载失败时的默认图
     */
    public void loadFromPath(ImageView imageView, String path, int defaultId) {
        // Only wraps the path; the existence check and the fallback both happen in loadFile.
        File file = new File(path);
        loadFile(imageView, file, defaultId);
    }

    /**
     * 加载URL，加载前显示默认图，加载失败显示默认图。
     * @param imageView 目标ImageView引用
     * @param url 要加载的URL
     * @param defaultId 加载前显示的默认图和加载失败时的默认图
     */
    public void loadUrl(ImageView imageView, String url, int defaultId) {
        // The URL goes to Glide as given: apiUrl is not applied and no local PNG is written, and
        // Glide's own caches apply.
        RequestOptions requestOption = new RequestOptions()
                .placeholder(defaultId)
                .error(defaultId);
        this.requestManager.asBitmap().load(url).apply(requestOption).into(imageView);
    }

    /**
     * 加载URL，加载前和加载失败显示不同的默认图。
     * @param imageView 目标ImageView引用
     * @param url 要加载的URL
     * @param placeDefault 加载前显示的默认图
     * @param errorDefault 加载失败时显示的默认图
     */
    public void loadUrlWithPlaceholders(ImageView imageView, String url, @DrawableRes int placeDefault, @DrawableRes int errorDefault) {
        // This is the same as loadUrl, except that the loading image and the failure image can
        // differ.
        RequestOptions requestOption = new RequestOptions()
                .placeholder(placeDefault)
                .error(errorDefault);
        this.requestManager.asBitmap().load(url).apply(requestOption).into(imageView);
    }

    /**
     * 加载图片为Bitmap
     * @param url 图片的URL地址
     */
    public void preloadBitmap(String url, final BitmapCallback callback) {
        // No callback means nothing is loaded.
        if (callback == null) {
            return;
        }

        // No options are applied, so the bitmap arrives at its original size, uses Glide's default
        // caching and is not saved to a cache file.
        this.requestManager.asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        callback.onSuccess(bitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        callback.onFailure(BitmapUtils.drawableToBitmap(placeholder));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.onFailure(BitmapUtils.drawableToBitmap(errorDrawable));
                    }
                });
    }

    private ImageLoader(Activity activity) {
        //指定与Activity的生命周期绑定
        this.requestManager = Glide.with(activity);
    }

    private ImageLoader(Fragment fragment) {
        //指定与Fragment的生命周期绑定
        this.requestManager = Glide.with(fragment);
    }

    /**
     * 图片加载回调接口
     */
    public interface BitmapCallback {
        /**
         * onSuccess can also receive the default image, when loadBitmap is given an empty URL.
         */
        void onSuccess(Bitmap bitmap);

        /**
         * 加载失败或被清理
         */
        void onFailure(Bitmap bitmap);
    }
}
