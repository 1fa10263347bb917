/*
 * Serves two unrelated jobs: as a PreferenceDataStore it sends every typed put to
 * MmkvStore.encode, value first and key second, and reads each type from MmkvStore's MMKV instance
 * with the caller's default; the static l reads the certificates that signed an APK's
 * AndroidManifest.xml entry.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

// R8-merged base class: MmkvStore's PreferenceDataStore (reads and writes through MMKV); l(path) reads an APK's signer certificate chains.
public class k3_2 extends androidx.preference.PreferenceDataStore {
    @Override public void putString(String key, String value) { app.config.MmkvStore.encode(value, key); }
    @Override public String getString(String key, String def) { return app.config.MmkvStore.getMmkv().decodeString(key, def); }
    @Override public void putInt(String key, int value) { app.config.MmkvStore.encode(value, key); }
    @Override public int getInt(String key, int def) { return app.config.MmkvStore.getMmkv().decodeInt(key, def); }
    @Override public void putLong(String key, long value) { app.config.MmkvStore.encode(value, key); }
    @Override public long getLong(String key, long def) { return app.config.MmkvStore.getMmkv().decodeLong(key, def); }
    @Override public void putFloat(String key, float value) { app.config.MmkvStore.encode(value, key); }
    @Override public float getFloat(String key, float def) { return app.config.MmkvStore.getMmkv().decodeFloat(key, def); }
    @Override public void putBoolean(String key, boolean value) { app.config.MmkvStore.encode(value, key); }
    @Override public boolean getBoolean(String key, boolean def) { return app.config.MmkvStore.getMmkv().decodeBool(key, def); }

    public static X509Certificate[][] l(String path) throws IOException {
        // try-with-resources closes the jar and the stream even when an exception is thrown.
        try (JarFile jar = new JarFile(path)) {
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            if (entry == null) throw new IOException("No AndroidManifest.xml in " + path);
            try (InputStream in = jar.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                // The entry must be read to its end before getCertificates, which returns null
                // until the stream has been fully consumed and verified.
                while (in.read(buffer) != -1) {
                }
            }
            Certificate[] certs = entry.getCertificates();
            // An unsigned entry yields an empty outer array, not null.
            if (certs == null) return new X509Certificate[0][];
            // Every signer's certificates go into one inner array, so there is at most one chain;
            // copyOf throws ArrayStoreException if any certificate is not X.509.
            return new X509Certificate[][]{Arrays.copyOf(certs, certs.length, X509Certificate[].class)};
        }
    }
}
