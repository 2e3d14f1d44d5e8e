/*
 * Runs the app inside Robolectric as a scripted session: it opens one screen, then applies an
 * optional scan, taps and typed text in that order. After each step, mostrar follows any screen
 * that was started, runs pending main-looper work, finishes speech-engine setup and prints the
 * visible texts row by row. The field frente always holds the front activity and is replaced
 * whenever a started screen is followed. At the end the front screen is laid out and drawn to a
 * PNG.
 */
package com.beldenex.micuadernoqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here, where Robolectric plays the device: mvn test -Dtest=Start, with
 * -Dscreen=<class> -Dlista= -Dpagina= -Dcolor= -Dscan=<text> -Dtap=<text>[|<text>...] -Dtype=<text>
 * (see README.md). It prints each screen it reaches and writes the last to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.Voz.class, qualifiers = "w360dp-h1500dp")
public class Start {

    /** Keeps every speech engine the app makes and the last text spoken, as a device's would. */
    @Implements(TextToSpeech.class)
    public static class Voz extends ShadowTextToSpeech {
        /**
         * Engines created since the last step; mostrar fires their init callbacks and then empties
         * the list.
         */
        static List<TextToSpeech> motores = new ArrayList<>();
        /**
         * Last text spoken by any engine. It is kept across steps, so a step that speaks nothing
         * prints the previous text again.
         */
        static String dicho;

