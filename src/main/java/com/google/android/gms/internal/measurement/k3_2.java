package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

// R8-merged base class; l(path) reads the signer certificate chains of an APK (JAR signature).
public class k3_2 {
    public static X509Certificate[][] l(String path) throws IOException {
        try (JarFile jar = new JarFile(path)) {
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            if (entry == null) throw new IOException("No AndroidManifest.xml in " + path);
            try (InputStream in = jar.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                }
            }
            Certificate[] certs = entry.getCertificates();
            if (certs == null) return new X509Certificate[0][];
            return new X509Certificate[][]{Arrays.copyOf(certs, certs.length, X509Certificate[].class)};
        }
    }
}
