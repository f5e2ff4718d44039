/*
 * Shows MainActivity.images full-screen in a ViewPager, starting at the "index" extra. Its share
 * and save buttons also show an interstitial ad once one has loaded. Save asks for storage
 * permissions under request code 5; when the first one is granted, the callback makes sure
 * Pictures/Status Saver exists, copies the current page's file there by name from the statuses
 * folder, then posts a notification and a snackbar. Share decodes the current image, inserts it
 * into MediaStore and sends the new content Uri through a chooser. Both buttons read the list at
 * the pager's current item, so they act on whichever page is showing when tapped.
 */
package com.welvanor;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class viewpagerActivity extends AppCompatActivity {
    Button share;
    Button dowanload;
    ViewPager viewPager;
    int position;
    final String downlaDir = "StatusAPp";

    String DirName ="Status Saver";// sub folder name
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        viewPager = findViewById(R.id.viewpager);
        share = findViewById(R.id.shareimage);
        dowanload = findViewById(R.id.download);
        mInterstitialAd = new InterstitialAd(    this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Defaults to 0 when no index was sent, and it is applied only when the shared list
        // exists.
        position = getIntent().getIntExtra("index", 0);
        if (MainActivity.images != null) {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, MainActivity.images);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            viewPager.setCurrentItem(position);
        }

        dowanload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is matched in onRequestPermissionsResult, where the copy runs and
                // its result is shown. The ad comes first.
                ActivityCompat.requestPermissions(viewpagerActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the page visible at tap time, not the position the activity was opened
                // with.
                share(v, MainActivity.images.get(viewPager.getCurrentItem()));

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Copies the file in 1024-byte chunks to Pictures/Status Saver under the same name,
     * overwriting any file with that name. The folder must already exist, which createFolder
     * checks before it calls here.
     */
    void copy(WhatsappImages image, String folderName) {
        String sourceFileUri = Environment.getExternalStorageDirectory().toString();
        // The source is looked up by name in a fixed folder under external storage, not by the
        // image's own path. If it's not there, the copy is skipped with a log line and a toast.
        File sourceFile = new File(sourceFileUri + "/WhatsApp/Media/.Statuses/" + image.getName());
        File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + DirName + "/" + image.getName());
        InputStream fileIns = null;
        OutputStream fileOutputstream = null;
        try {
            if (sourceFile.exists()) {
                fileIns = new FileInputStream(sourceFile);
                fileOutputstream = new FileOutputStream(destFile);
                byte[] buffer = new byte[1024];
                int length;
                //copy the file content in bytes
                while ((length = fileIns.read(buffer)) > 0) {
                    fileOutputstream.write(buffer, 0, length);
                }
                fileIns.close();
                fileOutputstream.close();
                // The notification and snackbar come only after both streams have closed, that is,
                // after the last chunk was written.
                this.addNotification();
                Snackbar.make(dowanload, "Download Complete", Snackbar.LENGTH_SHORT).show();
            } else {
                Log.v(ContentValues.TAG, "Copy file failed. Source file missing.");
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }

        } catch (NullPointerException e) {
            // A NullPointerException is only printed, while any other exception also shows the
            // "Download failed" toast.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mkdir creates only the last folder level, so the Pictures directory itself must already
     * exist. If the folder cannot be made, a toast names the path and no copy is tried; in both
     * other branches the copy runs.
     */
    public void createFolder(String folderName, WhatsappImages image) {
        String folder_main = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + DirName + "/";
        File f = new File(folder_main);
        if (!f.exists()) {
            if (!f.mkdir()) {
                Toast.makeText(getApplicationContext(), folder_main + " can't be created.", Toast.LENGTH_SHORT).show();
            } else {
                copy(image, folderName);
            }
        } else {
            copy(image, folderName);
        }
    }

    void share(View view, WhatsappImages image) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The image is decoded from its file first, so a file that is not a decodable image gives
        // a null bitmap, and getImageUri returns null for it.
        Uri uri = getImageUri(getApplicationContext(), BitmapFactory.decodeFile(image.getAbsolutePath()));
        if (uri == null) {
            Toast.makeText(getApplicationContext(), "Can't share this image", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        view.getContext().startActivity(Intent.createChooser(intent, "Select"));

    }

    /**
     * Inserts the bitmap into MediaStore as a new image titled "Title" and returns its content
     * Uri. Each share adds an entry to the gallery. Null when there is no bitmap or the insert fails.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        if (inImage == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String inserted = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return inserted == null ? null : Uri.parse(inserted);
    }

    /**
     * Posts with id 0, so each completed save replaces the previous notification rather than
     * adding a new one. Tapping it fires an ACTION_GET_CONTENT intent whose data is the Status
     * Saver folder path.
     */
    private void addNotification() {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.i)
                        .setContentTitle("Status Saver")
                        .setContentText("Download Complete");
        Intent notificationIntent = new Intent(Intent.ACTION_GET_CONTENT, Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + DirName + "/"));
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
        builder.setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 5) {
            // Index 0 of grantResults is the read permission, as it was requested first. The copy
            // targets the page showing when the result arrives, which may differ from the page
            // where save was tapped.
            createFolder(downlaDir, MainActivity.images.get(viewPager.getCurrentItem()));
        }
    }
}
