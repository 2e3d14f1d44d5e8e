/*
 * Activity that only shows the activity_idioma layout and adds no behaviour of its own.
 */
package com.beldenex.micuadernoqr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Idioma extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioma);
    }
}
