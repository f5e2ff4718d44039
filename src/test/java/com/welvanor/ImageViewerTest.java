/*
 * Drives the image path end to end: the main screen's images button, the third grid, a tap on its
 * second cell, then viewpagerActivity. It checks paging across all images, saving with and without
 * storage permission, sharing the page in view through MediaStore, and refusing to save or share
 * an image whose file is gone. A last test traces ZoomOutPageTransformer's scale and alpha at
 * three positions.
 */
package com.welvanor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /** From the main screen to the grid, then the second cell to the viewer. */
    private viewpagerActivity openSecondImage() throws Exception {
        // Three 8x8 JPEGs in red, green and blue; tapSecondCell asserts three cells and taps the
        // one at index 1.
        Statuses.image("a.jpg", 0xFFFF0000);
        Statuses.image("b.jpg", 0xFF00FF00);
        Statuses.image("c.jpg", 0xFF0000FF);
        Intent opened = Statuses.tapSecondCell(R.id.images, third.class, R.id.imageView, 3);
        assertEquals(viewpagerActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(viewpagerActivity.class, opened).setup().get();
    }

    @Test
    public void gridOpensViewerAtTappedImageAndPagesThroughAll() throws Exception {
        viewpagerActivity viewer = openSecondImage();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // The pager opens on the tapped cell and holds all three images.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void downloadCopiesImageAndNotifiesOnlyWhenGranted() throws Exception {
        viewpagerActivity viewer = openSecondImage();
        WhatsappImages image = MainActivity.images.get(1);
        NotificationManager manager = (NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE);

        // answer replays the viewer's latest permission request with the given results, so each
        // click must itself raise a request.
        viewer.findViewById(R.id.download).performClick();
        Statuses.answer(viewer, Statuses.DENIED);
        // Denied: nothing lands under Pictures/Status Saver.
        assertFalse(Statuses.saved(image.getName()).exists());

        viewer.findViewById(R.id.download).performClick();
        Statuses.answer(viewer, Statuses.GRANTED);
        // Lets the main looper run what is posted, so the snackbar exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = viewer.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Download Complete", snackbar.getText().toString());
        assertArrayEquals(Files.readAllBytes(new File(image.getAbsolutePath()).toPath()),
                Files.readAllBytes(Statuses.saved(image.getName()).toPath()));
        // The first notification, id 0, reports the save.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(R.mipmap.i, notification.getSmallIcon().getResId());
        assertEquals("Download Complete", shadowOf(notification).getContentText());
    }

    @Test
    public void imageGoneFromStatusesIsNotSaved() throws Exception {
        viewpagerActivity viewer = openSecondImage();
        WhatsappImages image = MainActivity.images.get(1);
        // The statuses file is deleted after the viewer has opened, so the save finds no source.
        new File(image.getAbsolutePath()).delete();
        viewer.findViewById(R.id.download).performClick();
        Statuses.answer(viewer, Statuses.GRANTED);
        assertFalse(Statuses.saved(image.getName()).exists());
        // No file and no notification at all.
        assertEquals(0, shadowOf((NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void shareSendsMediaStoreUriOfPageInView() throws Exception {
        viewpagerActivity viewer = openSecondImage();
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(2);
        ShadowContentResolver resolver = shadowOf(viewer.getApplicationContext().getContentResolver());
        // The URI the test expects the viewer's MediaStore insert to receive; bytes written to it
        // are captured below.
        Uri inserted = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(inserted, written);

        viewer.findViewById(R.id.shareimage).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(inserted, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        int pixel = shared.getPixel(4, 4);
        // Loose bounds, since JPEG compression shifts the colour slightly.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageGoneFromStatusesIsNotShared() throws Exception {
        viewpagerActivity viewer = openSecondImage();
        new File(MainActivity.images.get(1).getAbsolutePath()).delete();
        // Drops intents left from setup, so the null below reflects only the share tap.
        shadowOf(viewer).clearNextStartedActivities();
        viewer.findViewById(R.id.shareimage).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("Can't share this image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transformerKeepsViewShrinksLeavingHidesOffScreen() {
        // Help serves only as a Context for the View.
        View page = new View(Robolectric.setupActivity(Help.class));
        ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getScaleX(), 0f);
        assertEquals(1f, page.getAlpha(), 0f);
        // 1 - 0.5 = 0.5 is below MIN_SCALE, so scale is 0.85 and alpha is 0.5 + 0 = 0.5.
        transformer.transformPage(page, -0.5f);
        assertEquals(0.85f, page.getScaleY(), 1e-6);
        assertEquals(0.5f, page.getAlpha(), 1e-6);
        // Outside [-1, 1] only alpha changes; the method returns before touching scale.
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0f);
    }
}
