package com.lanrovio.ewallet.utils.cardreader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.lanrovio.ewallet.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A USB smart-card reader (CCID class) attached to the device. readerDeviceList is null when no
 * reader is attached. DeviceHasPermission holds intCR_Permission_Allow once the user allowed the
 * app to use the reader, and 0 before. Card states: 1 no card, 2 card present, 6 card powered.
 */
public class CardReader {

    public static int DeviceHasPermission = 0;
    private static final String ACTION_USB_PERMISSION = "com.lanrovio.ewallet.USB_PERMISSION";
    private static final int TIMEOUT = 5000;

    public List<UsbDevice> readerDeviceList;
    private final Context context;
    private final UsbManager usbManager;
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbEndpoint endpointIn, endpointOut;
    private byte sequence = 0;

    /** readerIndex picks one of the attached readers; -1 takes the first. */
    public CardReader(Context context, int readerIndex) {
        this.context = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<UsbDevice> readers = new ArrayList<>();
        if (usbManager != null) {
            for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                if (findInterface(usbDevice) != null) readers.add(usbDevice);
            }
        }
        if (!readers.isEmpty()) {
            readerDeviceList = readers;
            device = readers.get(readerIndex >= 0 && readerIndex < readers.size() ? readerIndex : 0);
            setPermission(usbManager.hasPermission(device));
        }
    }

    private void setPermission(boolean allowed) {
        DeviceHasPermission = allowed ? context.getResources().getInteger(R.integer.intCR_Permission_Allow) : 0;
    }

    private static UsbInterface findInterface(UsbDevice usbDevice) {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CSCID) return usbDevice.getInterface(i);
        }
        return null;
    }

    /** Asks the user for the reader without permission yet; with permission, opens it. */
    public void openReader() {
        if (device == null) return;
        if (!usbManager.hasPermission(device)) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    c.unregisterReceiver(this);
                    setPermission(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
                }
            }, new IntentFilter(ACTION_USB_PERMISSION));
            usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), 0));
            return;
        }
        setPermission(true);
        if (connection != null) return;
        UsbInterface usbInterface = findInterface(device);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) endpointIn = endpoint;
            else endpointOut = endpoint;
        }
        connection = usbManager.openDevice(device);
        if (connection != null) connection.claimInterface(usbInterface, true);
    }

    /** Powers the card; returns its answer to reset, or null without a card or reader. */
    public byte[] connectToCard() {
        openReader();
        return command(0x62, new byte[0], 0x01);
    }

    /** An answer to reset starts with 3B (direct) or 3F (inverse convention). */
    public boolean checkCard(byte[] atr) {
        return atr != null && atr.length >= 2 && (atr[0] == 0x3B || atr[0] == 0x3F);
    }

    public int getState() {
        byte[] reply = exchange(0x65, new byte[0], 0);
        if (reply == null) return 0;
        switch (reply[7] & 0x03) {
            case 0: return 6;
            case 1: return 2;
            default: return 1;
        }
    }

    public void unpowerCard() {
        exchange(0x63, new byte[0], 0);
    }

    /** Sends one APDU to the powered card and returns its response, status word last. */
    public byte[] transmit(byte[] apdu) {
        return command(0x6F, apdu, 0);
    }

    /** The data of the reply, or null on a failed command. */
    private byte[] command(int type, byte[] data, int param) {
        byte[] reply = exchange(type, data, param);
        if (reply == null || (reply[7] & 0xC0) != 0) return null;
        return Arrays.copyOfRange(reply, 10, reply.length);
    }

    /** One CCID message to slot 0 and its reply (10-byte header, then data). */
    private synchronized byte[] exchange(int type, byte[] data, int param) {
        if (connection == null || endpointIn == null || endpointOut == null) return null;
        byte[] message = new byte[10 + data.length];
        message[0] = (byte) type;
        message[1] = (byte) data.length;
        message[2] = (byte) (data.length >> 8);
        message[6] = sequence++;
        message[7] = (byte) param;
        System.arraycopy(data, 0, message, 10, data.length);
        if (connection.bulkTransfer(endpointOut, message, message.length, TIMEOUT) != message.length) return null;
        while (true) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[Math.max(64, endpointIn.getMaxPacketSize())];
            int length = -1;
            do {
                int n = connection.bulkTransfer(endpointIn, buffer, buffer.length, TIMEOUT);
                if (n <= 0) return null;
                reply.write(buffer, 0, n);
                byte[] head = reply.toByteArray();
                if (head.length >= 10) length = 10 + ((head[1] & 0xFF) | (head[2] & 0xFF) << 8);
                if (n < buffer.length) break;
            } while (length < 0 || reply.size() < length);
            byte[] result = reply.toByteArray();
            if (result.length < 10) return null;
            // The reader asks for more time while the card works.
            if ((result[7] & 0xC0) != 0x80) return result;
        }
    }
}
