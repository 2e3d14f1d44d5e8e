/*
 * Builds the topic menu for one language, chosen by the int extra "lista". Codes 8, 9, 10 and 11
 * each load a string array of topic names and pair each name with an icon at the same index,
 * numbering entries from "1". Codes 9 to 11 also color the action bar, and every case sets a
 * title. The list and the same code go to IdiomaAdapter, which forwards the code when a row is
 * tapped. Any other code, including the default 0 for a missing extra, leaves the list empty, but
 * the adapter is still attached.
 */
package com.beldenex.micuadernoqr.ListaIngles;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.beldenex.micuadernoqr.R;

import java.util.ArrayList;

public class ListaIdiomas extends AppCompatActivity {

    ListView lv;
    IdiomaAdapter adapter;
    /**
     * Filled only in onCreate, and handed to the adapter as the same object.
     */
    ArrayList<Idioma_class> arrayList =new ArrayList<>();
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioma);
        actionBar=getSupportActionBar();
        lv=findViewById(R.id.lv_idiomas);
        // The default of 0 matches no case, so the list stays empty.
        switch (getIntent().getIntExtra("lista",0)){
            case 8:
                String ingles []=getResources().getStringArray(R.array.ingles_ayuda);
                this.setTitle("INGLES");
                int imagen []={R.drawable.ic_verbo_regular,R.drawable.ic_verbo_irregular,R.drawable.ic_interrogativos,
                R.drawable.ic_saludos,R.drawable.ic_pronombre_personal,R.drawable.ic_pronombre_posesivo,R.drawable.ic_presentacion_personal,
                R.drawable.ic_presentacion_parientes,R.drawable.ic_adverbio_lugar,R.drawable.ic_frases,R.drawable.ic_figuras,R.drawable.ic_colores,
                R.drawable.ic_dias,R.drawable.ic_division_tiempo,R.drawable.ic_familiares,R.drawable.ic_sentidos,R.drawable.ic_alfabeto};
                // The icon at index i goes with the name at index i, so each icon array needs at
                // least as many entries as its string array. Here there are 17 icons.
                for (int i = 0; i< ingles.length; i++) {
                    // The first field is the 1-based position as a string; for example, i = 0
                    // gives "1".
                    Idioma_class data = new Idioma_class(""+(i+1), ingles[i], imagen[i]);
                    arrayList.add(data);
                }
                break;
            case 9:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFA829AC")));
                this.setTitle("AYMARA");
                // Twenty icons, with figuras, dias, division_tiempo and alfabeto each used twice
                // in a row, so neighbouring entries share an icon.
                int imagena []={R.drawable.ic_verbo_regular,R.drawable.ic_interrogativos,
                R.drawable.ic_saludos,R.drawable.ic_pronombre_personal,R.drawable.ic_pronombre_posesivo,R.drawable.ic_presentacion_personal,
                R.drawable.ic_presentacion_parientes,R.drawable.ic_adverbio_lugar,R.drawable.ic_frases,R.drawable.ic_figuras,R.drawable.ic_figuras,R.drawable.ic_colores,
                R.drawable.ic_dias,R.drawable.ic_dias,R.drawable.ic_division_tiempo,R.drawable.ic_division_tiempo,R.drawable.ic_familiares,R.drawable.ic_sentidos,R.drawable.ic_alfabeto,R.drawable.ic_alfabeto};
                String aymara []=getResources().getStringArray(R.array.aymara_ayuda);
                for (int i = 0; i< aymara.length; i++) {
                    Idioma_class data = new Idioma_class(""+(i+1), aymara[i], imagena[i]);
                    arrayList.add(data);
                }
                break;
            case 10:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FD551E")));
                this.setTitle("QUECHUA");
                // Eighteen icons, with dias repeated, for the entries of quechua_ayuda.
                int imagenq []={R.drawable.ic_verbo_regular,R.drawable.ic_interrogativos,
                        R.drawable.ic_saludos,R.drawable.ic_pronombre_personal,R.drawable.ic_pronombre_posesivo,R.drawable.ic_presentacion_parientes,
                        R.drawable.ic_adverbio_lugar,R.drawable.ic_frases,R.drawable.ic_numeros,R.drawable.ic_figuras,R.drawable.ic_colores,R.drawable.ic_dias,
                        R.drawable.ic_dias,R.drawable.ic_division_tiempo,R.drawable.ic_astro,R.drawable.ic_familiares,R.drawable.ic_sentidos,R.drawable.ic_alfabeto};
                String quechua []=getResources().getStringArray(R.array.quechua_ayuda);
                for (int i = 0; i< quechua.length; i++) {
                    Idioma_class data = new Idioma_class(""+(i+1), quechua[i], imagenq[i]);
                    arrayList.add(data);
                }
                break;
            case 11:
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3CF8E7")));
                this.setTitle("GUARANÍ");
                // Seventeen icons, with dias repeated, for the entries of guarani_ayuda.
                int imagengua []={R.drawable.ic_verbo_regular,R.drawable.ic_interrogativos,
                        R.drawable.ic_saludos,R.drawable.ic_pronombre_personal,R.drawable.ic_presentacion_personal,
                        R.drawable.ic_adverbio_lugar,R.drawable.ic_frases,R.drawable.ic_numeros,R.drawable.ic_figuras,R.drawable.ic_colores,R.drawable.ic_dias,
                        R.drawable.ic_dias,R.drawable.ic_division_tiempo,R.drawable.ic_astro,R.drawable.ic_familiares,R.drawable.ic_sentidos,R.drawable.ic_alfabeto};
                String guarani []=getResources().getStringArray(R.array.guarani_ayuda);
                for (int i = 0; i< guarani.length; i++) {
                    Idioma_class data = new Idioma_class(""+(i+1), guarani[i], imagengua[i]);
                    arrayList.add(data);
                }
                break;
        }
        // The code is read from the intent again and passed on, so taps in IdiomaAdapter forward
        // the same value the switch used.
        adapter= new IdiomaAdapter(this,R.layout.idioma,arrayList,getIntent().getIntExtra("lista",0));
        lv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the activity comes back to the foreground, for example after
        // a started VerbosRegulares closes.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }
}
