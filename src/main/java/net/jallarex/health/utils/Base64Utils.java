/*
 * Converts images to and from Base64 text and shrinks bitmaps. convertBase64 decodes each picked
 * image and JPEG-encodes it at full quality before Base64. getBitmapFormUri reads a file twice:
 * first for its size only, to choose a subsampling factor against 480x800, then for a subsampled
 * decode. It hands the result to compressImage, which re-encodes at falling JPEG quality until the
 * data is about 100 KB. base64ToBitmap goes the other way and writes a JPEG file; getBitMBitmap
 * downloads and decodes an image.
 */
package net.jallarex.health.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Base64 与图片转换工具
 */

public class Base64Utils {

    /**
     * 图片转换成Base64编码
     *
     * @param images
     * @return
     */
    public static List<String> convertBase64(ArrayList<ImageItem> images) {
        // One entry per image, in list order; an undecodable file gives a null bitmap, which makes
        // compress throw inside imgToBase64 and produces a null entry.
        List<String > images_=new ArrayList<>();
        for(int i=0;i<images.size();i++){
            images_.add(imgToBase64(images.get(i).path,BitmapFactory.decodeFile(images.get(i).path),"JPEG"));
        }
        return images_;
    }

    /**
     * 将图片转换成base64字符串
     * @param bitmap 要转换的图片
     * @return 返回图片转base64字符串
     */
    public static String imgToBase64(String imgFile,Bitmap bitmap,String type){
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Always JPEG at quality 100, so any transparency in the source is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            byte[] imgBytes=out.toByteArray();
            // The DEFAULT flag inserts line breaks into the output every 76 characters.
            return android.util.Base64.encodeToString(imgBytes, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if(out!=null){
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getBitmapFormUri(Activity ac, String uri1) throws IOException {
        File file=new File(uri1);
        Uri uri= Uri.fromFile(file);
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding only fills outWidth and outHeight, but it consumes
        // the stream, so the file is opened again for the real decode.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A size of -1 means the data could not be decoded, so null is returned instead of a
        // bitmap.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            // For example, 3000x2000 gives 3000/480 = 6.25, truncated to 6; the decoder may round
            // this down to a power of two, so 4.
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            // For example, 1000x1200 gives 1200/800 = 1.5, truncated to 1, so no subsampling.
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }
    //进行质量压缩
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means the loop continues while the data is 101*1024 bytes or more. The
        // first pass re-encodes at 100 again, then at 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the compressed bytes gives a bitmap with the same dimensions but with JPEG
        // quality loss applied.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /*
      * base64转为bitmap并存储
      *
      * @param base64Data
      *             base64编码
      * @param bitmapName
      *            bitmap图片存放至SDCard的名称
      */

    public static void base64ToBitmap(String base64Data, String bitmapName, String type) {
        byte[] bytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The file goes into the fixed /sdcard/ directory under the caller's name, replacing any
        // file of the same name.
        File bitmapFile = new File("/sdcard/", bitmapName);
        FileOutputStream fileOutputStream = null;
        try {
            // If the file cannot be opened, the error is printed and nothing is written.
            fileOutputStream = new FileOutputStream(bitmapFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The file exists once opened even if compress fails; it is flushed only on success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //从网络获取Bitmap图片
    public static Bitmap getBitMBitmap(String urlString) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            connection.connect();
            in =connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null on any I/O error or undecodable data. The download runs on the calling
        // thread, and Android rejects network access on the main thread.
        return bitmap;
    }
}
