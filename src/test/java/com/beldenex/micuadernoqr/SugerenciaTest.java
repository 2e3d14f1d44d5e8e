package com.beldenex.micuadernoqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ServidorSugerencias;

@RunWith(RobolectricTestRunner.class)
public class SugerenciaTest {

    /**
     * A free port found by binding port 0 and closing the socket at once; the server later binds
     * it again.
     */
    private static final int PUERTO;

    static {
        // Set before Sugerencia is loaded, as its BASEURL is read once
        try (ServerSocket libre = new ServerSocket(0)) {
            PUERTO = libre.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sugerencia.baseurl", "http://127.0.0.1:" + PUERTO + "/api");
    }

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();
    private Path almacen;
    private HttpServer servidor;

    @Before
    public void iniciar() throws IOException {
        // A new empty file for each test, so stored suggestions never carry over between tests.
        almacen = carpeta.newFile().toPath();
        servidor = ServidorSugerencias.iniciar(PUERTO, almacen);
    }

    @After
    public void parar() {
        // Stops with no delay, so the port is free for the next test.
        servidor.stop(0);
    }

    /** Lets the server's answers reach the main looper. */
    private static void esperar() throws InterruptedException {
        // About 2 s in total (40 × 50 ms) for replies on other threads to post to the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Sugerencia abrir(String almacenado) throws Exception {
        // Written before the screen is built, so its first load reads this content.
        Files.write(almacen, almacenado.getBytes(StandardCharsets.UTF_8));
        Sugerencia pantalla = Robolectric.buildActivity(Sugerencia.class).setup().get();
        esperar();
        return pantalla;
    }

    /**
     * Binds a fresh holder at the position, as the list itself would.
     */
    private static View fila(Sugerencia pantalla, int posicion) {
        RecyclerView lista = (RecyclerView) pantalla.findViewById(R.id.recyclerView_comentarios);
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(holder, posicion);
        return holder.itemView;
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraLasSugerenciasConSusRespuestasYLaNoticia() throws Exception {
        // Tab-separated lines: date, text, answer date, answer. A "noticia" line carries the news
        // text.
        Sugerencia pantalla = abrir("2026-11-02\tMás verbos\t2026-11-03\tYa están\n"
                + "2026-11-05\tMás colores\t\t\nnoticia\tNueva lección\n");
        assertEquals(2, ((RecyclerView) pantalla.findViewById(R.id.recyclerView_comentarios)).getAdapter().getItemCount());
        View nueva = fila(pantalla, 0);
        // The 11-05 suggestion comes before the 11-02 one, so the newer one is row 0.
        assertEquals("Más colores", texto(nueva, R.id.comentario));
        // An empty answer hides the answer block.
        assertEquals(View.GONE, nueva.findViewById(R.id.linearRespuesta).getVisibility());
        View respondida = fila(pantalla, 1);
        assertEquals("2026-11-02", texto(respondida, R.id.fecha));
        assertEquals("Ya están", texto(respondida, R.id.comentarioRespuesta));
        assertEquals(View.VISIBLE, respondida.findViewById(R.id.linearRespuesta).getVisibility());
        assertEquals("Nueva lección", texto(pantalla.findViewById(android.R.id.content), R.id.Noticias));
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearNoticia).getVisibility());

        // After an empty news line is appended and the news is reloaded, the panel hides.
        Files.write(almacen, "noticia\t\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        pantalla.cargarNoticia();
        esperar();
        assertEquals(View.GONE, pantalla.findViewById(R.id.linearNoticia).getVisibility());
    }

    @Test
    public void enviarGuardaLaSugerenciaYLaMuestraArribaPeroUnTextoVacioNoSeEnvia() throws Exception {
        Sugerencia pantalla = abrir("2026-11-02\tMás verbos\t\t\n");
        EditText campo = (EditText) pantalla.findViewById(R.id.sugerencia_text);
        View enviar = pantalla.findViewById(R.id.enviar_Sugerencia);
        // With one row the list is loaded again; with more the row is added in place
        for (String texto : new String[] {"Más números", "Más días"}) {
            campo.setText(texto);
            enviar.performClick();
            esperar();
            // After each send the new text is row 0 and the field is emptied.
            assertEquals(texto, texto(fila(pantalla, 0), R.id.comentario));
            assertEquals("", campo.getText().toString());
        }
        assertEquals("Más números", texto(fila(pantalla, 1), R.id.comentario));
        List<String> lineas = Files.readAllLines(almacen, StandardCharsets.UTF_8);
        // One stored line plus two sends gives 3 lines.
        assertEquals(3, lineas.size());
        assertTrue(lineas.get(2).contains("\tMás días\t"));

        // Clicking with the field empty adds no line, so the count stays at 3.
        enviar.performClick();
        esperar();
        assertEquals(3, Files.readAllLines(almacen, StandardCharsets.UTF_8).size());
    }

    @Test
    public void sinServidorMuestraSinConexion() throws Exception {
        // Stopped before the screen opens, so its first requests fail.
        servidor.stop(0);
        Sugerencia pantalla = abrir("");
        // On failure the list shows one placeholder row and the news panel stays hidden.
        assertEquals(1, ((RecyclerView) pantalla.findViewById(R.id.recyclerView_comentarios)).getAdapter().getItemCount());
        assertEquals("Sin conexión a Internet", texto(fila(pantalla, 0), R.id.comentario));
        assertEquals(View.GONE, pantalla.findViewById(R.id.linearNoticia).getVisibility());
    }
}
