// Stands in for the cloud AI services (Aliyun facebody/imageenhan, Tencent Cloud FT): a loopback server that works on the uploaded image itself.
package aicloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AiServer {
    private final HttpServer server;
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private AiServer(HttpServer server) {
        this.server = server;
    }

    /** Serves on 127.0.0.1; port 0 picks a free port. */
    public static AiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AiServer ai = new AiServer(http);
        http.createContext("/", ai::handle);
        http.start();
        return ai;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points the AI clients at this server: sets "app.ai.url", which LocalAiClient.endpoint() reads. */
    public AiServer pointApp() {
        System.setProperty("app.ai.url", "http://127.0.0.1:" + getPort());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * No signature, key or API version is checked, unlike the Aliyun and Tencent Cloud APIs, which
     * require signed requests.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/result/")) {
            byte[] image = results.get(path.substring("/result/".length()));
            send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            return;
        }
        String tencentAction = exchange.getRequestHeaders().getFirst("X-TC-Action");
        if (tencentAction != null) {
            tencent(exchange, tencentAction, body);
            return;
        }
        String action = exchange.getRequestHeaders().getFirst("x-acs-action");
        String query = exchange.getRequestURI().getQuery();
        BufferedImage source = decode(body);
        // Only UpscaleFactor is read from the query; the other parameters the real services take
        // are ignored.
        BufferedImage result = source == null ? null : aliyun(action, param(query, "UpscaleFactor"), source);
        if (result == null) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", source == null ? "InvalidImage" : "InvalidAction");
            error.addProperty("Message", source == null ? "the image could not be read" : "unknown action " + action);
            send(exchange, 400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The result is kept in this server's memory and its URL points back to the /result/ path
        // here, not to cloud storage.
        String url = store(result);
        JsonObject data = new JsonObject();
        data.addProperty("ImageURL", url);
        data.addProperty("Url", url);
        JsonObject answer = new JsonObject();
        answer.addProperty("RequestId", UUID.randomUUID().toString());
        answer.add("Data", data);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void tencent(HttpExchange exchange, String action, byte[] body) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("RequestId", UUID.randomUUID().toString());
        BufferedImage source = null;
        JsonObject request = null;
        try {
            request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            source = request.has("Image") ? decode(Base64.getDecoder().decode(request.get("Image").getAsString())) : null;
        } catch (RuntimeException e) {
            source = null;
        }
        // Only ChangeAgePic is answered; other Tencent Cloud FT actions get InvalidAction here.
        if (!"ChangeAgePic".equals(action) || source == null) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", source == null ? "InvalidParameterValue.ImageDecodeFailed" : "InvalidAction");
            error.addProperty("Message", source == null ? "the image could not be read" : "unknown action " + action);
            response.add("Error", error);
        } else {
            // The requested ages are not read: every ChangeAgePic gives the same half sepia fade,
            // while the real service changes the face's age.
            BufferedImage aged = aged(source);
            if (request.has("RspImgType") && "url".equals(request.get("RspImgType").getAsString())) {
                response.addProperty("ResultUrl", store(aged));
            } else {
                response.addProperty("ResultImage", Base64.getEncoder().encodeToString(png(aged)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Response", response);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The four Aliyun actions are imitated by pixel filters, not by models: posterising, Sobel
     * edges, a warm tint of the brightness and bicubic scaling.
     */
    private static BufferedImage aliyun(String action, String upscale, BufferedImage source) {
        if ("GenerateHumanAnimeStyle".equals(action)) {
            return posterised(source);
        } else if ("GenerateHumanSketchStyle".equals(action)) {
            return sketch(source);
        } else if ("ColorizeImage".equals(action)) {
            return colourised(source);
        } else if ("MakeSuperResolutionImage".equals(action)) {
            return upscaled(source, upscale == null ? 2 : Math.max(1, Math.min(4, Integer.parseInt(upscale))));
        }
        return null;
    }

    /** Four levels a channel. */
    static BufferedImage posterised(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                out.setRGB(x, y, level(rgb >> 16 & 0xff) << 16 | level(rgb >> 8 & 0xff) << 8 | level(rgb & 0xff));
            }
        }
        return out;
    }

    private static int level(int value) {
        return Math.min(255, value / 64 * 85);
    }

    /** Dark lines where the brightness changes (Sobel) on white. */
    static BufferedImage sketch(BufferedImage source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[][] grey = new int[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                grey[y][x] = luma(source.getRGB(x, y));
            }
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - 1), x1 = Math.min(w - 1, x + 1), y0 = Math.max(0, y - 1), y1 = Math.min(h - 1, y + 1);
                int gx = grey[y0][x1] + 2 * grey[y][x1] + grey[y1][x1] - grey[y0][x0] - 2 * grey[y][x0] - grey[y1][x0];
                int gy = grey[y1][x0] + 2 * grey[y1][x] + grey[y1][x1] - grey[y0][x0] - 2 * grey[y0][x] - grey[y0][x1];
                int v = 255 - Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                out.setRGB(x, y, v << 16 | v << 8 | v);
            }
        }
        return out;
    }

    /** The brightness in a warm tint. */
    static BufferedImage colourised(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int l = luma(source.getRGB(x, y));
                out.setRGB(x, y, Math.min(255, l * 5 / 4) << 16 | l << 8 | l * 3 / 4);
            }
        }
        return out;
    }

    /** Bicubic enlargement by factor. */
    static BufferedImage upscaled(BufferedImage source, int factor) {
        BufferedImage out = new BufferedImage(source.getWidth() * factor, source.getHeight() * factor, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(source, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /** Half faded to a sepia tint. */
    static BufferedImage aged(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int rgb = source.getRGB(x, y);
                int l = luma(rgb);
                int r = ((rgb >> 16 & 0xff) + Math.min(255, l + 40)) / 2;
                int g = ((rgb >> 8 & 0xff) + Math.min(255, l + 20)) / 2;
                int b = ((rgb & 0xff) + Math.max(0, l - 20)) / 2;
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return out;
    }

    private static int luma(int rgb) {
        return ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String store(BufferedImage image) throws IOException {
        String name = UUID.randomUUID() + ".png";
        results.put(name, png(image));
        return "http://127.0.0.1:" + getPort() + "/result/" + name;
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8766).pointApp();
        System.out.println(System.getProperty("app.ai.url"));
    }
}
