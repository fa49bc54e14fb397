// Stand-in for the IM server behind the maker's IM library: a small TCP relay that takes each
// message from one account's TIMClient and delivers it to the addressed account's client, keeping
// it until that account connects. Started by the app server's stand-in, which hands out its
// address as the TIM host. Protocol: see stubs/com/belvinex/tim/TIMClient.java.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * IM relay on a local port: start(port) (0 picks a free one), getPort(), stop().
 */
public class ImRelay {
    private ServerSocket serverSocket;
    /** Connected account -> its connection. */
    private final Map<String, Connection> online = new HashMap<>();
    /** Account -> lines kept until it connects. */
    private final Map<String, Deque<String>> pending = new HashMap<>();

    public synchronized void start(int port) throws IOException {
        if (serverSocket != null) return;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket ss = serverSocket;
        Thread acceptor = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    Thread t = new Thread(() -> serve(s), "ImRelay-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "ImRelay-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    /** The address clients connect to. */
    public String getHost() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** Closes the port and every connection; kept messages are dropped. */
    public synchronized void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        for (Connection c : online.values()) c.close();
        online.clear();
        pending.clear();
    }

    private void serve(Socket s) {
        Connection c = null;
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            c = new Connection(s);
            String login = in.readLine();
            String[] p = login == null ? new String[0] : login.split(" ");
            if (p.length != 3 || !"LOGIN".equals(p[0]) || p[1].isEmpty() || p[2].isEmpty()) {
                c.send("ERR login expected");
                c.close();
                return;
            }
            c.account = p[1];
            attach(c);
            String line;
            while ((line = in.readLine()) != null) {
                String[] m = line.split(" ");
                if (m.length == 1 && "LOGOUT".equals(m[0])) break;
                if (m.length == 4 && "SEND".equals(m[0])) {
                    send(c.account, m[2], m[1], m[3]);
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (c != null) detach(c);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Delivers a message from an account (0: the server itself), as a client's SEND is delivered. */
    public void send(String from, String to, String packetId, String payload) {
        deliver(to, "MSG " + packetId + " " + from + " " + System.currentTimeMillis() + " " + payload);
    }

    /** Registers the connection (replacing an older one of the account) and flushes kept lines. */
    private synchronized void attach(Connection c) throws IOException {
        Connection old = online.put(c.account, c);
        if (old != null) old.close();
        StringBuilder out = new StringBuilder("OK\n");
        Deque<String> kept = pending.remove(c.account);
        if (kept != null) for (String l : kept) out.append(l).append('\n');
        c.write(out.toString());
    }

    private synchronized void detach(Connection c) {
        if (c.account != null && online.get(c.account) == c) online.remove(c.account);
        c.close();
    }

    private synchronized void deliver(String to, String line) {
        Connection c = online.get(to);
        if (c != null) {
            try {
                c.send(line);
                return;
            } catch (IOException e) {
                online.remove(to);
                c.close();
            }
        }
        pending.computeIfAbsent(to, k -> new ArrayDeque<>()).add(line);
    }

    private static class Connection {
        final Socket socket;
        final Writer out;
        String account;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void send(String line) throws IOException {
            write(line + "\n");
        }

        void write(String text) throws IOException {
            out.write(text);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
