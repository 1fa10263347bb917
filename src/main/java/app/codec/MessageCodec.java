package app.codec;

import java.io.IOException;

import app.io.DataSink;
import okhttp3.h0_2;
import okhttp3.internal.connection.l_2;
import okhttp3.m0_2;

/** Writes requests and reads responses on one connection. */
public interface MessageCodec {
    l_2 getConnection();

    DataSink openRequestBody(h0_2 request, long contentLength);

    m0_2 readHeaders(boolean expectContinue) throws IOException;
}
