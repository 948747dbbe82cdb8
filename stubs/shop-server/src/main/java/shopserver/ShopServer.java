/*
 * Stand-in for the shop's backend (api.shop.example, api.store.example, api.mall.example,
 * app.store.example, www.shop.example) and for the sign-in providers' servers the app calls
 * (api.weixin.qq.com, api.weibo.com): a small working replacement, for running and testing the
 * app here. Its state lives in memory (State), seeded at start from data.json beside the pom.
 *
 * The envelope every /api endpoint answers with (wzluelib's JsonStrResponse reads it):
 *
 *     {"status": 1 | 0 | -1, "message": "text", "data": <any JSON>}
 *
 *     status  1 = success, 0 = fail, -1 = token unknown or expired.
 *     "data" is left out when an endpoint has nothing to hand back.
 *
 * Written by Reply.envelope(), and nowhere else.
 *
 * It listens on 127.0.0.1, port 80 (http) and 443 (https, with a key pair made by keytool at the
 * first start under target/, see Tls), and routes by path alone, every host alike. The table of
 * paths is Routes. Ports can be moved for local use with -Dshopserver.http.port /
 * -Dshopserver.https.port, the address with -Dshopserver.addr (another loopback address, so that
 * two work trees can test at once); the folder holding data.json with -Dshopserver.dir.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public class ShopServer {

    private final State state;
    private final Map<String, Handler> routes;

    ShopServer(State state, Map<String, Handler> routes) {
        this.state = state;
        this.routes = routes;
    }

    public static void main(String[] args) throws Exception {
        File home = homeDir();
        File target = new File(home, "target");
        int httpPort = Integer.getInteger("shopserver.http.port", 80);
        int httpsPort = Integer.getInteger("shopserver.https.port", 443);
        String addr = System.getProperty("shopserver.addr", "127.0.0.1");

        State state = State.load(new File(home, "data.json"));
        SSLContext ssl = Tls.context(target);
        ShopServer server = new ShopServer(state, Routes.table());

        ExecutorService pool = Executors.newCachedThreadPool();
        HttpServer http = HttpServer.create(new InetSocketAddress(addr, httpPort), 50);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.setExecutor(pool);
        http.start();
        https.start();
        log("listening on http://" + addr + ":" + httpPort + " and https://" + addr + ":" + httpsPort
                + ", data " + new File(home, "data.json") + ", " + server.routes.size() + " paths");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> log("stopped")));
    }

    /** One exchange: read the parameters, find the path's handler, run it on the state, answer. */
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        Reply reply;
        Req req = null;
        try {
            req = Req.read(ex, state);
            Handler h = routes.get(path);
            if (h == null) {
                log("unknown path: " + ex.getRequestMethod() + " " + host + path);
                reply = Reply.fail("接口不存在: " + path);
            } else {
                synchronized (state) {
                    reply = h.handle(req);
                }
            }
        } catch (Reply.Stop stop) {
            reply = stop.reply;
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            log("error on " + path + ": " + sw);
            reply = Reply.fail("服务器错误");
        }
        byte[] body = reply.bytes();
        log(ex.getRequestMethod() + " " + host + path + " " + (req == null ? "{}" : req.params)
                + " -> " + reply.summary());
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The folder holding data.json and target/: -Dshopserver.dir, else the jar's folder's parent. */
    static File homeDir() throws Exception {
        String dir = System.getProperty("shopserver.dir");
        if (dir != null) {
            return new File(dir).getAbsoluteFile();
        }
        File code = new File(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // target/shop-server.jar or target/classes -> the project folder
        return code.getAbsoluteFile().getParentFile().getParentFile();
    }

    /** One line in the server's log (stdout; with-server.sh sends it to target/server.log). */
    public static synchronized void log(String line) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line);
        System.out.flush();
    }
}
