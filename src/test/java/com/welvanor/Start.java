/*
 * Copies the files of the directory named by the "statuses" system property into Robolectric's
 * statuses folder, launches the app with access granted and prints the name of each image and
 * video the two rows' adapters hold.
 */
package com.welvanor;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The launcher the README names: mvn test -Dtest=Start -Dstatuses=DIR */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Statuses.folder().mkdirs();
        for (File file : new File(System.getProperty("statuses")).listFiles()) {
            // Only regular files are copied; subdirectories are skipped.
            if (file.isFile()) {
                // Files.copy without options throws if the target name already exists.
                Files.copy(file.toPath(), new File(Statuses.folder(), file.getName()).toPath());
            }
        }
        MainActivity activity = Statuses.launch();
        MyAdapter images = (MyAdapter) ((RecyclerView) activity.findViewById(R.id.imageList)).getAdapter();
        VedioAdapter vedios = (VedioAdapter) ((RecyclerView) activity.findViewById(R.id.vedioList)).getAdapter();
        // The adapters' lists are the same objects as MainActivity's static lists.
        for (WhatsappImages image : images.images) {
            System.out.println("image: " + image.getName());
        }
        for (Vedio vedio : vedios.vedios) {
            System.out.println("video: " + vedio.name);
        }
    }
}
