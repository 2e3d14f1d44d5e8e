/*
 * Activity that only inflates the activity_lista_idiomas layout, with no logic beyond that screen.
 */
package com.beldenex.micuadernoqr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Lista_idiomas extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_idiomas);
    }
}
