// Stand-in for the maker's IM library (com.belvinex.tim): a client that fetches token and host
// through the app's fetchers and keeps a TCP connection to the IM relay (stubs/server/ImRelay).
// Line protocol (UTF-8): "LOGIN <account> <token>" -> "OK" | "ERR <why>";
// "SEND <packetId> <to> <base64>"; relay -> "MSG <packetId> <from> <millis> <base64>"; "LOGOUT".
package com.belvinex.tim;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.belvinex.tim.listener.TIMMessageListener;
import com.belvinex.tim.listener.TIMOnlineStatusListener;
import com.belvinex.tim.model.TIMConnectHost;
import com.belvinex.tim.model.TIMMessage;
import com.belvinex.tim.model.TIMOnlineStatusResult;
import com.belvinex.tim.model.enums.TIMConnectStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One account's connection to the IM relay. Listeners are called on the main thread.
 */
public class TIMClient {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final String account;
    private final List<TIMTokenFetcher> tokenFetchers = new CopyOnWriteArrayList<>();
    private final List<TIMHostFetcher> hostFetchers = new CopyOnWriteArrayList<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMOnlineStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Login and all writes run here, one at a time, in order. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private volatile TIMConnectStatus status = TIMConnectStatus.OFFLINE;
    private volatile Socket socket;
    private volatile Writer writer;
    /** True between login() and logout(): a dropped connection is then connected again once. */
    private volatile boolean wanted;

    private TIMClient(String account) {
        this.account = account;
    }

    public static TIMClient newInstance(String appId, String account) {
        // One relay serves one app, so the app id is not needed to connect.
        return new TIMClient(account);
    }

    public void addTokenFetcher(TIMTokenFetcher fetcher) {
        tokenFetchers.add(fetcher);
    }

    public void addHostFetcher(TIMHostFetcher fetcher) {
        hostFetchers.add(fetcher);
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addOnlineStatusListener(TIMOnlineStatusListener listener) {
        statusListeners.add(listener);
    }

    public String getAppAccount() {
        return account;
    }

    public TIMConnectStatus getConnectStatus() {
        return status;
    }

    /** Connects in the background: CONNECTING, then ONLINE or OFFLINE. */
    public void login() {
        wanted = true;
        if (!worker.isShutdown()) worker.execute(this::connect);
    }

    /** Leaves the relay; the status becomes OFFLINE. */
    public void logout() {
        wanted = false;
        if (worker.isShutdown()) return;
        worker.execute(() -> {
            Writer w = writer;
            if (w != null) {
                try {
                    w.write("LOGOUT\n");
                    w.flush();
                } catch (IOException ignored) {
                }
            }
            close();
            setStatus(TIMConnectStatus.OFFLINE);
        });
    }

    /** Logs out and releases the client; it can't be used again. */
    public void destroy() {
        logout();
        if (worker.isShutdown()) return;
        worker.execute(() -> {
            messageListeners.clear();
            statusListeners.clear();
        });
        worker.shutdown();
    }

    /**
     * Sends data to the account "to". Returns the packet id, or null when the client is not
     * online (the message is then not sent).
     */
    public String sendMessage(String to, byte[] data) {
        if (status != TIMConnectStatus.ONLINE || TextUtils.isEmpty(to) || data == null
                || worker.isShutdown()) {
            return null;
        }
        String packetId = UUID.randomUUID().toString().replace("-", "");
        String line = "SEND " + packetId + " " + to + " "
                + Base64.encodeToString(data, Base64.NO_WRAP) + "\n";
        worker.execute(() -> {
            Writer w = writer;
            if (w == null) return;
            try {
                w.write(line);
                w.flush();
            } catch (IOException e) {
                close();
            }
        });
        return packetId;
    }

    private void connect() {
        if (!wanted || status == TIMConnectStatus.ONLINE) return;
        setStatus(TIMConnectStatus.CONNECTING);
        String token = null;
        for (TIMTokenFetcher f : tokenFetchers) {
            token = f.fetchToken();
            if (!TextUtils.isEmpty(token)) break;
        }
        TIMConnectHost host = null;
        for (TIMHostFetcher f : hostFetchers) {
            host = f.fetchHost();
            if (host != null && !TextUtils.isEmpty(host.host)) break;
        }
        if (TextUtils.isEmpty(token) || host == null || TextUtils.isEmpty(host.host)) {
            setStatus(TIMConnectStatus.OFFLINE);
            return;
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host.host, host.port), CONNECT_TIMEOUT_MS);
            Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            w.write("LOGIN " + account + " " + token + "\n");
            w.flush();
            String reply = in.readLine();
            if (!"OK".equals(reply)) throw new IOException("login refused: " + reply);
            socket = s;
            writer = w;
            setStatus(TIMConnectStatus.ONLINE);
            Thread reader = new Thread(() -> read(s, in), "TIMClient-" + account);
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            setStatus(TIMConnectStatus.OFFLINE);
        }
    }

    /** Reads deliveries until the connection ends; lines already waiting go out as one batch. */
    private void read(Socket s, BufferedReader in) {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                List<TIMMessage> batch = new ArrayList<>();
                addMessage(batch, line);
                while (in.ready() && (line = in.readLine()) != null) addMessage(batch, line);
                if (!batch.isEmpty()) {
                    mainHandler.post(() -> {
                        for (TIMMessageListener l : messageListeners) l.onMessages(batch);
                    });
                }
            }
        } catch (IOException ignored) {
        }
        if (socket != s) return;
        close();
        setStatus(TIMConnectStatus.OFFLINE);
        // The connection dropped without logout: try once more.
        if (wanted && !worker.isShutdown()) worker.execute(this::connect);
    }

    private static void addMessage(List<TIMMessage> batch, String line) {
        String[] p = line.split(" ");
        if (p.length != 5 || !"MSG".equals(p[0])) return;
        try {
            batch.add(new TIMMessage(p[1], Base64.decode(p[4], Base64.NO_WRAP)));
        } catch (IllegalArgumentException ignored) {
        }
    }

    private void close() {
        Socket s = socket;
        socket = null;
        writer = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void setStatus(TIMConnectStatus newStatus) {
        if (status == newStatus) return;
        status = newStatus;
        TIMOnlineStatusResult result = new TIMOnlineStatusResult(newStatus);
        List<TIMOnlineStatusListener> listeners = new ArrayList<>(statusListeners);
        mainHandler.post(() -> {
            for (TIMOnlineStatusListener l : listeners) l.statusChange(result);
        });
    }
}
