/*
 * Static file helpers that share no state. They give the location of the captured photo in private
 * storage and pick a log directory on external or internal storage. They save a Bitmap as JPEG and
 * ask the media scanner to index it, check for and delete files while turning exceptions into
 * false, and read a file into a Bitmap, a String or a byte array.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pelnetro.licence.Dzzz;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件操作工具集
 */

public class FileUtils2 {

    /**
     * 获取照片文件（位于应用私有目录，不需用户授权）
     */
    public static File getPicFile(Context context) {
        // The fixed name means every call returns the same path, so each new photo overwrites the
        // previous one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 获取日志目录
     */
    public static String getLogDir() {
        // SDCARD 可写
        boolean hasSdcard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // External storage is used only when it is mounted and its root exists; otherwise the
        // app's internal files dir is used. Both results end in "/hylog/", so callers can append a
        // file name directly.
        boolean canWrite = Environment.getExternalStorageDirectory().exists();
        if (hasSdcard && canWrite)
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hylog/";
        return Dzzz.getmApplication().getFilesDir().getAbsolutePath() + "/hylog/";
    }

    /**
     * 保存图片文件到本地
     */
    public static boolean saveBitmap(final Bitmap bitmap, final String strFileName, Context context) {
        boolean isSuccess = false;
        try {
            // The root comes from the EXTERNAL_STORAGE environment variable plus "/EZT/"; the
            // result of mkdirs is not checked.
            String file_root = System.getenv("EXTERNAL_STORAGE") + "/EZT/";
            File dir = new File(file_root);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Log.i("SaveImg", "file uri==>" + file_root);
            File file = new File(file_root + strFileName);
            // An existing file is left untouched and the method returns false; true means a new
            // file was written. The finally block closes the stream even if compress throws.
            if (!file.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }

                //通知更新gallery
                Uri uri = Uri.fromFile(file);
                // The scan request is sent after the stream is closed, so the scanner sees the
                // complete file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                isSuccess = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        boolean isDeleted = false;
        try {
            File file = new File(path);
            // Returns true only when the file existed and File.delete succeeded; any exception is
            // swallowed and gives false.
            if (null != file && file.exists()) {
                isDeleted = file.delete();
            }
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String path) {
        boolean isExists = false;
        try {
            // A null path or any exception gives false instead of an error.
            if (null != path && new File(path).exists()) {
                isExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExists;
    }

    /**
     * 读取文件为 Bitmap
     *
     * @param filePath 文件路径
     * @return Bitmap对象
     */
    public static Bitmap decodeBitmapFile(String filePath) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The stream is closed after decoding, and the decoder's Bitmap is returned as is.
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 读取文件以字符串输出
     */
    public static String readFileToString(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        // The limit is 1024*1024*1024 = 1,073,741,824 bytes, which fits in an int. That keeps the
        // cast used to presize the StringBuilder in range.
        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException("File is too large");
        }
        StringBuilder sb = new StringBuilder((int) (file.length()));
        // 创建字节输入流
        FileInputStream fis = new FileInputStream(path);
        try {
            // InputStreamReader decodes with the platform default charset, 10240 chars at a time,
            // until read stops returning a positive count. Closing fis in finally releases the
            // file.
            InputStreamReader reader = new InputStreamReader(fis);
            // 创建一个长度为10240的Buffer
            char[] bbuf = new char[10240];
            // 用于保存实际读取的字符数
            int hasRead;
            while ((hasRead = reader.read(bbuf)) > 0) {
                sb.append(bbuf, 0, hasRead);
            }
        } finally {
            fis.close();
        }
        return sb.toString();
    }

    /**
     * 读取文件为二进制数组
     */
    public static byte[] readFileToBytes(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }

        // The buffer is presized to the file length, and the file is copied in 1024-byte chunks
        // until read returns -1. Both streams are closed in finally, and only the input stream's
        // close error is caught and logged.
        ByteArrayOutputStream ous = new ByteArrayOutputStream((int) (file.length()));
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            int len = 0;
            while (-1 != (len = bis.read(buffer, 0, 1024))) {
                ous.write(buffer, 0, len);
            }
            return ous.toByteArray();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ous.close();
        }
    }
}
