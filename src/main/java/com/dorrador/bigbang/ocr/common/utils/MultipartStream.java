package com.dorrador.bigbang.ocr.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.MultipartReader;
import okio.Okio;

/**
 * Reads a multipart body part by part: skipPreamble moves to the first part, readHeaders gives
 * that part's header block ("Name: value" lines ending in CRLF, then an empty line), readBodyData
 * copies its body, and readBoundary moves to the next part. Both moves answer false once no part
 * is left. The boundary is given without the leading dashes.
 */
public class MultipartStream {
    private final MultipartReader reader;
    private MultipartReader.Part part;

    public MultipartStream(InputStream input, byte[] boundary) throws IOException {
        this.reader = new MultipartReader(Okio.buffer(Okio.source(input)),
                new String(boundary, StandardCharsets.ISO_8859_1));
    }

    public boolean skipPreamble() throws IOException {
        return readBoundary();
    }

    public String readHeaders() {
        StringBuilder sb = new StringBuilder();
        Headers headers = part.headers();
        for (int i = 0; i < headers.size(); i++) {
            sb.append(headers.name(i)).append(": ").append(headers.value(i)).append("\r\n");
        }
        return sb.append("\r\n").toString();
    }

    public int readBodyData(OutputStream output) throws IOException {
        return (int) part.body().readAll(Okio.sink(output));
    }

    public boolean readBoundary() throws IOException {
        part = reader.nextPart();
        return part != null;
    }
}
