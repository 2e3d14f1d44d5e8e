/*
 * Activity that only shows the activity_lista_aymara layout and sets up no views or data of its
 * own.
 */
package com.beldenex.micuadernoqr.ListaAymara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beldenex.micuadernoqr.R;

public class listaAymara extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_aymara);
    }
}
