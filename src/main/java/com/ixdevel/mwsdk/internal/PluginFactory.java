/*
 * Reads the channel's plugin XML and properties files and builds plugin objects from the class
 * names they list. loadPluginConfig must run before createPlugin or createDataPlugins. It fills
 * both the type-to-class map for types 1 and 2 and the ordered list of type-3 data plugins.
 * Plugins are created by reflection through a constructor taking an Activity, which receives
 * CHPlatform's context. loadSourceInfo separately parses a fixed asset into a SourceInfo stored in
 * InternalConfig.
 */
package com.ixdevel.mwsdk.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.SourceInfo;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.utils.ChannelHelper;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint("UseSparseArrays")
public class PluginFactory {

    /**
     * A lazily created singleton shared by every caller.
     */
    private static PluginFactory instance;

    /**
     * 加载到的插件表
     */
    private Map<Integer, String> pluginNames;

    /**
     * Type-3 entries in file order. Each loadPluginConfig call appends to this list, so entries
     * can repeat.
     */
    private List<PluginConfigEntry> dataPlugins;


    private PluginFactory() {
        pluginNames = new HashMap<Integer, String>();
        dataPlugins = new ArrayList<PluginConfigEntry>();
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private boolean isPluginSupported(int type) {
        return pluginNames.containsKey(type);
    }

    private String getPluginName(int type) {
        return pluginNames.containsKey(type) ? pluginNames.get(type) : null;
    }

    /**
     * Picks the properties file by channel. An empty argument falls back to ChannelHelper's
     * channel, and only when that is also empty is ch_developer_config.properties used. Channel
     * "abc" reads ch_developer_config_abc.properties.
     */
    public SDKParams getSdkParams(Context context, String channel) {


        if(TextUtils.isEmpty(channel)){
            channel = ChannelHelper.getChannelName(context);
        }

        LogUtil.debugLog("getSDKParams : "+channel);

        Map<String, String> datas = null;

        if(TextUtils.isEmpty(channel)){

            datas =  ConfigFileReader.readProperties(context, "ch_developer_config.properties");
        }else {
            datas = ConfigFileReader.readProperties(context, String.format("ch_developer_config_%s.properties", channel));
        }

        return new SDKParams(datas);
    }

    /**
     * Returns null when the type was not listed in the config or the class cannot be built.
     * UserFacade treats null as meaning no plugin.
     */
    public Object createPlugin(int type) {

        if (!isPluginSupported(type)) {
            LogUtil.errorLog("PluginFactory", "The config is not support plugin type:" + type);
            return null;
        }
        try {
            Class<?> cls = Class.forName(getPluginName(type));
            // The plugin class must declare a constructor taking an Activity, and it receives
            // CHPlatform's current context.
            return cls.getDeclaredConstructor(Activity.class).newInstance(CHPlatform.getInstance().getContext());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public List<Object> createDataPlugins(int type){

        List<Object> list = new ArrayList<Object>();

        // With no type-3 entries loaded, the result is an empty list, never null.
        if(dataPlugins.size() <= 0){
            LogUtil.errorLog("PluginFactory", "The config is not support plugin type:" + type);
            return list;
        }

        for (PluginConfigEntry entry : dataPlugins) {

            // 类型 3 为数据插件
            if(entry.getType() == 3){

                try{
                    LogUtil.debugLog("Now load data plugin ,name : "+entry.getName());
                    Class<?> cls = Class.forName(entry.getName());
                    Object object = cls.getDeclaredConstructor(Activity.class).newInstance(CHPlatform.getInstance().getContext());
                    list.add(object);

                }catch (Exception e){
                    // A failing class is printed and skipped, so one bad entry does not stop the
                    // others from loading.
                    e.printStackTrace();
                    continue;
                }
            }else {
                break;
            }
        }
        return list;
    }


    /**
     * 加载插件配置文件
     * @param channel 为空则按当前渠道名加载, 渠道名也为空时加载默认文件 ch_plugin_config.xml
     */
	public void loadPluginConfig(Context context,String channel) {

        String xml = null;
        // Uses the same channel fallback as getSdkParams: channel "abc" reads
        // ch_plugin_config_abc.xml.
        if(TextUtils.isEmpty(channel)){
            channel = ChannelHelper.getChannelName(context);
        }

        LogUtil.debugLog("loadPluginInfo : "+channel);

        if(TextUtils.isEmpty(channel)){
            xml = ConfigFileReader.readText(context, "ch_plugin_config.xml");
        }else {
            xml = ConfigFileReader.readText(context, String.format("ch_plugin_config_%s.xml", channel));
        }

        if (xml == null) {
            LogUtil.errorLog("PluginFactory", "fail to load plugin_config.xml");
            return;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (XmlPullParser.START_TAG == event
                        && "plugin".equals(parser.getName())) {
                    // Attributes are read by position, not by name. The first must be the class
                    // name and the second the numeric type, so swapping them in the XML breaks
                    // loading.
                    final String name = parser.getAttributeValue(0);
                    final int type = Integer.parseInt(parser.getAttributeValue(1));
                    // 类型 1、2 按类型保存单个插件, 类型 3 为数据插件
                    switch (type){
                        case 1:
                        case 2:

                            // Each type keeps one class: a later plugin tag with the same type
                            // replaces the earlier one.
                            pluginNames.put(type, name);
                            break;
                        case 3:

                            dataPlugins.add(new PluginConfigEntry(type,name));
                            break;
                        default:
                            break;
                    }
                    LogUtil.debugLog("PluginFactory", "Curr Supported Plugin: "
                            + type + "; name:"  + name);
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void loadSourceInfo(Context context){

        InputStream input = null;
        SourceInfo info = new SourceInfo();
        try {
            input = context.getAssets().open("IxdeVelSDK/SourceInfo.xml");

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            factory.setNamespaceAware(true);

            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(input,"UTF-8");

            int eventType = xpp.getEventType();

            // The END_DOCUMENT test comes after the current event is handled, so the loop exits
            // only once the whole stream has been read.
            while (true) {
                if(eventType == XmlPullParser.START_TAG){

                    String tagName = xpp.getName();

                    if(tagName.equals("UserID")){

                        // Integer.valueOf and Float.valueOf throw on non-numeric text. The catch
                        // below turns that, like a missing asset, into the same RuntimeException.
                        info.setUserId(Integer.valueOf(readElementText(xpp)));
                    }else if(tagName.equals("SourceID")){

                        info.setSourceId(Integer.valueOf(readElementText(xpp)));
                    }else if(tagName.equals("Version")){

                        info.setVersion(Float.valueOf(readElementText(xpp)));
                    }
                }

                if(eventType == XmlPullParser.END_DOCUMENT){
                    break;
                }
                eventType = xpp.next();
            }

            // The info is stored only after the whole file has parsed. Tags absent from the file
            // are never set on info.
            InternalConfig.getInstance().setSourceInfo(info);

        }catch (Exception e){
            throw new RuntimeException("检查 assets/IxdeVelSDK/SourceInfo.xml 是否存在!");
        }finally {
            if(null != input){
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static String readElementText(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        // nextText reads the element's text and normally leaves the parser on its END_TAG. The
        // check moves on only if it did not.
        String result = parser.nextText();
        if (parser.getEventType() != XmlPullParser.END_TAG) {
            parser.nextTag();
        }
        return result;
    }
}
