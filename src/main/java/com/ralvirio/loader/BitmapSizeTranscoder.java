/*
 * Glide transcoder that turns a decoded Bitmap resource into a SizeImageDto holding only the
 * bitmap's width and height. It lets a load report image dimensions instead of pixels.
 */
package com.ralvirio.loader;

import android.graphics.Bitmap;

import com.ralvirio.dto.SizeImageDto;
import com.ralvirio.util.LogUtil;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

class BitmapSizeTranscoder implements ResourceTranscoder<Bitmap, SizeImageDto> {

    @Override
    public Resource<SizeImageDto> transcode(Resource<Bitmap> toTranscode) {

        Bitmap bitmap = toTranscode.get();
        // Logs both dimensions before copying them, e.g. "getWidth:640  getHeight:480".
        LogUtil.d(getClass(),"getWidth:" + bitmap.getWidth() + "  getHeight:" + bitmap.getHeight());
        SizeImageDto sizeImageDto = new SizeImageDto();
        sizeImageDto.setWidth(bitmap.getWidth());
        sizeImageDto.setHeight(bitmap.getHeight());

        // Only the two numbers are wrapped; the bitmap itself is not carried into the result.
        return new SimpleResource<>(sizeImageDto);
    }

    @Override
    public String getId() {
        // The fully qualified class name, so every instance reports the same id.
        return getClass().getName();
    }
}
