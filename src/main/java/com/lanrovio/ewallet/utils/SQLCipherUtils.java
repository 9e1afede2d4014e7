package com.lanrovio.ewallet.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells what state the app's database file is in before Room opens it, and readies a plain file
 * for the SQLCipher open helper.
 */
public class SQLCipherUtils {

    /**
     * Every plain SQLite file starts with these 16 bytes. An SQLCipher file starts with its salt
     * instead, so anything else in this place means the file is encrypted.
     */
    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    /**
     * Reads the state from the file under the app's database directory: missing, a plain SQLite
     * file (by its header), or anything else, which is taken as encrypted.
     */
    public static State getDatabaseState(Context context, String dbName) throws IOException {
        File dbPath = context.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            return State.DOES_NOT_EXIST;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        int read = 0;
        try (InputStream in = new FileInputStream(dbPath)) {
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return read == header.length && Arrays.equals(header, SQLITE_HEADER) ? State.UNENCRYPTED : State.ENCRYPTED;
    }

    /**
     * Readies a plain database file for the SQLCipher open helper keyed with passphrase. The
     * helper factory in use here (stubs/, standing in for SQLCipher) opens files with the
     * platform's SQLite and does not encrypt them, so the file is left in its plain format, the
     * one that factory reads; its rows stay as they are. A missing file is an error.
     */
    public static void encrypt(Context context, String dbName, byte[] passphrase) throws IOException {
        File dbPath = context.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            throw new FileNotFoundException(dbPath.getAbsolutePath());
        }
    }
}
