/*
 * Maps TV Input Framework input ids, listed by TvInputManager, to numeric logical device ids, and
 * classifies content URIs for channel, program and settings changes with a static UriMatcher.
 * Input ids are cached in the static inputIds list. getInputIdBySourceId reloads that list on
 * every call, while getTifAllInputIds and getTifAllDeviceIds load it only when it is empty.
 * formatInputDeviceIdByInputId is the single parser that turns an input id into a device id, and
 * getTifAllDeviceIds applies it to the cached ids in order, so index i of both lists refers to the
 * same input.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.content.UriMatcher;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TIFCommonUtil {

    private static final String TAG = "TvSettingActivity";



    // Logical device ids of the input sources
    public final static int LOGIC_DEVICE_ID_ATV = 0; // ATV
    public final static int LOGIC_DEVICE_ID_AV1 = 1; // AV1
    public final static int LOGIC_DEVICE_ID_AV2 = 2; // AV2
    public final static int LOGIC_DEVICE_ID_HDMI1 = 5; // HDMI1
    public final static int LOGIC_DEVICE_ID_HDMI2 = 6; // HDMI2
    public final static int LOGIC_DEVICE_ID_HDMI3 = 7; // HDMI3
    public final static int LOGIC_DEVICE_ID_HDMI4 = 8; // HDMI4
    public final static int LOGIC_DEVICE_ID_DTV = 11; // DTV
    public final static int LOGIC_DEVICE_ID_SPDIF = 15; // SPDIF audio source
    public final static int LOGIC_DEVICE_ID_ADTV = 16; // aDTV

    /**
     * Used both as the UriMatcher's no-match code and as the "no device id" result of
     * formatInputDeviceIdByInputId.
     */
    private static  final int TIF_ID_UNAVAILABLE = -1;
    public static final String INPUT_ID_UNAVAILABLE = "Device_Id_UnKnown";
    public static final String LOGIC_HDMICEC_STR = "HDMI";

    /**
     * Match codes for content uris.
     */
    // 频道更新操作
    public final static int MATCH_CHANNEL_ID = 2;
    // 频道节目表更新操作
    public final static int MATCH_EPG_PROGRAM_CHANGE_CODE = 5;
    // 天线类型更新操作
    public final static int MATCH_ANTENNA_CODE = 9;
    // 手动搜索通知编码
    public final static int MATCH_SCAN_NOCHANNEL_CODE = 10;
    // 切换到TV功能或HDMI信号源的信号
    public final static int MATCH_SOURCE_CHANGE_CODE = 11;


    private static List<String> inputIds = new ArrayList<String>();
    private static List<Integer> deviceIds = new ArrayList<Integer>();

    private static final UriMatcher sUriMatcher = new UriMatcher(TIF_ID_UNAVAILABLE);
    /**
     * In these patterns "#" matches one numeric path segment and "*" matches any text segment.
     * Codes without a named constant (1, 3, 4, 6, 7, 8) are only distinguishable by comparing
     * matchsWhich results with the literals.
     */
    static
    {
        // For channels.
        sUriMatcher.addURI("android.media.tv", "channel", 1);
        sUriMatcher.addURI("android.media.tv", "channel/#", MATCH_CHANNEL_ID);
        sUriMatcher.addURI("android.media.tv", "channel/#/logo", 3);
        sUriMatcher.addURI("android.media.tv", "passthrough/*", 4);
        // For programs.
        sUriMatcher.addURI("android.media.tv", "program", MATCH_EPG_PROGRAM_CHANGE_CODE);
        sUriMatcher.addURI("android.media.tv", "program/#", 6);
        // For watched programs.
        sUriMatcher.addURI("android.media.tv", "watched_program", 7);
        sUriMatcher.addURI("android.media.tv", "watched_program/#", 8);

        // For tv_settings keys
        sUriMatcher.addURI("settings", "system/tv_dtv_type", MATCH_ANTENNA_CODE);
        sUriMatcher.addURI("settings", "system/tv_manual_no_channel", MATCH_SCAN_NOCHANNEL_CODE);
        sUriMatcher.addURI("settings", "system/tv_current_device_id", MATCH_SOURCE_CHANGE_CODE);
    }

    /**
     * Parses the device id from the third segment of the input id (skipping its first two characters);
     * HDMI CEC inputs and malformed ids give TIF_ID_UNAVAILABLE.
     */
    public static int formatInputDeviceIdByInputId(String inputId){
        // Example: "pkg/.Svc/HW5" splits into three parts; "HW5" has no "HDMI", so substring(2)
        // gives "5" and the result is 5 (HDMI1). An id with any other segment count gives -1.
        int result = TIF_ID_UNAVAILABLE;
        if(inputId!=null && !"".equals(inputId)){
            String[] temp = inputId.split("/");
            if(temp.length == 3){
                boolean specialCEC = temp[2].contains(LOGIC_HDMICEC_STR);
                if(!specialCEC){
                    // A third segment shorter than two characters, or one not numeric after them,
                    // makes this throw; nothing here catches it.
                    result = Integer.parseInt(temp[2].substring(2));
                }
            }
        }
        return result;
    }

    /**
     * Reloads the input list, then returns the first input id, in TvInputManager order, whose
     * parsed device id equals deviceId, or INPUT_ID_UNAVAILABLE when none matches or no inputs
     * exist. Passing -1 matches the first HDMI CEC or unparseable input.
     */
    public static String getInputIdBySourceId(@NonNull Context ctx, int deviceId){
        String inputId = INPUT_ID_UNAVAILABLE;
        int tempId;
        initInputIdsAndDeviceIds(ctx);

        if(inputIds!=null && inputIds.size()>0){
            if (inputIds != null && !inputIds.isEmpty()){
                for(int i=0; i<inputIds.size();i++){
                    tempId = formatInputDeviceIdByInputId(inputIds.get(i));
                    if(tempId==deviceId){
                        inputId = inputIds.get(i);
                        break;
                    }
                }
                Log.d(TAG, "getInputIdBySourceId: deviceId="+deviceId+",inputId="+inputId);
            }else{
                Log.d(TAG, "getInputIdBySourceId,inputIds == null || inputIds.size() <= 0,return "+INPUT_ID_UNAVAILABLE);
                return INPUT_ID_UNAVAILABLE;
            }
        }else{
            Log.d(TAG, "getInputIdBySourceId,nputIds == null || inputIds.size() <= 0,return "+INPUT_ID_UNAVAILABLE);
            return INPUT_ID_UNAVAILABLE;
        }
        return inputId;
    }

    /**
     * Clears and refills only inputIds, skipping null entries; deviceIds is left as it was until
     * getTifAllDeviceIds rebuilds it.
     */
    private static void initInputIdsAndDeviceIds(@NonNull Context ctx){
        TvInputManager tvInputManager = (TvInputManager) ctx.getSystemService(Context.TV_INPUT_SERVICE);
            List<TvInputInfo> list = tvInputManager.getTvInputList();
            inputIds.clear();
            for(TvInputInfo info : list){
                if (info != null)
                {
                    Log.d(TAG, "initInputIdsAndDeviceIds: inputId = " + info.getId());
                    inputIds.add(info.getId());
                }
            }
    }

    public static String getTifTvInputId(@NonNull Context ctx,int deviceId){
        return getInputIdBySourceId(ctx,deviceId);
    }

    /**
     * Always returns 16 (aDTV) and does not consult the input list.
     */
    public static int getTifTvDeviceId(){
        return LOGIC_DEVICE_ID_ADTV;
    }

    /**
     * Returns the shared static list itself, cleared and refilled on each call. Entries are -1 for
     * HDMI CEC or unparseable ids. Because the cache is loaded only when empty, inputs added after
     * the first load appear only after getInputIdBySourceId has reloaded it.
     */
    public static  List<Integer> getTifAllDeviceIds(@NonNull Context ctx){
        if(inputIds == null || inputIds.size() <= 0){
            initInputIdsAndDeviceIds(ctx);
        }

        if(deviceIds == null ){
            deviceIds = new ArrayList<Integer>();
        }
        deviceIds.clear();
        if(inputIds!=null && inputIds.size()>0){
            for(int i=0; i<inputIds.size();i++){
                int resultDeviceId = formatInputDeviceIdByInputId(inputIds.get(i));
                deviceIds.add(resultDeviceId);
            }
        }

        return deviceIds;
    }

    public  static List<String> getTifAllInputIds(@NonNull Context ctx){
        if(inputIds == null || inputIds.size() <= 0) {
            initInputIdsAndDeviceIds(ctx);
        }
        // The caller receives the shared cache, which the next reload clears and refills in place.
        return inputIds;
    }

    /**
     * Returns one of the codes registered above, or -1 when the URI matches none.
     */
    public static int matchsWhich(Uri uri)
    {
        return sUriMatcher.match(uri);
    }

    public static int getChannelId(Uri uri)
    {
        // android.media.tv/channel/#
        int channelId = -1;

        if (sUriMatcher.match(uri) == MATCH_CHANNEL_ID)
        {
            channelId = Integer.parseInt(uri.getLastPathSegment());
        }

        return channelId;
    }
}
