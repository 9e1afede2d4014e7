package com.lanrovio.ewallet.utils.cardreader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a MyKad's national registration application (JPN) through a CardReader: the card's file
 * JPN-1-1 holds the name at 0xE9 (40 bytes) and the IC number at 0x111 (13 bytes), read in pieces
 * of up to 0xFF bytes with the card's set-length, select-info and read-info commands.
 */
public class MyKad {

    private static final byte[] SELECT_JPN = {0x00, (byte) 0xA4, 0x04, 0x00, 0x0A,
            (byte) 0xA0, 0x00, 0x00, 0x00, 0x74, 0x4A, 0x50, 0x4E, 0x00, 0x10};
    private static final int FILE_JPN_1_1 = 1;
    private static final int NAME_OFFSET = 0xE9, NAME_LENGTH = 0x28;
    private static final int NRIC_OFFSET = 0x111, NRIC_LENGTH = 0x0D;

    private final CardReader cardReader;

    public MyKad(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    /** True when the card accepts the JPN application (status 90 00 or 61 xx). */
    public boolean selectApplicationJPN() {
        byte[] reply = cardReader.transmit(SELECT_JPN);
        if (reply == null || reply.length < 2) return false;
        int sw1 = reply[reply.length - 2] & 0xFF, sw2 = reply[reply.length - 1] & 0xFF;
        return sw1 == 0x61 || (sw1 == 0x90 && sw2 == 0x00);
    }

    public MyKad_Data GetMyKadDetail() {
        MyKad_Data data = new MyKad_Data();
        data.name = readText(NAME_OFFSET, NAME_LENGTH);
        data.nric = readText(NRIC_OFFSET, NRIC_LENGTH);
        return data;
    }

    private String readText(int offset, int length) {
        byte[] bytes = read(FILE_JPN_1_1, offset, length);
        return bytes == null ? "" : new String(bytes, StandardCharsets.US_ASCII).replace('\0', ' ').trim();
    }

    /** The file's bytes, or null when the card refuses a command. */
    private byte[] read(int file, int offset, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (length > 0) {
            int part = Math.min(length, 0xFF);
            byte[] setLength = {(byte) 0xC8, 0x32, 0x00, 0x00, 0x05, 0x08, 0x00, 0x00, (byte) part, 0x00};
            byte[] selectInfo = {(byte) 0xCC, 0x00, 0x00, 0x00, 0x08, (byte) file, 0x00, 0x01, 0x00,
                    (byte) offset, (byte) (offset >> 8), (byte) part, 0x00};
            byte[] readInfo = {(byte) 0xCC, 0x06, 0x00, 0x00, (byte) part};
            if (!ok(cardReader.transmit(setLength)) || !ok(cardReader.transmit(selectInfo))) return null;
            byte[] reply = cardReader.transmit(readInfo);
            if (!ok(reply)) return null;
            out.write(reply, 0, reply.length - 2);
            offset += part;
            length -= part;
        }
        return out.toByteArray();
    }

    private static boolean ok(byte[] reply) {
        if (reply == null || reply.length < 2) return false;
        int sw1 = reply[reply.length - 2] & 0xFF;
        return sw1 == 0x90 || sw1 == 0x91 || sw1 == 0x61;
    }
}
