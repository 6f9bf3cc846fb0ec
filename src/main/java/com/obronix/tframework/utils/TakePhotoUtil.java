/*
 * Shows a two-item dialog, take a photo or pick from the gallery, and starts the matching intent
 * with startActivityForResult on the given activity. The camera is told to save to a fixed file at
 * the external storage root. Results are not handled here; they return to the activity's
 * onActivityResult.
 */
package com.obronix.tframework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选择图片：拍照或从相册选择
 */
public class TakePhotoUtil {

    // 请求码：相册、拍照（结果由页面的 onActivityResult 处理，裁剪用 2）
    public static final int REQUEST_GALLERY = 0;
    /**
     * Both codes keep the upper 16 bits at zero, which PopActivity.onActivityResult checks before
     * forwarding the result to its page.
     */
    public static final int REQUEST_CAMERA = 1;
    // 拍照保存的文件，在外部存储根目录
    public static final String IMAGE_FILE_NAME = "avatarImage.jpg";

    /**
     * 让用户选择拍照或相册，并用 activity 发起对应请求。
     * 结果回到 activity 当前页面的 onActivityResult（PopActivity 会转给页面），
     * 由页面裁剪（crop）成需要的大小（width x height）。
     */
    public static void takePhoto(final Activity activity, boolean crop, int width, int height) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 is the camera and 1 is the
                        // gallery.
                        if (which == 0) {
                            // The path is the same every time, so a new photo replaces the
                            // previous file, and the result handler reads the image back from
                            // here.
                            File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                })
                .show();
    }
}
