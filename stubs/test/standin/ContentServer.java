/*
 * Stand-in for the WordPress REST API that WebSafeApi calls (no such site can be reached here). It
 * serves the pages and posts stored as JSON in stubs/content, filtered the way the site filters
 * them, and the images under stubs/content/uploads. "{site}" in the stored JSON becomes this
 * server's address.
 *
 * Start it alone: java -cp <gson jar> stubs/test/standin/ContentServer.java [port] [data folder]
 * The app reads its address from the websafe.baseUrl system property: http://127.0.0.1:<port>/wp-json/wp/v2/
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.Map;

public final class ContentServer {
  private static final String API = "/wp-json/wp/v2/";
  private static final String DEFAULT_LANGUAGE = "en";

  private final HttpServer server;
  private final Path data;
  private final JsonArray pages;
  private final JsonArray posts;

  public ContentServer(int port, Path data) throws IOException {
    this.data = data;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    String site = "http://127.0.0.1:" + server.getAddress().getPort();
    pages = read(data.resolve("pages.json"), site);
    posts = read(data.resolve("posts.json"), site);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The address the app's Retrofit takes as its base URL. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + API;
  }

  public void stop() {
    server.stop(0);
  }

  private static JsonArray read(Path file, String site) throws IOException {
    return JsonParser.parseString(Files.readString(file).replace("{site}", site)).getAsJsonArray();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    if (path.equals(API + "pages")) {
      send(exchange, 200, "application/json", pages(query).toString().getBytes(StandardCharsets.UTF_8));
    } else if (path.equals(API + "posts")) {
      send(exchange, 200, "application/json", posts(query).toString().getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/wp-content/uploads/") && Files.isRegularFile(upload(path))) {
      send(exchange, 200, "image/png", Files.readAllBytes(upload(path)));
    } else {
      send(exchange, 404, "application/json", "{\"code\":\"rest_no_route\"}".getBytes(StandardCharsets.UTF_8));
    }
  }

  /** The stored pages with the asked slug in the asked language; none gives []. */
  private JsonArray pages(Map<String, String> query) {
    JsonArray found = new JsonArray();
    for (JsonElement page : pages) {
      JsonObject object = page.getAsJsonObject();
      // A request without a slug matches no page here, where WordPress lists every page; nor are
      // results cut into pages of ten, as WordPress does by default.
      if (object.get("slug").getAsString().equals(query.get("slug")) && inLanguage(object, query)) {
        found.add(object);
      }
    }
    return found;
  }

  /** The stored posts of the asked category in the asked language, with their media only when embedded. */
  private JsonArray posts(Map<String, String> query) {
    JsonArray found = new JsonArray();
    for (JsonElement post : posts) {
      JsonObject object = post.getAsJsonObject().deepCopy();
      boolean inCategory = false;
      // A request without a categories value matches no post here, where WordPress lists posts of
      // every category.
      for (JsonElement category : object.getAsJsonArray("categories")) {
        inCategory |= category.getAsString().equals(query.get("categories"));
      }
      if (inCategory && inLanguage(object, query)) {
        // Only _embed=true keeps the media here, while WordPress embeds whenever the _embed
        // parameter is present, whatever its value.
        if (!"true".equals(query.get("_embed"))) {
          object.remove("_embedded");
        }
        found.add(object);
      }
    }
    return found;
  }

  private static boolean inLanguage(JsonObject item, Map<String, String> query) {
    String lang = query.getOrDefault("lang", "");
    return item.get("lang").getAsString().equals(lang.isEmpty() ? DEFAULT_LANGUAGE : lang);
  }

  private Path upload(String path) {
    return data.resolve("uploads").resolve(Paths.get(path).getFileName().toString());
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new HashMap<>();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        String[] parts = pair.split("=", 2);
        query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    Path data = Paths.get(args.length > 1 ? args[1] : "stubs/content");
    System.out.println("Content stand-in at " + new ContentServer(port, data).baseUrl());
  }
}
