/*
 * Runs the launcher against Robolectric's storage. One test checks how files are sorted into the
 * image and video lists, what tapping a row cell starts, and that each button opens a screen with
 * the expected content; the other shows that a missing folder or a denied prompt leaves both lists
 * empty.
 */
package com.welvanor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenListsStatusesAndOpensEachScreen() throws Exception {
        Statuses.image("a.jpg", 0xFFFF0000);
        Statuses.image("b.jpg", 0xFF00FF00);
        Statuses.file("clip.mp4", 3000);
        // An empty ".nomedia" file, which load must skip.
        Statuses.file(".nomedia", 0);
        MainActivity activity = Statuses.launch();
        // A second load after launch's own; since load clears first, the counts stay 2 and 1.
        activity.load();

        assertEquals(2, MainActivity.images.size());
        assertEquals(1, MainActivity.vedios.size());
        assertEquals("clip.mp4", MainActivity.vedios.get(0).name);
        RecyclerView row = activity.findViewById(R.id.imageList);
        // RecyclerView creates no children until it is measured and laid out.
        Statuses.layout(row);
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        // An image cell passes its position as "index".
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
        row = activity.findViewById(R.id.vedioList);
        Statuses.layout(row);
        assertEquals(1, row.getChildCount());
        row.getChildAt(0).performClick();
        // Vedio does not override equals, so this passes only if the extra is the very object from
        // the list.
        assertEquals(MainActivity.vedios.get(0), shadowOf(activity).getNextStartedActivity().getSerializableExtra("obj"));

        activity.findViewById(R.id.images).performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        RecyclerView cells = Robolectric.buildActivity(third.class, grid).setup().get().findViewById(R.id.imageView);
        Statuses.layout(cells);
        assertEquals(2, cells.getChildCount());

        activity.findViewById(R.id.vedios).performClick();
        cells = Robolectric.buildActivity(VAct.class, shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(R.id.veView);
        Statuses.layout(cells);
        assertEquals(1, cells.getChildCount());

        activity.findViewById(R.id.help).performClick();
        Help help = Robolectric.buildActivity(Help.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The help screen's root holds a container whose first child is the text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void missingFolderOrDeniedPermissionLoadsNothing() throws Exception {
        // No folder yet, so listFiles returns null and load adds nothing.
        assertFalse(Statuses.folder().exists());
        MainActivity activity = Statuses.launch();
        assertTrue(MainActivity.images.isEmpty() && MainActivity.vedios.isEmpty());

        Statuses.image("a.jpg", 0xFFFF0000);
        Statuses.file("clip.mp4", 10);
        // Built without launch, so the lists are not cleared again and no grant is given; the
        // DENIED answer means load never runs although files now exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Statuses.answer(activity, Statuses.DENIED);
        assertTrue(MainActivity.images.isEmpty() && MainActivity.vedios.isEmpty());
    }
}
