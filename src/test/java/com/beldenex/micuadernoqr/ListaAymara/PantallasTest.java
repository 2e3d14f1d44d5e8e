/*
 * Checks that the simple screens show their layouts and how the Aymara package's
 * ListaVerbosAdapter draws rows. Position 0 is treated as a header, with a dark background and an
 * end drawable. Full rows are pink and speak their word when tapped. Rows with empty cells get a
 * darker pink and hide those cells. One holder is bound again and again to check that a reused row
 * is reset and keeps the same speech engine.
 */
package com.beldenex.micuadernoqr.ListaAymara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldenex.micuadernoqr.Idioma;
import com.beldenex.micuadernoqr.Lista_idiomas;
import com.beldenex.micuadernoqr.R;
import com.beldenex.micuadernoqr.RadioTaxis.verbo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    @Test
    public void lasPantallasSimplesMuestranSuDiseno() {
        // Idioma's layout is checked only by finding its ListView.
        assertNotNull((ListView) Robolectric.setupActivity(Idioma.class).findViewById(R.id.lv_idiomas));
        Class<?>[] pantallas = {Lista_idiomas.class, listaAymara.class};
        for (Class<?> pantalla : pantallas) {
            Activity actividad = Robolectric.setupActivity(pantalla.asSubclass(Activity.class));
            // getContentView gives the view passed to setContentView, so this checks that the root
            // of each layout is a LinearLayout.
            assertEquals(LinearLayout.class, shadowOf(actividad).getContentView().getClass());
        }
    }

    /**
     * Reads the row's background colour; the cast fails if the background is not a plain
     * ColorDrawable.
     */
    private static int fondo(RecyclerView.ViewHolder holder) {
        return ((ColorDrawable) holder.itemView.findViewById(R.id.linear_verbos).getBackground()).getColor();
    }

    @Test
    public void elAdaptadorPintaLaCabeceraYLasFilasYPronunciaLaPalabra() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView lista = new RecyclerView(context);
        lista.setLayoutManager(new LinearLayoutManager(context));
        // The two-argument constructor of this package's adapter; row 0 holds the column headings.
        ListaVerbosAdapter adapter = new ListaVerbosAdapter(Arrays.asList(
                new verbo("Presente", "Pasado", "Participio", "Significado", "Pronunciación"),
                new verbo("Walk", "walked", "walked", "caminar", "uók"),
                new verbo("hola", "", "", "", "ola"),
                new verbo("go", "went", "gone", "ir", "góu")), context);
        ListaVerbosAdapter.MyViewHolder holder = adapter.createViewHolder(lista, 0);
        TextView presente = (TextView) holder.itemView.findViewById(R.id.tw_presente);
        View pasado = holder.itemView.findViewById(R.id.tw_pasado);

        adapter.bindViewHolder(holder, 0);
        assertEquals(Color.parseColor("#d8000000"), fondo(holder));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which only the header row
        // has.
        assertNotNull(presente.getCompoundDrawables()[2]);

        adapter.bindViewHolder(holder, 1);
        assertEquals(Color.parseColor("#F8BBD0"), fondo(holder));
        // Binding a normal row must clear the header's drawable, because the same holder is
        // reused.
        assertNull(presente.getCompoundDrawables()[2]);
        presente.performClick();
        TextToSpeech ingles = ReflectionHelpers.getField(adapter, "textToSpeech");
        // The tapped "Walk" is spoken as "walk", lower case.
        assertEquals("walk", shadowOf(ingles).getLastSpokenText());

        adapter.bindViewHolder(holder, 2);
        assertEquals(Color.parseColor("#D11557"), fondo(holder));
        // Row 2 has empty pasado, participio and meaning, so its pasado cell is hidden.
        assertEquals(View.GONE, pasado.getVisibility());
        adapter.bindViewHolder(holder, 3);
        // Rebinding a full row on the same holder must show the cell again.
        assertEquals(View.VISIBLE, pasado.getVisibility());
        // Binding more rows must not replace the engine made earlier.
        assertSame(ingles, ReflectionHelpers.getField(adapter, "textToSpeech"));
    }
}
