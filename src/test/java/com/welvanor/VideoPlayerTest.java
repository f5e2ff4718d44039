/*
 * Drives the video path end to end: the main screen's videos button, the VAct grid, a tap on its
 * second cell, then vedioview. It checks playback controls and looping, saving with and without
 * storage permission, and sharing a content URI the receiver can read. A last test starts the
 * player with no extra.
 */
package com.welvanor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /** From the main screen to the video grid, then the second cell to the player. */
    private ActivityController<vedioview> openSecondVideo() throws Exception {
        // Patterned bytes, not real video; the two sizes make the files differ.
        Statuses.file("one.mp4", 1500);
        Statuses.file("two.mp4", 2500);
        Intent opened = Statuses.tapSecondCell(R.id.vedios, VAct.class, R.id.veView, 2);
        // The extra is the same object as list entry 1, not a copy.
        assertSame(MainActivity.vedios.get(1), opened.getSerializableExtra("obj"));
        return Robolectric.buildActivity(vedioview.class, opened).setup();
    }

    @Test
    public void gridOpensPlayerThatPlaysLoopsPausesAndResumes() throws Exception {
        ActivityController<vedioview> controller = openSecondVideo();
        vedioview player = controller.get();
        VideoView video = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(MainActivity.vedios.get(1).getPath(), shadow.getVideoPath());
        // The MediaController is read through VideoView's private field, since no getter returns
        // it.
        assertSame(player.controller, ReflectionHelpers.getField(video, "mMediaController"));
        assertNotNull(video.getBackground());

        View play = player.findViewById(R.id.play);
        play.performClick();
        // Pressing play clears the video's background, starts playback and hides the button.
        assertNull(video.getBackground());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.INVISIBLE, play.getVisibility());

        MediaPlayer mp = new MediaPlayer();
        shadow.getOnCompletionListener().onCompletion(mp);
        // The completion listener turns on looping for the player it is handed.
        assertTrue(mp.isLooping());

        // The activity's pause and resume reach the VideoView.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.RESUME, shadow.getCurrentVideoState());
    }

    @Test
    public void downloadWritesSameBytesOnlyWhenGranted() throws Exception {
        vedioview player = openSecondVideo().get();
        Vedio vedio = MainActivity.vedios.get(1);

        player.findViewById(R.id.download).performClick();
        Statuses.answer(player, Statuses.DENIED);
        assertFalse(Statuses.saved(vedio.name).exists());

        player.findViewById(R.id.download).performClick();
        Statuses.answer(player, Statuses.GRANTED);
        // Runs posted work, so the snackbar exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = player.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Download Complete", snackbar.getText().toString());
        // The saved file must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(vedio.getPath()).toPath()),
                Files.readAllBytes(Statuses.saved(vedio.name).toPath()));
    }

    @Test
    public void shareSendsVideoThatReceiverCanRead() throws Exception {
        vedioview player = openSecondVideo().get();
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // Without this flag the receiving app could not open the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = player.getContentResolver().openInputStream(stream)) {
            // 4000 exceeds the 2500-byte file, so a single read can hold it all.
            byte[] read = new byte[4000];
            int length = in.read(read);
            assertArrayEquals(Files.readAllBytes(new File(MainActivity.vedios.get(1).getPath()).toPath()),
                    Arrays.copyOf(read, length));
        }
    }

    @Test
    public void withoutExtraOnlyAdsLoad() {
        // Started with no "obj" extra.
        vedioview player = Robolectric.buildActivity(vedioview.class).setup().get();
        assertNotNull(player.mAdView);
        assertNotNull(player.mAdView1);
        assertNull(shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        // Ad views are still created, but no video path is set and share gets no listener.
        assertFalse(player.findViewById(R.id.share).hasOnClickListeners());
    }
}
