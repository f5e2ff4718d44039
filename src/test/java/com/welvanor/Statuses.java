package com.welvanor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: fills the statuses folder of Robolectric's storage and starts the app. */
class Statuses {
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    static File folder() {
        return new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
    }

    static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status Saver/" + name);
    }

    /** A small real JPEG, so that BitmapFactory can decode it. */
    static File image(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder(), name);
        folder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File file(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 7 + name.length());
        folder().mkdirs();
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Launches the app as Android does and answers its permission prompt with Allow. */
    static MainActivity launch() {
        MainActivity.images.clear();
        MainActivity.vedios.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(activity, GRANTED);
        return activity;
    }

    /** The user's answer to the activity's last permission prompt. */
    static void answer(Activity activity, int[] results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** From the main screen's button to its grid, then a tap on the grid's second cell: what that tap starts. */
    static Intent tapSecondCell(int button, Class<? extends Activity> grid, int list, int cellCount) {
        MainActivity main = launch();
        main.findViewById(button).performClick();
        Activity screen = Robolectric.buildActivity(grid, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView cells = screen.findViewById(list);
        layout(cells);
        assertEquals(cellCount, cells.getChildCount());
        cells.getChildAt(1).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static void layout(RecyclerView view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
