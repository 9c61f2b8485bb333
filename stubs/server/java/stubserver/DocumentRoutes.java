/*
 * Serves the document endpoints from the store's sharedDocs, approvals and orgApprovals lists, and
 * builds every file body on request. The shared-document listings sort their documents and hand
 * them to page, which slices a 1-based page. For each document, page picks as segment the first
 * sentence that holds the keyword, or else the first sentence, and reports filesize as the length
 * of the PDF that pdf would build. Downloads go through file, which returns pdf output for names
 * ending in .pdf and UTF-8 title-plus-text otherwise. A sitepdf download also adds one to that
 * document's views.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.str;

/**
 * Documents (documents.json): the shared documents (newest, most viewed, keyword search, 1-based
 * pages) and the approval documents (suggestions, search by area, words and years, 10 from
 * startNum), with their files. Files are made on request: a PDF with one page per sentence of the
 * document's text, or UTF-8 text for other names. Each download of a shared document is a view.
 */
class DocumentRoutes {

    private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject d) -> str(d, "date")).reversed();

    static void register(StubServer s) {
        Store st = s.store();

        s.on("GET", ".*/zyk/app/show(New|Hot)View/(\\d+)/(\\d+)", ex -> {
            List<JsonObject> docs = objects(st.list("sharedDocs"));
            docs.sort("Hot".equals(ex.path(1))
                    ? Comparator.comparingInt((JsonObject d) -> -d.get("views").getAsInt()).thenComparing(NEWEST) : NEWEST);
            return page(docs, ex.path(2), ex.path(3), "");
        });

        // Documents whose name or text holds the keyword, newest first.
        s.on("GET", ".*/zyk/app/keywordsearch/(.+)/(\\d+)/(\\d+)", ex -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject d : objects(st.list("sharedDocs"))) {
                if (str(d, "filename").contains(ex.path(1)) || str(d, "text").contains(ex.path(1))) {
                    hits.add(d);
                }
            }
            hits.sort(NEWEST);
            return page(hits, ex.path(2), ex.path(3), ex.path(1));
        });

        s.on("GET", ".*/sitepdf/(.+)", ex -> {
            for (JsonObject d : objects(st.list("sharedDocs"))) {
                if (pdfPath(d).equals(ex.path(1))) {
                    d.addProperty("views", d.get("views").getAsInt() + 1);
                    return file(ex, ex.path(1), str(d, "filename"), str(d, "text"));
                }
            }
            ex.status(404);
            return "no such file";
        });

        // Words for what is typed: document-number series ("示编") and bodies of the user's areas.
        s.on("POST", ".*/api/solr/searchInfo/suggest/org/", ex -> {
            String word = ex.jsonString("queryWord");
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject a : approvals(st, ex.jsonString("areaIds"))) {
                String series = str(a, "appNumStr").substring(0, str(a, "appNumStr").indexOf('〔'));
                for (String w : new String[]{series, str(a, "payOrgName")}) {
                    if (words.size() < 10 && w.contains(word)) {
                        words.add(w);
                    }
                }
            }
            return reply(StubServer.GSON.toJsonTree(words));
        });

        // Approvals of the areas whose name, number or body holds the word, dated within the
        // bounds ("*": open), newest first; 10 from startNum, with the word marked in the name.
        s.on("POST", ".*/api/solr/searchInfo/orgApproval/", ex -> {
            JsonObject q = ex.json();
            String word = str(q, "queryWord") == null ? "" : str(q, "queryWord");
            String begin = str(q, "beginDateStr"), end = str(q, "endDateStr");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : approvals(st, str(q, "areaIds"))) {
                String date = str(a, "appDate");
                boolean words = (str(a, "appName") + str(a, "appNumStr") + str(a, "payOrgName")).contains(word);
                if (words && ("*".equals(begin) || date.compareTo(begin) >= 0) && ("*".equals(end) || date.compareTo(end) <= 0)) {
                    hits.add(a);
                }
            }
            hits.sort(Comparator.comparing((JsonObject a) -> str(a, "appDate")).reversed());
            JsonArray rows = new JsonArray();
            int start = q.has("startNum") ? q.get("startNum").getAsInt() : 0;
            for (JsonObject a : hits.subList(Math.min(start, hits.size()), Math.min(start + 10, hits.size()))) {
                JsonObject row = a.deepCopy();
                row.addProperty("appDateStr", str(row, "appDate"));
                row.remove("appDate");
                if (!word.isEmpty()) {
                    row.addProperty("appName", str(a, "appName").replace(word, "<font color='red'>" + word + "</font>"));
                }
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("numFound", hits.size());
            result.add("searchedResult", rows);
            return reply(result);
        });

        // A file by id: an approval document's (documents.json), or one of an organisation's
        // approval files (orgs.json).
        s.on("GET", ".*/api/z/file/download/([^/]+)", ex -> {
            JsonObject a = st.find("approvals", "fileId", ex.path(1));
            if (a == null) {
                for (JsonObject approval : objects(st.list("orgApprovals"))) {
                    for (JsonObject f : objects(approval.getAsJsonArray("filelist"))) {
                        if (ex.path(1).equals(str(f, "id"))) {
                            return file(ex, str(f, "fileName"), str(approval, "name"), str(approval, "appNum") + "。" + str(approval, "remarks"));
                        }
                    }
                }
                ex.status(404);
                return "no such file";
            }
            String remarks = a.has("remarks") ? str(a, "remarks") : str(a, "simpleAppRemarks");
            return file(ex, str(a, "fileName"), str(a, "appName"), str(a, "appNumStr") + "。" + remarks);
        });
    }

    private static List<JsonObject> approvals(Store st, String areaIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : objects(st.list("approvals"))) {
            if (areaIds == null || areaIds.isEmpty() || ("," + areaIds + ",").contains("," + str(a, "areaId") + ",")) {
                list.add(a);
            }
        }
        return list;
    }

    private static JsonObject reply(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1000");
        body.addProperty("msg", "成功");
        body.add("result", result);
        return body;
    }

    private static JsonArray page(List<JsonObject> docs, String page, String size, String keyword) {
        int n = Integer.parseInt(size), from = (Integer.parseInt(page) - 1) * n;
        JsonArray out = new JsonArray();
        for (JsonObject d : docs.subList(Math.min(from, docs.size()), Math.min(from + n, docs.size()))) {
            String segment = str(d, "text").split("(?<=。)")[0];
            for (String sentence : str(d, "text").split("(?<=。)")) {
                if (!keyword.isEmpty() && sentence.contains(keyword)) {
                    segment = sentence;
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("fileid", str(d, "fileid"));
            o.addProperty("filename", str(d, "filename"));
            o.addProperty("geoname", str(d, "geoname"));
            o.addProperty("sendfiledate", LocalDate.parse(str(d, "date")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            o.addProperty("filesize", String.valueOf(pdf(str(d, "filename"), str(d, "text")).length));
            o.addProperty("filepath", pdfPath(d));
            o.addProperty("filepathPdf", pdfPath(d));
            o.addProperty("segment", segment);
            out.add(o);
        }
        return out;
    }

    private static String pdfPath(JsonObject d) {
        return "zl/" + str(d, "fileid") + ".pdf";
    }

    private static Object file(Exchange ex, String name, String title, String text) {
        if (name.endsWith(".pdf")) {
            ex.contentType("application/pdf");
            return pdf(title, text);
        }
        ex.contentType("text/plain; charset=utf-8");
        return (title + "\n" + text + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A PDF in Adobe's standard Chinese font (STSong-Light): the title and one sentence per page. */
    static byte[] pdf(String title, String text) {
        List<String> objs = new ArrayList<>();
        objs.add("<</Type/Catalog/Pages 2 0 R>>");
        objs.add("");
        objs.add("<</Type/Font/Subtype/Type0/BaseFont/STSong-Light/Encoding/UniGB-UCS2-H/DescendantFonts[4 0 R]>>");
        objs.add("<</Type/Font/Subtype/CIDFontType0/BaseFont/STSong-Light/CIDSystemInfo<</Registry(Adobe)/Ordering(GB1)/Supplement 2>>/FontDescriptor 5 0 R>>");
        objs.add("<</Type/FontDescriptor/FontName/STSong-Light/Flags 6/FontBBox[0 -200 1000 900]/ItalicAngle 0/Ascent 880/Descent -120/CapHeight 880/StemV 80>>");
        StringBuilder kids = new StringBuilder();
        for (String sentence : text.split("(?<=。)")) {
            kids.append(objs.size() + 1).append(" 0 R ");
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents " + (objs.size() + 2) + " 0 R>>");
            String content = "BT /F1 18 Tf 56 770 Td <" + hex(title) + "> Tj /F1 14 Tf 0 -40 Td <" + hex(sentence) + "> Tj ET";
            objs.add("<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream");
        }
        // Objects 1 to 5 are fixed, and each sentence adds a page and its content stream, so three
        // sentences give 11 objects, pages 6, 8 and 10, and Count (11 - 5) / 2 = 3. The Pages
        // object is filled in only here because its kid list is known only after the loop.
        objs.set(1, "<</Type/Pages/Kids[" + kids + "]/Count " + (objs.size() - 5) / 2 + ">>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        // UTF-16BE bytes written as hex give the two-byte codes that the UniGB-UCS2-H encoding
        // reads.
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

}
