// Stand-in for TakePhoto (com.jph.takephoto.app.TakePhotoActivity), written from the app's calls:
// the app only extends it as an AppCompatActivity (onCreate, setSupportActionBar,
// getSupportActionBar) and calls none of its photo members.
package com.jph.takephoto.app;

import android.support.v7.app.AppCompatActivity;

public class TakePhotoActivity extends AppCompatActivity {
}
