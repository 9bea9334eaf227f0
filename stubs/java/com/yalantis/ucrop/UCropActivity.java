// Stand-in for uCrop 2.2 (com.github.yalantis:ucrop), which no registry here serves: a small activity without its own
// screen that crops the source image to the requested aspect ratio (centre crop), scales it down to the maximum size,
// writes it to the destination URI and returns RESULT_OK with the output (or RESULT_ERROR with the Throwable).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            crop(input, output, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxX, int maxY) throws IOException {
        Bitmap source;
        try (InputStream in = open(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Cannot decode image " + input);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            float target = ratioX / ratioY;
            if ((float) w / h > target) {
                cropW = Math.max(1, Math.round(h * target));
            } else {
                cropH = Math.max(1, Math.round(w / target));
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (maxX > 0 && maxY > 0 && (cropW > maxX || cropH > maxY)) {
            float scale = Math.min((float) maxX / cropW, (float) maxY / cropH);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropW * scale)),
                    Math.max(1, Math.round(cropH * scale)), true);
        }
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new FileNotFoundException(output.toString());
            }
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }
}
