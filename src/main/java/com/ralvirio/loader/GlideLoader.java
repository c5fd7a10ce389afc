/*
 * Loads remote images into ImageViews through Glide, either directly or after sizing the view
 * first. loadImageFormatSize decodes the image once only to learn its size, fits that size into
 * the screen width and the caller's height with FileUtil.getSizeImage, sets the view's height and
 * only then starts the real load through loadImage.
 */
package com.ralvirio.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralvirio.dto.SizeImageDto;
import com.ralvirio.util.DeviceUtil;
import com.ralvirio.util.FileUtil;

public final class GlideLoader {

    private GlideLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Reads the image's size first, fits it into the screen width and the given height, gives the
     * view that height and then loads the image into it.
     */
    public static void loadImageFormatSize(final Context context, final String url,
                                           final ImageView imageView, final int height) {
        Glide.with(context).load(url).asBitmap()
                .transcode(new BitmapSizeTranscoder(), SizeImageDto.class)
                .into(new SimpleTarget<SizeImageDto>() {
                    @Override
                    public void onResourceReady(SizeImageDto size, GlideAnimation<? super SizeImageDto> animation) {
                        SizeImageDto maxSize = new SizeImageDto();
                        maxSize.setWidth(DeviceUtil.getScreenWidth(context));
                        maxSize.setHeight(height);
                        // Only the fitted height is applied; the view's width stays whatever its
                        // layout gives it.
                        imageView.getLayoutParams().height = FileUtil.Companion.getSizeImage(size, maxSize).getHeight();
                        imageView.requestLayout();
                        // The image is requested a second time, now into the view, once the new
                        // height has been set.
                        loadImage(context, url, imageView);
                    }
                });
    }
}
