/*
 * Stand-in for the wallpaper site https://wallpapers.example/, which no machine here can reach.
 * It serves the placeholder files under stubs/site/<host>/ by the request's path (404 where there
 * is none) over TLS as an HTTPS proxy tunnel on a free port of this machine. It compiles with the
 * tests only: the start command and the tests call start().
 */
package example.wallpapers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class WallpaperSite {

    public static final String HOST = "wallpapers.example";
    /** The site's files, one folder per host, paths as in the URLs. */
    public static final File ROOT = new File("stubs/site");

    private static MockWebServer server;

    private WallpaperSite() {
    }

    /**
     * Starts the site, once, and points the device at it as its own settings would: the HTTPS proxy
     * setting and the site's certificate trusted.
     */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();
        server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The proxy's CONNECT opens the tunnel; TLS to the site starts inside it.
                if ("CONNECT".equals(request.getMethod())) return peek();
                File file = new File(new File(ROOT, request.getHeader("Host").split(":")[0]), request.getPath());
                if (!file.isFile()) return new MockResponse().setResponseCode(404);
                try {
                    return new MockResponse().setHeader("Content-Type", "image/jpeg")
                            .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
    }
}
