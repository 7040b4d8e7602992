package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;
import static stubs.backend.LicenceEndpoints.empty;
import static stubs.backend.LicenceEndpoints.licence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The licence gateway's material upload: the catalogues a material is photographed for
 * (licence.uploads.catalogues, by area, catalogue type and keyword) and the picture upload, a multipart
 * body with the fields token, userId and catalogId and one "file" part per page. An upload from a signed-in
 * user for a known catalogue becomes a new material of that user in licence.materials.items (state "1",
 * signing; its files named after the material, with their sizes), answered with the material id and the
 * signing page of the catalogue's signing kind (licence.uploads.docSignUrl + material id).
 */
final class MaterialUploadEndpoints {
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private MaterialUploadEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/V1/catalog/getList", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : uploads(state).getAsJsonArray("catalogues")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("areaCode").getAsString().equals(call.param("areaCode")) && c.get("catalogType").getAsString().equals(call.param("catalogType"))
                        && (empty(call.param("keyword")) || c.get("catalogName").getAsString().contains(call.param("keyword")))) {
                    list.add(c);
                }
            }
            return answer("0", "", list);
        });
        b.route("/file/material/pictureUpload", (call, state) -> {
            Map<String, String> fields = new LinkedHashMap<>();
            List<Part> files = new ArrayList<>();
            if (!multipart(call, fields, files)) {
                return answer("-1", "请求格式错误", null);
            }
            JsonElement holder = licence(state).getAsJsonObject("sessions").get(String.valueOf(fields.get("token")));
            if (holder == null || empty(fields.get("userId"))) {
                return answer("-1", "用户未登录", null);
            }
            JsonObject catalogue = null;
            for (JsonElement e : uploads(state).getAsJsonArray("catalogues")) {
                if (e.getAsJsonObject().get("catalogId").getAsString().equals(fields.get("catalogId"))) {
                    catalogue = e.getAsJsonObject();
                }
            }
            if (catalogue == null) {
                return answer("-1", "材料目录不存在", null);
            }
            if (files.isEmpty()) {
                return answer("-1", "请上传材料图片", null);
            }
            JsonObject materials = LicenceMaterialEndpoints.materials(state);
            int n = uploads(state).get("count").getAsInt() + 1;
            uploads(state).addProperty("count", n);
            String id = "MU" + n;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject m = new JsonObject();
            m.addProperty("materialId", id);
            m.addProperty("userId", fields.get("userId"));
            m.addProperty("userName", holderName(state, holder.getAsString()));
            m.add("catalogId", catalogue.get("catalogId"));
            m.add("materialName", catalogue.get("catalogName"));
            m.add("materialType", catalogue.get("catalogType"));
            m.addProperty("state", "1");
            m.addProperty("stateKey", "签章中");
            m.addProperty("updateTime", today);
            m.addProperty("createTime", today);
            m.addProperty("materialPath", "https://gateway.example/material/view/" + id);
            JsonArray names = new JsonArray();
            JsonArray sizes = new JsonArray();
            for (Part f : files) {
                String name = f.filename == null ? "" : f.filename;
                names.add(id + "-" + (names.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
                sizes.add(f.data.length);
            }
            m.add("files", names);
            m.add("fileSizes", sizes);
            materials.getAsJsonArray("items").add(m);
            JsonObject data = new JsonObject();
            data.addProperty("materialId", id);
            data.addProperty("docSignUrl", uploads(state).get("docSignUrl").getAsString() + id);
            data.add("signType", catalogue.get("signType"));
            data.add("signModel", catalogue.get("signModel"));
            return answer("0", "", data);
        });
    }

    private static JsonObject uploads(JsonObject state) {
        return licence(state).getAsJsonObject("uploads");
    }

    private static String holderName(JsonObject state, String holderCode) {
        for (JsonObject l : LicenceEndpoints.licences(state, holderCode)) {
            if (l.has("holder")) {
                return l.get("holder").getAsString();
            }
        }
        return "";
    }

    /** One file part of a multipart body. */
    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /**
     * Splits a multipart/form-data body at its boundary: parts without a file name are form fields (UTF-8),
     * parts named "file" with a file name are files. False if the body is no multipart body.
     */
    private static boolean multipart(StubBackend.Call call, Map<String, String> fields, List<Part> files) {
        if (call.type == null || !call.type.startsWith("multipart/") || !call.type.contains("boundary=")) {
            return false;
        }
        String boundary = call.type.substring(call.type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(call.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        if (at < 0) {
            return false;
        }
        while (true) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                return true;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            int head = text.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                return false;
            }
            String disposition = "";
            for (String line : text.substring(start, head).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
            Map<String, String> params = new LinkedHashMap<>();
            Matcher matcher = PARAM.matcher(disposition);
            while (matcher.find()) {
                params.put(matcher.group(1), matcher.group(2));
            }
            byte[] data = Arrays.copyOfRange(call.raw, head + 4, next);
            if (params.containsKey("filename")) {
                if ("file".equals(params.get("name"))) {
                    files.add(new Part(params.get("filename"), data));
                }
            } else if (params.containsKey("name")) {
                fields.put(params.get("name"), new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }
}
