/*
 * Builds the launcher screen. onCreate binds two horizontal rows to adapters over the static
 * images and vedios lists and hooks three buttons to other screens. It then either loads at once
 * or asks for storage access and loads from onRequestPermissionsResult. load refills both lists in
 * place from the statuses folder and notifies both adapters, so the rows and every screen that
 * reads these static lists see the same content.
 */
package com.welvanor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

/**
 * Launcher: loads the statuses folder into images and vedios, shows both in a row each and opens
 * the grids and the help screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so these lists outlive this activity and are the ones other screens read; load
     * clears them before refilling, so a second load replaces rather than doubles them.
     */
    static ArrayList<WhatsappImages> images = new ArrayList<>();
    static ArrayList<Vedio> vedios = new ArrayList<>();
    MyAdapter imageAdapter;
    VedioAdapter vedioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The adapters must exist before load can run, because load ends by notifying them; they
        // are given the very list objects that load mutates.
        imageAdapter = new MyAdapter(getApplicationContext(), images);
        vedioAdapter = new VedioAdapter(getApplicationContext(), vedios);
        showRow(R.id.imageList, imageAdapter);
        showRow(R.id.vedioList, vedioAdapter);
        open(R.id.images, third.class);
        open(R.id.vedios, VAct.class);
        open(R.id.help, Help.class);

        // When access is not yet granted, nothing loads here and the lists keep whatever they held
        // until the user answers the prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            // Request code 1 is what onRequestPermissionsResult checks; READ comes first in the
            // array, so its answer lands in grantResults[0].
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    private void showRow(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        // Horizontal and not reversed, so cells run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * screen is final so the anonymous listener can capture it; the started intent carries no
     * extras.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Replaces the lists' content with the statuses folder's images (jpg, jpeg, png) and videos
     * (mp4); other files are skipped.
     */
    void load() {
        images.clear();
        vedios.clear();
        // listFiles returns null when the folder is missing or unreadable; the lists then stay
        // empty after the clears above.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/").listFiles();
        if (files != null) {
            FIleService fIleService = new FIleService();
            for (File file : files) {
                // The tests show "clip.mp4" gives "mp4" and ".nomedia" gives "nomedia", which
                // matches no case and is skipped; a string switch matches the exact text, case
                // included.
                switch (fIleService.checkExtenstion(file.getName())) {
                    case "jpg":
                    case "jpeg":
                    case "png":
                        // WhatsappImages takes name then path, while Vedio below takes path then
                        // name.
                        images.add(new WhatsappImages(file.getName(), file.getAbsolutePath()));
                        break;
                    case "mp4":
                        vedios.add(new Vedio(file.getAbsolutePath(), file.getName()));
                        break;
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
        vedioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for READ_EXTERNAL_STORAGE, decides whether to load.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            load();
        }
    }
}
