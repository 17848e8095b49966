/*
 * Sends strings to one Unity GameObject through UnityPlayer.UnitySendMessage. The three CallUnity
 * overloads all target the same receiver method and prefix the payload with the type and a "|".
 * The two log methods send the raw message to their own receiver methods.
 */
package common;

import com.unity3d.player.UnityPlayer;

public class UnityCommunicator {
    // Unity 中接收消息的对象名
    private static String UnityGameObjectName = "PlatformMgr";
    // Unity 中监听的函数名
    private static String UnityRecvPlatformMethodName = "OnRecvPlatformMsg";

    // 回调 Unity 错误码和具体的回调消息
    public static void CallUnity(int type, int errorCode, String msg) {
        // For example, type 9, code 0 and msg "ok" give "9|0:ok".
        String unityCallback = type + "|" + errorCode + ":" + msg;
        UnityPlayer.UnitySendMessage(UnityGameObjectName, UnityRecvPlatformMethodName, unityCallback);
    }

    // 回调 Unity 通知具体的回调消息
    public static void CallUnity(int type, String responseData) {
        String unityCallback = type + "|" + responseData;
        UnityPlayer.UnitySendMessage(UnityGameObjectName, UnityRecvPlatformMethodName, unityCallback);
    }

    // 回调 Unity 通知错误码
    public static void CallUnity(int type, int errorCode) {
        // Type 12 with code 3 gives "12|3", with no ":" part.
        String unityCallback = type + "|" + errorCode;
        UnityPlayer.UnitySendMessage(UnityGameObjectName, UnityRecvPlatformMethodName, unityCallback);
    }

    // 回调 Unity log
    public static void CallUnityLog(String message) {
        UnityPlayer.UnitySendMessage(UnityGameObjectName, "RecvPlatformLog", message);
    }

    // 回调 Unity 错误 log
    public static void CallUnityLogError(String message) {
        UnityPlayer.UnitySendMessage(UnityGameObjectName, "RecvPlatformLogError", message);
    }


}
