/*
 * Wraps the Universal Image Loader singleton. init configures it with default options that cache
 * in memory and on disk and decode to RGB_565, which uses 2 bytes per pixel instead of 4 and has
 * no transparency. The getImage overloads display a URL in an ImageView. init must run before any
 * getImage call, because ImageLoader refuses to display before it is configured. The overload with
 * cache set to false first evicts the URL from both caches.
 */
package com.obronix.tframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obronix.tframework.TFrameworkApp;

/**
 * 图片加载（Universal Image Loader）
 */
public class UILUtil {

    private static UILUtil instance;

    // 默认的图片选项：内存、磁盘缓存
    private final DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static UILUtil getInstance() {
        if (instance == null) {
            instance = new UILUtil();
        }
        return instance;
    }

    public void init() {
        // TFrameworkApp.getInstance() is null until Application.onCreate has run, so init must be
        // called after that.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(TFrameworkApp.getInstance())
                .defaultDisplayImageOptions(mDefaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void getImage(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * @param cache false 时先清掉该地址的缓存，重新下载（地址不变而图片会变，如头像）
     */
    public void getImage(Context context, ImageView imageView, String url, DisplayImageOptions options, boolean cache) {
        if (!cache) {
            // Both caches are evicted; if only one were cleared, the old image could still come
            // from the other.
            MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
        }
        // The given options replace the defaults for this call only.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 渐显的图片选项
     */
    public DisplayImageOptions getAlternativeDisplayImageOptions() {
        // Copies the defaults and adds a 300 ms fade-in; each call builds a new options object.
        return new DisplayImageOptions.Builder()
                .cloneFrom(mDefaultOptions)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }
}
