/*
 * Checks FIleService's file helpers under Robolectric against a JUnit temporary folder: saving
 * bytes, reading them back, splitting names into extension and base, and deleting.
 */
package com.welvanor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FIleServiceTest {
    /**
     * JUnit makes a fresh folder for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final FIleService service = new FIleService();

    @Test
    public void saveAndReadBytes() throws IOException {
        String dir = temp.getRoot().getAbsolutePath();
        assertTrue(service.saveImageOnExternalData(dir, "a much longer first content".getBytes(), "clip.mp4"));
        // The second, shorter save must replace the file wholly; leftover bytes from the longer
        // first content would make the read below longer than "new".
        assertTrue(service.saveImageOnExternalData(dir, "new".getBytes(), "clip.mp4"));
        assertEquals("new", new String(Files.readAllBytes(new File(dir, "clip.mp4").toPath())));
        // A missing directory yields false rather than an exception.
        assertFalse(service.saveImageOnExternalData(dir + "/missing", "new".getBytes(), "clip.mp4"));

        byte[] big = new byte[2500];
        // The cast wraps past 127, so the 2500 bytes cycle through every byte value and any lost
        // or reordered byte shows.
        for (int i = 0; i < big.length; i++) big[i] = (byte) i;
        File file = temp.newFile("big");
        Files.write(file.toPath(), big);
        assertArrayEquals(big, service.fileToBytes(file.getPath()));
        assertThrows(IOException.class, () -> service.fileToBytes(dir + "/missing"));
    }

    @Test
    public void namesAndDelete() throws IOException {
        assertEquals("mp4", service.checkExtenstion("clip.mp4"));
        assertEquals("clip", service.checkExtenstion("clip"));
        // The extension is what follows the dot; a name with no dot comes back whole.
        assertEquals("nomedia", service.checkExtenstion(".nomedia"));
        assertEquals("clip", service.getFileNameWithoutExtensiotn(new File("clip.mp4")));
        assertEquals("clip", service.getFileNameWithoutExtensiotn(new File("clip")));
        // Unlike checkExtenstion, a leading dot is not taken as an extension separator here.
        assertEquals(".nomedia", service.getFileNameWithoutExtensiotn(new File(".nomedia")));

        File file = temp.newFile("gone");
        assertTrue(service.deleteFile(file.getPath()));
        // The second delete finds nothing and reports false.
        assertFalse(service.deleteFile(file.getPath()));
    }
}
