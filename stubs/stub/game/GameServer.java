/*
 * GameServer: a plain stand-in for the race game's server (not the real server, and not the app), for the
 * basics module's racing screens. A TCP server on 127.0.0.1 at a free port; messages are JSON texts, one a
 * line: requests {"command":n,"data":"<text>"}, replies {"command":n,"resultCode":code,"content":"<text>"}.
 * It keeps who is on line, pairs two players who ask for a match in the same race group (or a room made by
 * one and joined by the other), hands both the same questions (seeded from race.json beside this file),
 * scores each answer (seconds left x 10 when right) and tells each player the other's answer once both have
 * answered. start() returns the port; install(port) points the app's game address
 * (TwitterRestClient.gameIP / gamePort) at it.
 */
package stub.game;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GameServer {
    static final int OK = 200, OPPONENT_NOT_END = 208;
    private static final Gson GSON = new Gson();
    private static ServerSocket server;
    private static JsonArray questions;
    /** Player id -> its connection. */
    static final Map<Integer, Session> ONLINE = new LinkedHashMap<>();
    /** Race group -> the player waiting for a match there. */
    static final Map<String, Session> POOL = new HashMap<>();
    static final Map<String, Room> ROOMS = new HashMap<>();

    private GameServer() {
    }

    static final class Room {
        final String id = UUID.randomUUID().toString();
        final String raceGroup;
        final List<Session> players = new ArrayList<>();
        /** question index -> player id -> [answer, points] */
        final Map<Integer, Map<Integer, Object[]>> answers = new HashMap<>();

        Room(String raceGroup) {
            this.raceGroup = raceGroup;
        }

        Session other(Session s) {
            for (Session p : players) if (p.id() != s.id()) return p;
            return null;
        }
    }

    static final class Session {
        final Socket socket;
        JsonObject player = new JsonObject();
        Room room;

        Session(Socket socket) {
            this.socket = socket;
        }

        int id() {
            return player.has("id") ? player.get("id").getAsInt() : -1;
        }

        synchronized void send(int command, int code, String content) {
            JsonObject o = new JsonObject();
            o.addProperty("command", command);
            o.addProperty("resultCode", code);
            o.addProperty("content", content);
            try {
                OutputStream out = socket.getOutputStream();
                out.write((o + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException gone) {
                // the player left
            }
        }
    }

    /** Starts the stand-in on 127.0.0.1 at a free port; returns the port. */
    public static synchronized int start() {
        stop();
        try (InputStream in = GameServer.class.getResourceAsStream("race.json") != null ? GameServer.class.getResourceAsStream("race.json")
                : new java.io.FileInputStream("stubs/stub/game/race.json")) {
            questions = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("questions");
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("game stand-in did not start", e);
        }
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket c = s.accept();
                    Thread r = new Thread(() -> serve(new Session(c)), "game-player");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "game-server");
        t.setDaemon(true);
        t.start();
        return s.getLocalPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // already closed
            }
            server = null;
        }
        ONLINE.clear();
        POOL.clear();
        ROOMS.clear();
    }

    /** The port it listens on, or -1. */
    public static synchronized int port() {
        return server == null ? -1 : server.getLocalPort();
    }

    /** Whether the player with this id is connected and known. */
    public static synchronized boolean online(int id) {
        return ONLINE.containsKey(id);
    }

    /** Points the basics module's game address at 127.0.0.1:port, where that class is on the class path. */
    public static void install(int port) {
        try {
            Class<?> c = Class.forName("com.xy.basics.annex.TwitterRestClient", true, GameServer.class.getClassLoader());
            c.getField("gameIP").set(null, "127.0.0.1");
            c.getField("gamePort").set(null, port);
        } catch (ReflectiveOperationException | LinkageError absent) {
            // not on the class path here
        }
    }

    /** Runs the stand-in by itself and prints its port. */
    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    static void serve(Session s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                JsonObject req = JsonParser.parseString(line).getAsJsonObject();
                String data = req.has("data") && !req.get("data").isJsonNull() ? req.get("data").getAsString() : "";
                synchronized (GameServer.class) {
                    handle(s, req.get("command").getAsInt(), data);
                }
            }
        } catch (IOException | RuntimeException gone) {
            // the player left or sent what is not a request
        } finally {
            synchronized (GameServer.class) {
                if (ONLINE.get(s.id()) == s) ONLINE.remove(s.id());
                POOL.values().remove(s);
            }
        }
    }

    static JsonObject json(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static void handle(Session s, int command, String data) {
        switch (command) {
            case 0: // CONNECTION: who this is
            case 7: { // RECONNECTION: who, and the room to go back to
                JsonObject p = json(data);
                if (p.has("id")) {
                    s.player = p;
                    ONLINE.put(s.id(), s);
                }
                if (command == 7) {
                    Room r = ROOMS.get(str(p, "roomId"));
                    if (r != null) {
                        r.players.removeIf(x -> x.id() == s.id());
                        r.players.add(s);
                        s.room = r;
                        Session o = r.other(s);
                        if (o != null) o.send(8, OK, "");
                    }
                }
                s.send(command, OK, "SUCCESS");
                break;
            }
            case 16: { // ONLINE_FRIENDS
                JsonArray a = new JsonArray();
                for (Session o : ONLINE.values()) {
                    if (o == s) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("studentId", o.id());
                    f.addProperty("name", str(o.player, "name"));
                    f.addProperty("schoolName", str(o.player, "schoolName"));
                    f.addProperty("dan", str(o.player, "dan"));
                    f.addProperty("ossHead", str(o.player, "headImage"));
                    f.addProperty("playing", o.room != null ? 1 : 0);
                    a.add(f);
                }
                s.send(16, OK, a.toString());
                break;
            }
            case 1: { // MATE
                JsonObject m = json(data);
                String group = m.has("raceGroup") ? str(m, "raceGroup") : str(m, "raceGroupId");
                Session o = POOL.get(group);
                if (o != null && o != s && o.id() != s.id() && !o.socket.isClosed()) {
                    POOL.remove(group);
                    Room r = room(group, o, s);
                    o.send(2, OK, r.other(o).player.toString());
                    s.send(2, OK, r.other(s).player.toString());
                } else {
                    POOL.put(group, s);
                    s.send(1, OK, "");
                }
                break;
            }
            case 3: // EXIT_MATE_POOL
                POOL.values().remove(s);
                s.send(3, OK, "");
                break;
            case 12: { // CREATE_ROOM: the other one joins with INVITATION
                Room r = room(str(json(data), "raceGroup"), s);
                s.send(12, OK, r.id);
                break;
            }
            case 13: { // INVITATION "<roomId>"
                Room r = ROOMS.get(data.trim());
                if (r == null || r.players.size() != 1) {
                    s.send(13, 207, "");
                    break;
                }
                Session o = r.players.get(0);
                join(r, s);
                o.send(13, OK, s.player.toString());
                s.send(13, OK, o.player.toString());
                break;
            }
            case 4: { // QUESTIONS: the room's five
                Room r = s.room;
                if (r == null) {
                    s.send(4, 211, "");
                    break;
                }
                s.send(4, OK, pick(r).toString());
                break;
            }
            case 5: { // QUESTION_ANSWER
                Room r = s.room;
                if (r == null) break;
                JsonObject qa = json(data);
                int index = qa.has("index") ? qa.get("index").getAsInt() : 0;
                boolean right = qa.has("correct") && qa.get("correct").getAsBoolean();
                int points = right ? Math.max(0, qa.has("seconds") ? qa.get("seconds").getAsInt() : 0) * 10 : 0;
                Map<Integer, Object[]> round = r.answers.computeIfAbsent(index, k -> new HashMap<>());
                round.put(s.id(), new Object[]{str(qa, "answer"), points});
                Session o = r.other(s);
                if (o != null && round.containsKey(o.id())) {
                    o.send(5, OK, score(index, round.get(s.id()), round.get(o.id())));
                    s.send(5, OK, score(index, round.get(o.id()), round.get(s.id())));
                } else {
                    s.send(5, OPPONENT_NOT_END, score(index, new Object[]{"", 0}, round.get(s.id())));
                }
                break;
            }
            case 10: { // OPPONENT_IS_ONLINE "<questionIndex>"
                Room r = s.room;
                if (r == null) break;
                Session o = r.other(s);
                int index = Integer.parseInt(data.trim());
                Map<Integer, Object[]> round = r.answers.getOrDefault(index, new HashMap<>());
                if (o == null || o.socket.isClosed()) {
                    s.send(5, OK, "");
                } else if (round.containsKey(o.id())) {
                    Object[] mine = round.getOrDefault(s.id(), new Object[]{"", 0});
                    s.send(10, OK, score(index, round.get(o.id()), mine));
                }
                break;
            }
            case 9: { // SYNCHRONIZE_QUESTION: handed to the one who came back
                Room r = s.room;
                Session o = r == null ? null : r.other(s);
                if (o != null) o.send(9, OK, data);
                break;
            }
            case 6: // GAME_OVER
                s.send(6, OK, "");
                break;
            case 14: // REMOVE_ROOM
            case 15: { // EXIT_GAME
                Room r = s.room;
                if (r != null) {
                    r.players.remove(s);
                    if (r.players.isEmpty()) ROOMS.remove(r.id);
                    s.room = null;
                }
                POOL.values().remove(s);
                s.send(command, OK, "");
                break;
            }
            case 11: // HEART
                s.send(11, OK, "");
                break;
            default:
                s.send(command, 404, "");
        }
    }

    static Room room(String group, Session... players) {
        Room r = new Room(group);
        ROOMS.put(r.id, r);
        for (Session p : players) join(r, p);
        return r;
    }

    static void join(Room r, Session p) {
        r.players.add(p);
        p.room = r;
        p.player.addProperty("roomId", r.id);
        try {
            p.player.addProperty("raceGroupId", Integer.parseInt(r.raceGroup));
        } catch (NumberFormatException notNumber) {
            // a group given by name
        }
    }

    /** Five questions, the same for both players of a room (chosen by the room's id). */
    static JsonArray pick(Room r) {
        JsonArray a = new JsonArray();
        int start = Math.abs(r.id.hashCode()) % questions.size();
        for (int i = 0; i < Math.min(5, questions.size()); i++) a.add(questions.get((start + i) % questions.size()));
        return a;
    }

    /** What one player learns of a round: the other's answer and points, and its own points. */
    static String score(int index, Object[] other, Object[] own) {
        JsonObject o = new JsonObject();
        o.addProperty("answer", (String) other[0]);
        o.addProperty("questionIndex", index);
        o.addProperty("score", (Integer) own[1]);
        o.addProperty("rivalScore", (Integer) other[1]);
        return GSON.toJson(o);
    }
}
