/*
 * Plays one video passed in as a Vedio under the "obj" extra, and offers share and save actions
 * beside two banner ads. The video's thumbnail stands in as a placeholder until the play button is
 * tapped. Share hands the file to other apps through a FileProvider content Uri. Save first asks
 * for storage permissions with request code 2; the result callback then runs download, which uses
 * FIleService to create Pictures/Status Saver and write a copy there. When the extra is missing,
 * only the ads load: no listeners are set and no video source is given.
 */
package com.welvanor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class vedioview extends AppCompatActivity {
MediaController controller;
VideoView veiw;
Vedio v;
ImageView play;
TextView share;
TextView download;
/**
 * The folder where saved videos go, ending with a slash. It is the same folder
 * FIleService.createDirIfNotExists builds, so the copy lands in the directory download has just
 * made.
 */
String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/Status Saver/";
    AdView mAdView;
    AdView mAdView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedioview);
        veiw=findViewById(R.id.videoView);
        play=findViewById(R.id.play);
        share=findViewById(R.id.share);
        download=findViewById(R.id.download);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        // This is null when the activity starts without the "obj" extra, and then the whole setup
        // block below is skipped.
        v=(Vedio)getIntent().getSerializableExtra("obj");
        if(v!=null)
        {

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }

            });
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 2 is matched in onRequestPermissionsResult, where the save
                    // actually runs and its result is shown.
                    ActivityCompat.requestPermissions(vedioview.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                }
            });

            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(v.path, MediaStore.Images.Thumbnails.MINI_KIND);
            BitmapDrawable ob = new BitmapDrawable(getResources(), thumb);
            // The thumbnail is drawn as the VideoView background until playback begins; the play
            // listener clears it before starting.
            veiw.setBackground(ob);
            veiw.setVideoPath(v.getPath());
            controller=new MediaController(this);
            controller.setAnchorView(veiw);
            veiw.setMediaController(controller);
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    veiw.setBackground(null);
                    veiw.start();
                    // The play button is hidden after its first tap, and the attached
                    // MediaController handles pausing and resuming after that.
                    play.setVisibility(View.INVISIBLE);

                }
            });
            veiw.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Looping is switched on once the first playback has completed, and playback
                    // starts over.
                    mp.setLooping(true);
                    veiw.start();
                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // veiw is assigned before the null check in onCreate, so these lifecycle calls have a view
        // even when no video was passed.
        veiw.pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        veiw.resume();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // After the activity was stopped, playback starts directly without the play button being
        // tapped.
        veiw.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Reads v, so it depends on the extra being present; the share listener is registered only in
     * that case.
     */
    void share()
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        // A content Uri from the manifest's FileProvider, which the receiving app is granted to read.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.welvanor.fileprovider", new File(v.getPath())));
        // setFlags replaces any earlier flags, so the read grant must be part of this same call
        // for the receiving app to open the content Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Select"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[],@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2) {

            // grantResults follows the order of the request, so index 0 is READ_EXTERNAL_STORAGE.
            // A denial there, or a different request code, leaves the video unsaved and shows no
            // message.
            download();
        }
    }
    /**
     * Copies the video into path under v.name, replacing a file of that name, and shows whether
     * it was saved.
     */
    void  download()
    {
        FIleService fIleService=new FIleService();
        // The folder has to exist before the write, because saveImageOnExternalData only creates
        // the file and not its parent directories.
        fIleService.createDirIfNotExists("");

        try {
            // The whole video is loaded into memory at once, so memory use grows with the file's
            // size.
            byte[] b = fIleService.fileToBytes(v.getPath());
            // A false result means the create or write failed inside FIleService, which already
            // caught its exception. An IOException reaching the catch below can only come from
            // reading the source file.
            boolean done=fIleService.saveImageOnExternalData(path,b ,v.name);
            if(done)
            {
                Snackbar.make(download, "Download Complete", Snackbar.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }
    }



}
