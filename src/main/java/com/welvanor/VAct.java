/*
 * Shows MainActivity.vedios in a two-column grid through VedioAdapter1 and the activity_v layout.
 * The adapter keeps a reference to that shared list, not a copy, and taps open the vedioview
 * player.
 */
package com.welvanor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class VAct extends AppCompatActivity {
RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v);
        recyclerView=findViewById(R.id.veView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        VedioAdapter1 myAdapter=new VedioAdapter1(getApplicationContext(),MainActivity.vedios);
        recyclerView.setAdapter(myAdapter);
    }
}
