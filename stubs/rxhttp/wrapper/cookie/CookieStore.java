// Stands in for RxHttp's persistent cookie jar (rxhttp.wrapper.cookie.CookieStore): the cookies
// of each host are kept in one file in the given folder.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Saving merges the host's stored cookies with the new ones, each new cookie replacing any stored
 * one of the same name, and writes back only unexpired cookies. Loading rereads that file and
 * returns unexpired cookies matching the url.
 */
public class CookieStore implements CookieJar {

    private final File directory;

    public CookieStore(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : read(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        kept.addAll(cookies);
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : kept) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                lines.add(cookie.toString());
            }
        }
        try {
            directory.mkdirs();
            Files.write(new File(directory, url.host()).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        File file = new File(directory, url.host());
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    Cookie cookie = Cookie.parse(url, line);
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cookies;
    }
}
