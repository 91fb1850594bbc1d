// Part of the small stand-in for the clinic platform server (a test replacement, not the real server):
// reads one request's parameters and uploaded files.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parameters from the query string and from an url-encoded or multipart body; files from a multipart body. */
final class HttpForm {
    record Upload(String field, String fileName, byte[] bytes) {}

    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();

    static HttpForm parse(HttpExchange ex) throws IOException {
        HttpForm form = new HttpForm();
        form.decode(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            form.multipart(body, boundary.group(1));
        } else {
            form.decode(new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The trimmed value, "" when absent. */
    String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    private void decode(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int next = indexOf(body, delimiter, start);
            int content = indexOf(body, headEnd, start);
            if (next < 0 || content < 0 || content > next) break;
            String head = new String(body, start, content - start, StandardCharsets.UTF_8);
            byte[] bytes = Arrays.copyOfRange(body, content + headEnd.length, Math.max(content + headEnd.length, next - 2));
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (fileName == null) {
                params.putIfAbsent(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.add(new Upload(name, fileName, bytes));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
