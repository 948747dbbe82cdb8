/*
 * Part of the stand-in for the shop's backend (see ShopServer): the https key pair. At the first
 * start (or when either file is missing) it runs the JDK's keytool to make, under target/:
 *   keystore.p12    the server's key pair (PKCS12, password "changeit"), a self-signed
 *                   certificate whose SAN names every host the app calls, and IP 127.0.0.1;
 *   truststore.jks  that certificate alone (JKS, password "changeit"), for the app's JVM:
 *                   -Djavax.net.ssl.trustStore=stubs/shop-server/target/truststore.jks
 *                   -Djavax.net.ssl.trustStorePassword=changeit
 */
package shopserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    static final String PASSWORD = "changeit";
    static final String ALIAS = "shop-server";
    /** Every host the app names; stubs/hosts maps each to 127.0.0.1. */
    static final String[] HOSTS = {
            "api.shop.example", "api.store.example", "api.mall.example", "app.store.example",
            "www.shop.example", "api.weixin.qq.com", "api.weibo.com"
    };

    private Tls() {
    }

    static SSLContext context(File targetDir) throws Exception {
        File keystore = new File(targetDir, "keystore.p12");
        File truststore = new File(targetDir, "truststore.jks");
        if (!keystore.isFile() || !truststore.isFile()) {
            make(targetDir, keystore, truststore);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void make(File targetDir, File keystore, File truststore) throws Exception {
        targetDir.mkdirs();
        keystore.delete();
        truststore.delete();
        File cert = new File(targetDir, "server.crt");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) {
            san.append("dns:").append(h).append(',');
        }
        san.append("ip:127.0.0.1");
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=api.shop.example, O=shop-server stand-in",
                "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", keystore.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", ALIAS, "-keystore", keystore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", cert.getPath(),
                "-storetype", "JKS", "-keystore", truststore.getPath(), "-storepass", PASSWORD);
        ShopServer.log("made key pair " + keystore + " and trust store " + truststore);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        File bin = new File(new File(System.getProperty("java.home"), "bin"), "keytool");
        List<String> cmd = new ArrayList<>();
        cmd.add(bin.isFile() ? bin.getPath() : "keytool");
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), "UTF-8");
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + cmd + "\n" + out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
