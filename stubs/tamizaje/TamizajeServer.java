/*
 * Serves two HTTP routes, bound only to the loopback address, that share one in-memory set of
 * issued tokens. The /token route checks the Basic client header and the form fields, then stores
 * a random UUID as a token. The query route takes only a bearer token that is in that set, and it
 * rejects a number that is not all digits or a date that is not a strict date. It then rereads the
 * CSV on every request and answers estado 2 (found, never screened), 1 (found, with the last
 * screening date) or 0 (not found).
 */
package tamizaje;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the anemia screening (tamizaje) web service that TamizaActivity calls. POST /token
 * gives a bearer token for the app's password grant; GET
 * /tamizaje/v1.0/consulta-tamizaje/{code}/{number}/{yyyyMMdd} looks the child up in tamizajes.csv
 * beside this file. Start: java stubs/tamizaje/TamizajeServer.java [port] (8089 by default, the
 * port that DirWebDataSet names).
 */
public class TamizajeServer {
    static final String CLIENTE = "Basic "
            + Base64.getEncoder().encodeToString("alma-app:alma-clave".getBytes(StandardCharsets.UTF_8));
    static final String USUARIO = "YOUR_USERNAME";
    static final String CLAVE = "YOUR_PASSWORD";
    static final String CONSULTA = "/tamizaje/v1.0/consulta-tamizaje/";
    static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private final Path datos;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private TamizajeServer(Path datos) {
        this.datos = datos;
    }

    public static HttpServer iniciar(int puerto, Path datos) throws IOException {
        TamizajeServer servicio = new TamizajeServer(datos);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/token", servicio::token);
        server.createContext(CONSULTA, servicio::consulta);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        iniciar(puerto, Paths.get("stubs/tamizaje/tamizajes.csv"));
        System.out.println("Servicio de tamizaje en http://localhost:" + puerto + "/");
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String par : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = par.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!"POST".equals(ex.getRequestMethod()) || !CLIENTE.equals(ex.getRequestHeaders().getFirst("Authorization"))
                || !USUARIO.equals(form.get("username")) || !CLAVE.equals(form.get("password"))
                || !"password".equals(form.get("grant_type"))) {
            responder(ex, 401, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        responder(ex, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\"}");
    }

    private void consulta(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            responder(ex, 401, "{\"error\":\"invalid_token\"}");
            return;
        }
        String[] partes = ex.getRequestURI().getPath().substring(CONSULTA.length()).split("/");
        if (partes.length != 3 || !partes[1].matches("[0-9]+")) {
            responder(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        try {
            LocalDate.parse(partes[2], FECHA);
        } catch (DateTimeParseException e) {
            responder(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        // Lines: document code, number, birth date, last screening date (empty: never screened).
        for (String linea : Files.readAllLines(datos, StandardCharsets.UTF_8)) {
            String[] c = linea.split(",", -1);
            if (linea.startsWith("#") || c.length < 4 || !c[0].equals(partes[0]) || !c[1].equals(partes[1])
                    || !c[2].equals(partes[2])) {
                continue;
            }
            if (c[3].isEmpty()) {
                responder(ex, 200, "{\"estado\":\"2\",\"mensaje\":\"El niño(a) no posee ningún tamizaje de Anemia\"}");
            } else {
                String fecha = LocalDate.parse(c[3], FECHA).format(DateTimeFormatter.ofPattern("dd/MM/uuuu"));
                responder(ex, 200, "{\"estado\":\"1\",\"descripion\":\"" + fecha
                        + "\",\"mensaje\":\"El niño(a) SI tiene tamizaje de Anemia con fecha última al " + fecha + "\"}");
            }
            return;
        }
        responder(ex, 200, "{\"estado\":\"0\",\"mensaje\":\"No se encontró al niño(a) con los datos ingresados\"}");
    }

    private static void responder(HttpExchange ex, int codigo, String json) throws IOException {
        byte[] cuerpo = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(cuerpo);
        }
    }
}
