/*
 * Builds the list of TV input sources shown to the user, one SourceBean (name, icon, source id)
 * per source, using per-type counts read from system properties through SystemPropertiesInvoke.
 * getSourceList is static and reads only static id fields, so callers can use it without the
 * instance handed out by getInitialize. Entries are appended in a fixed order: AV, ATV, DTV, VGA,
 * YPBPR, then HDMI. A type appears only when its count hits one of the handled switch cases, so a
 * missing property, read as 0, hides that type.
 */
package com.elmetra.smart.tv.utils;

import android.annotation.SuppressLint;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.entity.SourceBean;

import java.util.ArrayList;
import java.util.List;

public class SourceManager {

    // 天线类型
    private static int mAntennaType = 0;
    // ATV
    private static int mInputSourceAtv = 1;
    // DTV
    private static int mInputSourceDtv = 28;
    // HDMI
    private static int mInputSourceHdmi = 23;
    // HDMI2
    private static int mInputSourceHdmi2 = 24;
    // HDMI3
    private static int mInputSourceHdmi3 = 25;
    // YPBPR
    private static int mInputSourceYpbpr = 16;
    // VGA
    private static int mInputSourceVga = 0;
    // AV
    private static int mInputSourceAv = 2;


    /**
     * Lazily created by getInitialize; getSourceList does not read it.
     */
    public static SourceManager sourceManager;

    /**
     * 提供单例模式:双层检测,ensure single instance
     */
    public static SourceManager getInitialize() {
        if (sourceManager == null) {
            // The lock is taken on HobbiesManager.class, so creation is serialized only against
            // other code that locks on that same class object.
            synchronized (HobbiesManager.class) {
                if (sourceManager == null) {
                    sourceManager = new SourceManager();
                }
            }
        }
        return sourceManager;
    }


    /**
     * Builds the input source list from the tecon.source.*.count system properties.
     */
    @SuppressLint("WrongConstant")
    public static List<SourceBean> getSourceList() {
        // A new list is built on every call, so callers may modify the returned list without
        // affecting later calls.
        List<SourceBean> sourceList = new ArrayList<>();
        // Hdmi
        int hdmi_count = SystemPropertiesInvoke.getInt("tecon.source.hdmi.count", 0);
        // Atv
        int atv_count = SystemPropertiesInvoke.getInt("tecon.source.atv.count", 0);
        // Av
        int av_count = SystemPropertiesInvoke.getInt("tecon.source.av.count", 0);
        // Vga
        int vga_count = SystemPropertiesInvoke.getInt("tecon.source.vga.count", 0);
        // Dtv
        int dtv_count = SystemPropertiesInvoke.getInt("tecon.source.dtv.count", 0);
        // Ypbpr
        int ypbpr_count = SystemPropertiesInvoke.getInt("tecon.source.ypbpr.count", 0);

        // Only a count of exactly 1 adds an AV entry; 0 (also the default when the property is
        // unset), 2 or any other value adds none.
        switch (av_count) {

            case 1:
                SourceBean source = new SourceBean();
                source.setSourceDrawable(R.drawable.source_av_selector);
                source.setSourceName("AV");
                source.setSourceId(mInputSourceAv);
                sourceList.add(source);
                break;
        }

        switch (atv_count) {

            case 1:
                SourceBean source = new SourceBean();
                source.setSourceDrawable(R.drawable.source_atv_selector);
                source.setSourceName("ATV");
                source.setSourceId(mInputSourceAtv);
                sourceList.add(source);
                break;
        }

        switch (dtv_count) {
            case 1:
                SourceBean source = new SourceBean();
                source.setSourceDrawable(R.drawable.source_dtv_selector);
                source.setSourceName("DTV");
                source.setSourceId(mInputSourceDtv);
                sourceList.add(source);
                break;
        }


        switch (vga_count) {
            case 1:
                SourceBean source = new SourceBean();
                source.setSourceDrawable(R.drawable.source_vga_selector);
                source.setSourceName("VGA");
                source.setSourceId(mInputSourceVga);
                sourceList.add(source);
                break;
        }


        // For example, with ypbpr count 1 and hdmi count 2 (all others 0) the result is [YPBPR (id
        // 16), HDMI1 (id 23), HDMI2 (id 24)].
        switch (ypbpr_count) {
            case 1:
                SourceBean source = new SourceBean();
                source.setSourceDrawable(R.drawable.source_ypbpr_selector);
                source.setSourceName("YPBPR");
                source.setSourceId(mInputSourceYpbpr);
                sourceList.add(source);
                break;
        }


        // HDMI handles counts 1 to 3; a count of 4 or more, like 0, adds no HDMI entry at all.
        switch (hdmi_count) {

            // A single port is labelled plain "HDMI" but still uses the first HDMI id, the same id
            // that HDMI1 gets when there are several ports.
            case 1:
                SourceBean source = new SourceBean();
                source.setSourceId(mInputSourceHdmi);
                source.setSourceName("HDMI");
                source.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(source);
                break;
            case 2:
                SourceBean source1 = new SourceBean();
                source1.setSourceId(mInputSourceHdmi);
                source1.setSourceName("HDMI1");
                source1.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(source1);

                SourceBean source2 = new SourceBean();
                source2.setSourceId(mInputSourceHdmi2);
                source2.setSourceName("HDMI2");
                source2.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(source2);
                break;
            // Three ports get ids 23, 24 and 25 in that order, all sharing one icon and differing
            // only in name and id.
            case 3:
                SourceBean sourceBeanOne = new SourceBean();
                sourceBeanOne.setSourceId(mInputSourceHdmi);
                sourceBeanOne.setSourceName("HDMI1");
                sourceBeanOne.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(sourceBeanOne);

                SourceBean sourceBeanTwo = new SourceBean();
                sourceBeanTwo.setSourceId(mInputSourceHdmi2);
                sourceBeanTwo.setSourceName("HDMI2");
                sourceBeanTwo.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(sourceBeanTwo);

                SourceBean sourceBeanThr = new SourceBean();
                sourceBeanThr.setSourceId(mInputSourceHdmi3);
                sourceBeanThr.setSourceName("HDMI3");
                sourceBeanThr.setSourceDrawable(R.drawable.source_hdmi_selector);
                sourceList.add(sourceBeanThr);
                break;
        }

        return sourceList;
    }

}
