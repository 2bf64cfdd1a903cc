/*
 * Stand-in for the app's server: a small in-memory com.sun.net.httpserver program with the endpoints
 * the app calls. It replies {"code":0,"msg":"…","data":[…]}, another code with the reason, and 700
 * when a request that needs a user has no valid token. SMS codes are printed on its console.
 */
package com.privenia.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class AppServer {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int[] SIGN_COIN = {10, 20, 30, 40, 50, 60, 100};
    private static final int VIDEO_TIMES = 3;
    private static final int VIDEO_COIN = 50;

    // the SMS codes sent, by phone; each is checked once
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public volatile boolean ad = true;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> binds = new HashMap<>();
    private final HttpServer server;

    private static final class User {
        int id, coin, videos;
        String phone, password;
        LocalDate videoDay;
        final Set<LocalDate> signs = new HashSet<>();
    }

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String type = "text/html", text = "<h1>" + path + "</h1>";
        if (!path.startsWith("page/")) {
            Map<String, Object> reply = map("code", 0, "msg", "ok");
            try {
                reply.put("data", reply(path, params(exchange), tokens.get(exchange.getRequestHeaders().getFirst("Authorization")), reply));
            } catch (IllegalStateException | SecurityException failure) {
                reply = map("code", failure instanceof SecurityException ? 700 : 1, "msg", failure.getMessage(), "data", List.of());
            }
            type = "application/json";
            text = new Gson().toJson(reply);
        }
        byte[] bytes = text.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private List<Object> reply(String path, Map<String, String> p, User me, Map<String, Object> reply) {
        String phone = p.get("phone");
        LocalDate today = LocalDate.now();
        switch (path) {
            case "common/config":
                return List.of(map("user_agreement", url() + "page/agreement", "user_terms", url() + "page/terms",
                        "coin_name", "书豆", "is_ad", ad ? 1 : 0));
            case "common/sms_send":
                String code = String.format("%06d", new Random().nextInt(1000000));
                codes.put(p.get("mobile"), code);
                System.out.println("SMS code for " + p.get("mobile") + ": " + code);
                reply.put("msg", "验证码已发送");
                return List.of();
            case "pwd_login":
                User user = users.get(phone);
                check(user != null && user.password != null && user.password.equals(p.get("password")), "手机号或密码错误");
                return List.of(token(user));
            case "quick_login":
                checkCode(p);
                return List.of(token(user(phone)));
            case "register":
            case "reset_pwd":
                checkCode(p);
                boolean register = path.equals("register");
                check(users.containsKey(phone) != register, register ? "该手机号已注册" : "该手机号未注册");
                user(phone).password = p.get("password");
                reply.put("msg", register ? "注册成功" : "密码已重置");
                return List.of();
            case "login_by_third":
                User bound = binds.get(p.get("openid"));
                return List.of(bound == null ? map("unregistered", "1") : token(bound));
            case "bind_phone":
                checkCode(p);
                binds.put(p.get("openid"), user(phone));
                return List.of(token(user(phone)));
            case "user/base_info":
                String invite = url() + "page/invite" + (me == null ? "" : "?uid=" + me.id);
                return List.of(map("list", List.of(List.of(map("name", "邀请好友", "href", invite)))));
        }
        if (me == null) {
            throw new SecurityException("登录已失效，请重新登录");
        }
        if (!today.equals(me.videoDay)) {
            me.videoDay = today;
            me.videos = 0;
        }
        int weekday = today.getDayOfWeek().getValue() - 1;
        switch (path) {
            case "user_info":
                return List.of(map("id", me.id, "phone", me.phone, "coin", me.coin));
            case "welfare/sign":
                check(me.signs.add(today), "今日已签到");
                me.coin += SIGN_COIN[weekday];
                reply.put("msg", "签到成功");
                return List.of();
            case "ad/receive_coin":
                check(me.videos < VIDEO_TIMES, "今日观看次数达到上限");
                me.videos++;
                me.coin += VIDEO_COIN;
                return List.of(map("times", VIDEO_TIMES - me.videos));
            case "welfare/base_info":
                List<Object> signs = new ArrayList<>();
                for (int i = 0; i < WEEK.length; i++) {
                    signs.add(map("title", WEEK[i], "coin", SIGN_COIN[i]));
                }
                int left = VIDEO_TIMES - me.videos;
                return List.of(map("today_read_time", 0, "d", today.getDayOfMonth(), "w", WEEK[weekday],
                        "m", today.getMonthValue() + "月", "year", today.getYear(), "coin", me.coin,
                        "sign_total_coin", Arrays.stream(SIGN_COIN).sum(), "watch_video_times", left,
                        "watch_video_coin", VIDEO_COIN, "sign_config", signs,
                        "interact_config", List.of(map("title", "看视频领书豆", "coin", VIDEO_COIN, "times", left),
                                map("title", "邀请好友", "coin", 500, "times", 0)),
                        "daily_read_config", List.of(map("title", "阅读10分钟", "coin", 20), map("title", "阅读30分钟", "coin", 50))));
            default:
                throw new IllegalStateException("未知接口：" + path);
        }
    }

    // the user of that phone, made when there is none
    private User user(String phone) {
        return users.computeIfAbsent(phone, key -> {
            User user = new User();
            user.id = users.size() + 1;
            user.phone = key;
            return user;
        });
    }

    private Map<String, Object> token(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put("Bearer " + token, user);
        return map("token_type", "Bearer ", "access_token", token, "id", user.id, "unregistered", "0");
    }

    private void checkCode(Map<String, String> p) {
        String code = codes.remove(String.valueOf(p.get("phone")));
        check(code != null && code.equals(p.get("code")), "验证码错误");
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new IllegalStateException(msg);
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // the body's parameters, form-encoded or multipart
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        if (type.startsWith("multipart/")) {
            Matcher part = Pattern.compile("name=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--").matcher(body);
            while (part.find()) {
                params.put(part.group(1), part.group(2));
            }
            body = "";
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }
}
