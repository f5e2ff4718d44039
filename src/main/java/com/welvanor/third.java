/*
 * Shows MainActivity.images in a two-column grid through MyAdapter1 and the activity_third layout.
 * A tap opens the pager on that same shared list at the tapped index.
 */
package com.welvanor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class third extends AppCompatActivity {
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
        recyclerView=findViewById(R.id.imageView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        MyAdapter1 myAdapter=new MyAdapter1(getApplicationContext(),MainActivity.images);
        recyclerView.setAdapter(myAdapter);

    }
}
