/*
 * Checks that Lista_verbos_Ingles builds one table row per line of R.raw.ingles, with one cell per
 * ';' field. It then calls readExcelFileFromAssets directly and checks the rows it adds after the
 * file's rows.
 */
package com.beldenex.micuadernoqr.verbosIngles;

import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.beldenex.micuadernoqr.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Lista_verbos_InglesTest {

    private static String celda(TableLayout tabla, int fila, int columna) {
        // Cell (fila, columna); the casts assume every child is a TableRow of TextViews.
        return ((TextView) ((TableRow) tabla.getChildAt(fila)).getChildAt(columna)).getText().toString();
    }

    @Test
    public void laTablaTieneUnaFilaPorLineaConSusColumnasYLaHojaDeCalculoAgregaDiezVerbos() throws Exception {
        Lista_verbos_Ingles pantalla = Robolectric.setupActivity(Lista_verbos_Ingles.class);
        TableLayout tabla = (TableLayout) pantalla.findViewById(R.id.tabla);
        List<String> lineas = new ArrayList<>();
        try (BufferedReader lector = new BufferedReader(new InputStreamReader(
                pantalla.getResources().openRawResource(R.raw.ingles), StandardCharsets.UTF_8))) {
            for (String linea = lector.readLine(); linea != null; linea = lector.readLine()) {
                lineas.add(linea);
            }
        }
        assertEquals(lineas.size(), tabla.getChildCount());
        for (int i = 0; i < lineas.size(); i++) {
            // String.split drops trailing empty fields, so "a;b;" counts as 2 columns, and the row
            // must have the same count.
            String[] columnas = lineas.get(i).split(";");
            assertEquals(columnas.length, ((TableRow) tabla.getChildAt(i)).getChildCount());
            for (int j = 0; j < columnas.length; j++) {
                assertEquals(columnas[j], celda(tabla, i, j));
            }
        }

        // The sheet's first two rows are skipped and at most ten verbs are added
        pantalla.assetManager = pantalla.getAssets();
        pantalla.progressDialog = new ProgressDialog(pantalla);
        pantalla.readExcelFileFromAssets();
        // 8 rows are added after the file's rows: "play" in the first, at index lineas.size(), and
        // "cleaned" in column 2 of the eighth, at lineas.size() + 7.
        assertEquals(lineas.size() + 8, tabla.getChildCount());
        assertEquals("play", celda(tabla, lineas.size(), 0));
        assertEquals("cleaned", celda(tabla, lineas.size() + 7, 2));
    }
}
