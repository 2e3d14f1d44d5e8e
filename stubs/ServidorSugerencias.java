package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's suggestion server, which cannot be had here: serves the three form POSTs
 * of listarcomentarios and subirSugerencia under /api on 127.0.0.1, with JDK classes only.
 * Run it with: java stubs/ServidorSugerencias.java <port> <store file>
 *
 * The store is a UTF-8 text file, read on every request. Each suggestion is one line
 * "fecha<TAB>comentario<TAB>fechaR<TAB>respuesta"; the server appends new ones with the last two
 * columns empty, and the administrator answers one by writing them in by hand. A line
 * "noticia<TAB>text" sets the news; the last such line counts, and an empty text means no news.
 */
public class ServidorSugerencias {

    public static HttpServer iniciar(int puerto, final Path almacen) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange intercambio) throws IOException {
                Map<String, String> campos = new HashMap<>();
                String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String par : cuerpo.split("&")) {
                    String[] kv = par.split("=", 2);
                    campos.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                String respuesta;
                synchronized (ServidorSugerencias.class) {
                    List<String> lineas = Files.exists(almacen)
                            ? Files.readAllLines(almacen, StandardCharsets.UTF_8) : new ArrayList<String>();
                    switch (intercambio.getRequestURI().getPath()) {
                        case "/api/sugerencia.php":
                            // Tabs and line breaks would break the store's one-line records
                            String texto = campos.getOrDefault("sugerencia", "").replaceAll("[\\t\\r\\n]+", " ").trim();
                            if (texto.isEmpty()) {
                                respuesta = "{\"respuesta\":\"false\"}";
                            } else {
                                Files.write(almacen, (LocalDate.now() + "\t" + texto + "\t\t\n").getBytes(StandardCharsets.UTF_8),
                                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                                respuesta = "{\"respuesta\":\"true\"}";
                            }
                            break;
                        case "/api/comentarios.php":
                            // Newest first, as one JSON array on one line
                            StringBuilder lista = new StringBuilder("[");
                            for (int i = lineas.size() - 1; i >= 0; i--) {
                                String[] c = (lineas.get(i) + "\t\t\t").split("\t", -1);
                                if (lineas.get(i).trim().isEmpty() || c[0].equals("noticia")) {
                                    continue;
                                }
                                lista.append(lista.length() > 1 ? "," : "")
                                        .append("{\"fecha\":").append(json(c[0]))
                                        .append(",\"comentario\":").append(json(c[1]))
                                        .append(",\"fechaR\":").append(json(c[2]))
                                        .append(",\"respuesta\":").append(json(c[3])).append("}");
                            }
                            respuesta = lista.append("]").toString();
                            break;
                        case "/api/noticia.php":
                            String noticia = "";
                            for (String linea : lineas) {
                                if (linea.startsWith("noticia\t")) {
                                    noticia = linea.substring(8).trim();
                                }
                            }
                            respuesta = "{\"noticia\":" + json(noticia) + "}";
                            break;
                        default:
                            intercambio.sendResponseHeaders(404, -1);
                            intercambio.close();
                            return;
                    }
                }
                byte[] bytes = respuesta.getBytes(StandardCharsets.UTF_8);
                intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                intercambio.sendResponseHeaders(200, bytes.length);
                try (OutputStream salida = intercambio.getResponseBody()) {
                    salida.write(bytes);
                }
            }
        });
        servidor.start();
        return servidor;
    }

    /** The text as a JSON string, with quotes, backslashes and control characters escaped. */
    static String json(String texto) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : texto.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        iniciar(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Servidor de sugerencias en http://127.0.0.1:" + args[0] + "/api, almacén " + args[1]);
    }
}
