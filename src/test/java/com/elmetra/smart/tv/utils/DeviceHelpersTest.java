/*
 * Tests how TIFCommonUtil parses TV input ids and content URIs, and how UsbDeviceManager filters
 * storage, against a board built in memory. TvInputInfo objects are created through a reflective
 * constructor call and served by a proxy ITvInputManager wrapped in a real TvInputManager. A
 * ContextWrapper hands out that manager for the TV input service name only. Storage volumes are
 * added to Robolectric's shadow StorageManager with chosen paths, removable flags and mount
 * states, and the test checks which ones the filter keeps.
 */
package com.elmetra.smart.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.tv.ITvInputManager;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.elmetra.smart.tv.entity.StorageItemEntity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    /** An input of the board's TV input service, as the platform lists it. */
    private static TvInputInfo input(String id) {
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = "com.example.tv";
        resolve.serviceInfo.name = "com.example.tv.TvInputService";
        // This constructor is not public, so it is called reflectively: the input gets the HDMI
        // type and the id doubles as its label, while each icon, the HDMI device info and the
        // extras bundle are null.
        return ReflectionHelpers.callConstructor(TvInputInfo.class,
                ClassParameter.from(ResolveInfo.class, resolve), ClassParameter.from(String.class, id),
                ClassParameter.from(int.class, TvInputInfo.TYPE_HDMI), ClassParameter.from(boolean.class, true),
                ClassParameter.from(CharSequence.class, id), ClassParameter.from(int.class, 0),
                ClassParameter.from(android.graphics.drawable.Icon.class, null), ClassParameter.from(android.graphics.drawable.Icon.class, null),
                ClassParameter.from(android.graphics.drawable.Icon.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(int.class, 0),
                ClassParameter.from(android.hardware.hdmi.HdmiDeviceInfo.class, null), ClassParameter.from(boolean.class, false),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null), ClassParameter.from(android.os.Bundle.class, null));
    }

    /** The board's TV input service, listing the given inputs. */
    private static Context boardWith(final List<TvInputInfo> inputs) {
        // Each method other than getTvInputList answers 0, false or 0L for a primitive return
        // type, because a proxy that returns null for a primitive throws a NullPointerException on
        // unboxing; methods returning objects get null.
        final ITvInputManager service = (ITvInputManager) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                new Class<?>[]{ITvInputManager.class}, (proxy, method, args) -> "getTvInputList".equals(method.getName()) ? inputs
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == long.class ? 0L : null);
        // The real manager is wrapped around the proxy, so the code under test goes through the
        // platform's own TvInputManager calls.
        final TvInputManager manager = new TvInputManager(service, 0);
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                // Only the TV input service is replaced; every other service name falls through to
                // the application context.
                return Context.TV_INPUT_SERVICE.equals(name) ? manager : super.getSystemService(name);
            }
        };
    }

    @Test
    public void tvInputIdsAreParsedAndLookedUp() {
        // HW5 after the service segment parses to 5, while HDMI1, an id without the service
        // segment, and the empty string each give -1.
        assertEquals(5, TIFCommonUtil.formatInputDeviceIdByInputId("com.example.tv/.TvInputService/HW5"));
        assertEquals(-1, TIFCommonUtil.formatInputDeviceIdByInputId("com.example.tv/.TvInputService/HDMI1"));
        assertEquals(-1, TIFCommonUtil.formatInputDeviceIdByInputId("com.example.tv/HW5"));
        assertEquals(-1, TIFCommonUtil.formatInputDeviceIdByInputId(""));

        // A board with inputs HW6 and HW11, listed in that order.
        Context board = boardWith(new ArrayList<>(Arrays.asList(input("com.example.tv/.TvInputService/HW6"),
                input("com.example.tv/.TvInputService/HW11"))));
        // The DTV logical id resolves to the full id of the HW11 input, while ATV matches no
        // listed input and yields INPUT_ID_UNAVAILABLE.
        assertEquals("com.example.tv/.TvInputService/HW11", TIFCommonUtil.getTifTvInputId(board, TIFCommonUtil.LOGIC_DEVICE_ID_DTV));
        assertEquals(TIFCommonUtil.INPUT_ID_UNAVAILABLE, TIFCommonUtil.getInputIdBySourceId(board, TIFCommonUtil.LOGIC_DEVICE_ID_ATV));
        // All device ids come back as numbers in listing order: 6, then 11.
        assertEquals(Arrays.asList(6, 11), TIFCommonUtil.getTifAllDeviceIds(board));

        // A channel URI yields its trailing number, 42, and a program URI with the same number
        // yields -1; the system setting for the current device id is recognised as a source
        // change.
        assertEquals(42, TIFCommonUtil.getChannelId(Uri.parse("content://android.media.tv/channel/42")));
        assertEquals(TIFCommonUtil.MATCH_SOURCE_CHANGE_CODE, TIFCommonUtil.matchsWhich(Uri.parse("content://settings/system/tv_current_device_id")));
        assertEquals(-1, TIFCommonUtil.getChannelId(Uri.parse("content://android.media.tv/program/42")));
    }

    private static void volume(StorageManager storage, String id, File path, boolean removable, String state) {
        // The same file fills both path arguments and the id fills each string field except the
        // state, so the volumes differ only in id, directory, removable flag and mount state.
        shadowOf(storage).addStorageVolume(new StorageVolume(id, path, path, id, false, removable, false, false, false, 0,
                UserHandle.of(0), UUID.randomUUID(), id, state));
    }

    @Test
    public void usbStorageListsMountedRemovableVolumes() {
        Application app = RuntimeEnvironment.getApplication();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        File usb = new File(app.getCacheDir(), "usb0");
        usb.mkdirs();
        File card = new File(app.getCacheDir(), "card");
        card.mkdirs();
        volume(storage, "usb", usb, true, Environment.MEDIA_MOUNTED);
        volume(storage, "internal", app.getFilesDir(), false, Environment.MEDIA_MOUNTED);
        volume(storage, "card", card, true, Environment.MEDIA_UNMOUNTED);
        // Each of these three differs from the usb volume in one way: internal is not removable,
        // card is not mounted, and gone is mounted and removable but its directory is never
        // created.
        volume(storage, "gone", new File(app.getCacheDir(), "gone"), true, Environment.MEDIA_MOUNTED);

        // listAllStorage reports all 4 volumes; the filter keeps only the usb one, whose uri is
        // its directory path.
        List<StorageItemEntity> all = UsbDeviceManager.listAllStorage(app);
        assertEquals(4, all.size());
        List<StorageItemEntity> usable = UsbDeviceManager.getAvaliableStorage(all);
        assertEquals(1, usable.size());
        assertEquals(usb.getPath(), usable.get(0).getUri());
        assertEquals(true, UsbDeviceManager.isAvaliableStorage(app));
    }
}