        @Implementation
        protected void __constructor__(Context context, TextToSpeech.OnInitListener listener, String engine,
                String packageName, boolean useFallback) {
            super.__constructor__(context, listener, engine, packageName, useFallback);
            // Read right after the superclass constructor, so the last instance is the one just
            // built.
            motores.add(getLastTextToSpeechInstance());
        }

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            dicho = text.toString();
            return super.speak(text, queueMode, params, utteranceId);
        }
    }

    /**
     * The screen that taps, typing and printing act on; abrir replaces it.
     */
    private Activity frente;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The screen name is looked up in this test's package and defaults to leerQR, e.g.
        // -Dscreen=webview resolves to com.beldenex.micuadernoqr.webview.
        Intent intent = new Intent(app, Class.forName(getClass().getPackage().getName() + "."
                + System.getProperty("screen", "leerQR")));
        for (String extra : new String[] {"lista", "pagina", "color"}) {
            // Integer.getInteger gives null for a missing or non-numeric property, so only given
            // numbers become int extras, e.g. -Dlista=2 puts "lista" = 2.
            if (Integer.getInteger(extra) != null) {
                intent.putExtra(extra, Integer.getInteger(extra).intValue());
            }
        }
        abrir(intent);
        mostrar("start");

        if (System.getProperty("scan") != null) {
            ((leerQR) frente).handleResult(new Result(System.getProperty("scan"), null, null, BarcodeFormat.QR_CODE));
            mostrar("scan " + System.getProperty("scan"));
        }
        if (System.getProperty("tap") != null) {
            // The split is on a literal '|', so "A|B" taps A and then B, each on the screen the
            // previous tap led to.
            for (String texto : System.getProperty("tap").split("\\|")) {
                View vista = buscar(frente.getWindow().getDecorView(), TextView.class, texto);
                // A text often sits inside a clickable row, so the search climbs to the nearest
                // clickable parent; it stops with null at the root.
                while (vista != null && !vista.isClickable()) {
                    vista = vista.getParent() instanceof View ? (View) vista.getParent() : null;
                }
                if (vista == null) {
                    System.out.println("nothing to tap shows \"" + texto + "\"");
                } else {
                    vista.performClick();
                }
                mostrar("tap " + texto);
            }
        }
        if (System.getProperty("type") != null) {
            View decor = frente.getWindow().getDecorView();
            ((EditText) buscar(decor, EditText.class, null)).setText(System.getProperty("type"));
            buscar(decor, Button.class, null).performClick();
            mostrar("type " + System.getProperty("type"));
        }

        // The screen is laid out again so the decor view has the display's size before the bitmap
        // is made from it.
        View decor = dibujar();
        Bitmap imagen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(imagen));
        // The relative path needs a target directory under the working directory.
        try (FileOutputStream salida = new FileOutputStream("target/screen.png")) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("screen written to target/screen.png");
    }

    private void abrir(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // step is printed.
        frente = Robolectric.buildActivity(classOf(intent.getComponent().getClassName()), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String nombre) {
        try {
            return (Class<? extends Activity>) Class.forName(nombre);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows a started screen, lets the main looper and the server's callbacks run, prints. */
    private void mostrar(String paso) throws InterruptedException {
        // Only one started screen is followed per step; the call takes it from the queue.
        Intent siguiente = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (siguiente != null) {
            abrir(siguiente);
        }
        // About 2 s in total (20 × 100 ms), so work posted from other threads can reach the main
        // looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Both locales are made available before onInit runs, so engines that choose them during
        // init find them supported.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("spa", "MEX"));
        for (TextToSpeech motor : Voz.motores) {
            // Each new engine gets its SUCCESS init once; clearing the list stops the next step
            // from initialising it again.
            shadowOf(motor).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        Voz.motores.clear();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = dibujar();
        System.out.println("== after " + paso + ": " + frente.getClass().getName() + ", title \"" + frente.getTitle() + "\"");
        List<View> vistas = new ArrayList<>();
        visibles(decor, vistas);
        // List.sort is stable, so views at the same height keep their order in the view tree.
        vistas.sort(Comparator.comparingInt(Start::posicionY));
        // Texts side by side (a table's or a row's cells) share one line
        String linea = null;
        int fila = -1;
        for (View vista : vistas) {
            // A web view's page is not a TextView, so it is printed by the URL it loaded.
            String texto = vista instanceof WebView ? "[web page " + shadowOf((WebView) vista).getLastLoadedUrl() + "]"
                    : ((TextView) vista).getText().toString();
            if (texto.isEmpty()) {
                continue;
            }
            // Views at the same height join one line, e.g. "walk" and "walked" both at y 120 print
            // "walk | walked"; empty texts are skipped and do not break a line.
            if (linea != null && posicionY(vista) == fila) {
                linea += " | " + texto;
            } else {
                if (linea != null) {
                    System.out.println("   " + linea);
                }
                linea = texto;
                fila = posicionY(vista);
            }
        }
        if (linea != null) {
            System.out.println("   " + linea);
        }
        // Prints null when no toast has been shown.
        System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("   last spoken: " + Voz.dicho);
    }

    /** Lays the front screen out at the display's size. */
    private View dibujar() {
        // The display size comes from the qualifiers w360dp-h1500dp, and EXACTLY forces the decor
        // view to that size.
        DisplayMetrics pantalla = frente.getResources().getDisplayMetrics();
        View decor = frente.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(pantalla.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pantalla.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, pantalla.widthPixels, pantalla.heightPixels);
        return decor;
    }

    /** Shown texts and web pages. */
    private static void visibles(View vista, List<View> vistas) {
        // A hidden view hides everything under it, so its whole subtree is skipped.
        if (!vista.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so they are collected and their children are
        // not searched.
        if (vista instanceof TextView || vista instanceof WebView) {
            vistas.add(vista);
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                visibles(((ViewGroup) vista).getChildAt(i), vistas);
            }
        }
    }

    private static int posicionY(View vista) {
        // Index 1 is the view's top edge in screen pixels, the key used for rows.
        int[] xy = new int[2];
        vista.getLocationOnScreen(xy);
        return xy[1];
    }

    /** The first shown view of the type, and showing texto where it is given. */
    private static View buscar(View vista, Class<?> tipo, String texto) {
        // Searches depth-first, parent before children. When texto is given the match is cast to
        // TextView, so tipo must then be a TextView type.
        if (vista.isShown() && tipo.isInstance(vista)
                && (texto == null || texto.equals(((TextView) vista).getText().toString()))) {
            return vista;
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                View hallada = buscar(((ViewGroup) vista).getChildAt(i), tipo, texto);
                if (hallada != null) {
                    return hallada;
                }
            }
        }
        return null;
    }
}
