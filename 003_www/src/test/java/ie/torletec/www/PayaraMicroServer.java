package ie.torletec.www;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;

/**
 * Test harness shared by the web app's integration tests: loads the schema and sample data
 * (sql/schema.sql, sql/sample-data.sql) into the local MariaDB, then starts Payara Micro once per
 * test run as a separate {@code java -jar} process deploying the built WAR on a free localhost port,
 * and stops it when the test JVM ends. The jar and WAR paths come from the failsafe system
 * properties {@code payara.micro.jar}, {@code www.war} and {@code payara.postboot} (asadmin commands run at
 * boot); the MariaDB server from the environment's WWW_DB_HOST and WWW_DB_PORT (localhost:3306), as
 * for the WAR's data source.
 */
public final class PayaraMicroServer {

    private static final long START_TIMEOUT_MS = 300_000;
    private static String baseUrl;
    private static Process process;

    private PayaraMicroServer() {
    }

    /** Base URL of the deployed app, e.g. {@code http://localhost:PORT/www}; starts the server on first call. */
    public static synchronized String baseUrl() throws Exception {
        if (baseUrl == null) {
            start();
        }
        return baseUrl;
    }

    /** GET of a path below the base URL; the body as text (an IOException for a status of 400 or more). */
    public static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs a script of the main resources (several statements) against the MariaDB server. */
    public static void runSql(String resource) throws Exception {
        String sql;
        try (InputStream in = PayaraMicroServer.class.getClassLoader().getResourceAsStream(resource)) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String url = "jdbc:mariadb://" + setting("WWW_DB_HOST", "localhost") + ":" + setting("WWW_DB_PORT", "3306")
                + "/?allowMultiQueries=true";
        try (Connection con = DriverManager.getConnection(url, "root", "");
                Statement st = con.createStatement()) {
            st.execute(sql);
        }
    }

    /** The environment's value, else the default (the WAR's data source reads the same variables). */
    private static String setting(String name, String value) {
        String set = System.getenv(name);
        return set == null || set.isEmpty() ? value : set;
    }

    private static void start() throws Exception {
        runSql("sql/schema.sql");
        runSql("sql/sample-data.sql");
        File jar = new File(System.getProperty("payara.micro.jar", "target/payara-micro.jar"));
        File war = new File(System.getProperty("www.war", "target/www.war"));
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File log = new File(war.getParentFile(), "payara-micro.log");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.awt.headless=true", "-jar", jar.getAbsolutePath(),
                "--deploy", war.getAbsolutePath(), "--port", String.valueOf(port), "--nocluster",
                "--rootdir", new File(war.getParentFile(), "payara-root").getAbsolutePath());
        File postBoot = new File(System.getProperty("payara.postboot", "src/main/payara/post-boot-commands.txt"));
        if (postBoot.isFile()) {
            pb.command().addAll(java.util.List.of("--postbootcommandfile", postBoot.getAbsolutePath()));
        }
        pb.redirectErrorStream(true).redirectOutput(log);
        process = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(PayaraMicroServer::stop));
        long end = System.currentTimeMillis() + START_TIMEOUT_MS;
        while (true) {
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            if (text.contains(" ready in ")) {
                break;
            }
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                stop();
                throw new IOException("Payara Micro did not start; see " + log);
            }
            Thread.sleep(500);
        }
        baseUrl = "http://localhost:" + port + "/" + war.getName().replaceFirst("\\.war$", "");
    }

    /** Stops the server (also run at JVM exit). */
    public static synchronized void stop() {
        if (process != null) {
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
            try {
                if (!process.waitFor(20, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
            }
            process = null;
            baseUrl = null;
        }
    }
}
