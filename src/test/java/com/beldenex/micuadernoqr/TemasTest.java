/*
 * Tests the language topic screens and their vocabulary sheets through ListaIdiomas and
 * VerbosRegulares. The extra "lista" picks the language (8 to 11) and "pagina" picks the topic.
 * The tests check topic counts, titles, each row shape, alphabet sheets, which taps speak and with
 * which engine, and that a reused row is reset.
 */
package com.beldenex.micuadernoqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldenex.micuadernoqr.ListaIngles.ListaIdiomas;
import com.beldenex.micuadernoqr.RadioTaxis.ListaVerbosAdapter;
import com.beldenex.micuadernoqr.RadioTaxis.VerbosRegulares;
import com.beldenex.micuadernoqr.RadioTaxis.verbo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TemasTest {

    /**
     * Both extras are always set, so each screen gets the exact language and topic.
     */
    private static <T extends Activity> T abrir(Class<T> pantalla, int lista, int pagina) {
        return Robolectric.buildActivity(pantalla, new Intent(RuntimeEnvironment.getApplication(), pantalla)
                .putExtra("lista", lista).putExtra("pagina", pagina)).setup().get();
    }

    /** Row posicion of a sheet, bound as the screen binds it. */
    private static View fila(VerbosRegulares hoja, int posicion) {
        RecyclerView lista = (RecyclerView) hoja.findViewById(R.id.recyclerView_verbos);
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(holder, posicion);
        return holder.itemView;
    }

    /**
     * Every cell is followed by '|', so an empty cell shows as "||", e.g. "what|qué|||juát|".
     */
    private static String textos(View fila) {
        int[] ids = {R.id.tw_presente, R.id.tw_pasado, R.id.tw_participio, R.id.tw_significado, R.id.tw_pronun};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(((TextView) fila.findViewById(id)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void laListaDeUnIdiomaMuestraSusTemasYUnaFilaAbreSuHoja() {
        ListaIdiomas quechua = abrir(ListaIdiomas.class, 10, 0);
        ListView temas = (ListView) quechua.findViewById(R.id.lv_idiomas);
        // lista 10 gives the title QUECHUA and 18 topics.
        assertEquals("QUECHUA", quechua.getTitle());
        assertEquals(18, temas.getAdapter().getCount());

        // A null convertView makes the adapter inflate a new row.
        View fila = temas.getAdapter().getView(5, null, temas);
        assertEquals(quechua.getResources().getStringArray(R.array.quechua_ayuda)[5],
                ((TextView) fila.findViewById(R.id.nombre_RadioTaxi)).getText().toString());
        fila.findViewById(R.id.linear_RadioTaxi).performClick();
        Intent intent = shadowOf(quechua).getNextStartedActivity();
        assertEquals(VerbosRegulares.class.getName(), intent.getComponent().getClassName());
        // The tapped position becomes "pagina", and the language number is passed on unchanged.
        assertEquals(5, intent.getIntExtra("pagina", -1));
        assertEquals(10, intent.getIntExtra("lista", -1));
    }

    @Test
    public void cadaTemaDeCadaIdiomaAbreSuHojaConSuTituloYSusFilas() {
        // Index i pairs with lista 8 + i, e.g. i = 2 gives lista 10, quechua_ayuda and 18 topics.
        int[] arreglos = {R.array.ingles_ayuda, R.array.aymara_ayuda, R.array.quechua_ayuda, R.array.guarani_ayuda};
        int[] cuantos = {17, 20, 18, 17};
        for (int i = 0; i < 4; i++) {
            String[] temas = RuntimeEnvironment.getApplication().getResources().getStringArray(arreglos[i]);
            assertEquals(cuantos[i], temas.length);
            ListView lista = (ListView) abrir(ListaIdiomas.class, 8 + i, 0).findViewById(R.id.lv_idiomas);
            assertEquals(cuantos[i], lista.getAdapter().getCount());
            for (int pagina = 0; pagina < temas.length; pagina++) {
                VerbosRegulares hoja = abrir(VerbosRegulares.class, 8 + i, pagina);
                assertEquals(temas[pagina], hoja.getTitle());
                RecyclerView filas = (RecyclerView) hoja.findViewById(R.id.recyclerView_verbos);
                // Each sheet must have at least 4 rows; the failure message names the topic.
                assertTrue(temas[pagina], filas.getAdapter().getItemCount() >= 4);
            }
        }
    }

    @Test
    public void cadaFormaDeFilaDaSuFila() {
        // Row 1 is read because row 0 holds the headings.
        assertEquals("walk|walked|walked|caminar|uók|", textos(fila(abrir(VerbosRegulares.class, 8, 0), 1)));
        // Six cells: the leading number is dropped
        assertEquals("be|was / were|been|ser, estar|bi|", textos(fila(abrir(VerbosRegulares.class, 8, 1), 1)));
        // This row's fourth and fifth cells are empty, so the output shows "||" between them.
        assertEquals("what|qué|||juát|", textos(fila(abrir(VerbosRegulares.class, 8, 2), 1)));
        // Two cells: the numeric cell shows as a whole number
        assertEquals("huk||||1|", textos(fila(abrir(VerbosRegulares.class, 10, 8), 1)));
    }

    @Test
    public void losAlfabetosMuestranSuTextoEnLugarDeSuPrimeraFila() {
        // The Aymara alphabet sheet shows its text above the list, and row 0 starts with
        // "Consonantes" instead of column headings.
        VerbosRegulares aymara = abrir(VerbosRegulares.class, 9, 19);
        TextView concepto = (TextView) aymara.findViewById(R.id.tct_concepto);
        assertEquals(View.VISIBLE, concepto.getVisibility());
        assertTrue(concepto.getText().toString().startsWith("El alfabeto aymara consta de"));
        assertEquals("Consonantes", ((TextView) fila(aymara, 0).findViewById(R.id.tw_presente)).getText().toString());

        VerbosRegulares guarani = abrir(VerbosRegulares.class, 11, 16);
        assertTrue(((TextView) guarani.findViewById(R.id.tct_concepto)).getText().toString().startsWith("El alfabeto Guaraní"));
        assertEquals("Letras", ((TextView) fila(guarani, 0).findViewById(R.id.tw_presente)).getText().toString());
    }

    @Test
    public void enInglesTocarUnaPalabraLaPronunciaYLosDemasSoloMuestran() {
        VerbosRegulares dias = abrir(VerbosRegulares.class, 8, 12);
        View fila = fila(dias, 1);
        Object adapter = ((RecyclerView) dias.findViewById(R.id.recyclerView_verbos)).getAdapter();
        fila.findViewById(R.id.tw_presente).performClick();
        TextToSpeech ingles = ReflectionHelpers.getField(adapter, "textToSpeech");
        // Tapping presente speaks through textToSpeech, in lower case.
        assertEquals("monday", shadowOf(ingles).getLastSpokenText());
        fila.findViewById(R.id.tw_pronun).performClick();
        TextToSpeech espanol = ReflectionHelpers.getField(adapter, "textToSpeechE");
        // Tapping the pronunciation cell speaks through the second engine, textToSpeechE.
        assertEquals("mándei", shadowOf(espanol).getLastSpokenText());

        // On an Aymara sheet (lista 9) the word cell has no click listener.
        assertFalse(fila(abrir(VerbosRegulares.class, 9, 12), 1).findViewById(R.id.tw_presente).hasOnClickListeners());
    }

    @Test
    public void unaFilaReusadaVuelveAMostrarSusCamposYSigueConElMismoMotor() {
        RecyclerView padre = new RecyclerView(RuntimeEnvironment.getApplication());
        // The layout manager gives the inflated rows a parent and layout parameters.
        padre.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        List<verbo> filas = Arrays.asList(new verbo("hola", "", "", "", "ola"), new verbo("go", "went", "gone", "ir", "góu"));
        for (int lista = 8; lista <= 9; lista++) {
            // The RadioTaxis adapter with a language number; it is checked for both lista 8 and
            // lista 9.
            ListaVerbosAdapter adapter = new ListaVerbosAdapter(filas, RuntimeEnvironment.getApplication(), lista);
            ListaVerbosAdapter.MyViewHolder holder = adapter.createViewHolder(padre, 0);
            // The sparse row is bound first so the full row must undo its hidden cells.
            adapter.bindViewHolder(holder, 0);
            Object motor = ReflectionHelpers.getField(adapter, "textToSpeech");
            adapter.bindViewHolder(holder, 1);
            for (int id : new int[] {R.id.tw_pasado, R.id.tw_participio, R.id.tw_significado}) {
                assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
            }
            // The engine made on the first bind is kept on later binds.
            assertSame(motor, ReflectionHelpers.getField(adapter, "textToSpeech"));
        }
    }
}
