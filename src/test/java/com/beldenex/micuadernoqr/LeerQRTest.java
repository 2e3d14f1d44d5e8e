/*
 * Checks what leerQR opens for a scanned text. A lesson code starts webview, which loads the
 * matching asset page. A language code starts ListaIdiomas, and any other text starts nothing.
 */
package com.beldenex.micuadernoqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldenex.micuadernoqr.ListaIngles.ListaIdiomas;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeerQRTest {

    /**
     * Builds a fresh scanner screen for each call, feeds it a QR result and returns the intent it
     * started, or null if it started none.
     */
    private Intent escanear(String texto) {
        leerQR lector = Robolectric.buildActivity(leerQR.class).setup().get();
        lector.handleResult(new Result(texto, null, null, BarcodeFormat.QR_CODE));
        return shadowOf(lector).getNextStartedActivity();
    }

    @Test
    public void unCodigoDeLeccionAbreSuPagina() throws Exception {
        // The scanned "002" arrives as the int extra 2, so the leading zeros do not reach the page
        // name.
        Intent intent = escanear("002");
        assertEquals(webview.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("lista", 0));

        webview pagina = Robolectric.buildActivity(webview.class, intent).setup().get();
        // The WebView is the only child of the content frame because webview passes it straight to
        // setContentView.
        WebView web = (WebView) ((ViewGroup) pagina.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/2.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = pagina.getAssets().open("2.html")) {
            // The "\\A" delimiter makes the scanner return the whole stream as one token.
            assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("Lección 2"));
        }
    }

    @Test
    public void unCodigoDeIdiomaAbreSusTemasYOtroTextoNada() {
        Intent intent = escanear("011");
        assertEquals(ListaIdiomas.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("lista", 0));
        // A text that is not a number starts nothing, so the next started intent is null.
        assertNull(escanear("hola"));
    }
}
