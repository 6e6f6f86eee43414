/*
 * Loads a JSON array of link entries from an assets file chosen by index and parses it with Gson
 * into LinkDataBean objects. One shared instance is reached through getInstance, and readAssetFile
 * supplies the raw text that loadLinkData parses.
 */
package com.travel.travel.helper;

import android.content.Context;
import android.text.TextUtils;

import com.travel.travel.entity.LinkDataBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LinkDataLoader {

    /**
     * 构造函数私有
     */
    private LinkDataLoader() {
    }

    /**
     * 在内部类被加载和初始化时，才创建INSTANCE实例对象
     */
    private static final class Holder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily and only once, under the JVM class-initialisation lock.
         */
        private static final LinkDataLoader INSTANCE = new LinkDataLoader();
    }

    public static LinkDataLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 读取assets里的文件
     */
    private String readAssetFile(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        StringBuffer sb = new StringBuffer();

        String str = "";
        // 获取文件中的字节流
        InputStream mAssets = null;

        try {
            mAssets = context.getAssets().open(fileName);

            // The buffer is sized from available(), and each chunk read is decoded as UTF-8 and
            // appended.
            byte[] buf = new byte[mAssets.available()];

            int len = -1;
            while ((len = mAssets.read(buf)) != -1) {
                str = new String(buf, 0, len, "UTF-8");

                sb.append(str);
            }

            mAssets.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file yields "" rather than null.
            return "";
        }

        return sb.toString();
    }

    /**
     * 加载资源
     */
    public List<LinkDataBean> loadLinkData(Context context, int index) {
        if (context == null) {
            return null;
        }

        List<LinkDataBean> listDatas = new ArrayList<>();

        StringBuilder builderName = new StringBuilder();
        builderName.append("data_");
        builderName.append("json");
        // For example, index 2 gives the asset name "data_json2.json".
        builderName.append(index);
        builderName.append(".json");

        if (!TextUtils.isEmpty(builderName.toString())) {
            String dataStr = readAssetFile(context, builderName.toString());

            Type type = new TypeToken< ArrayList < LinkDataBean >>() {
            }.getType();
            Gson gson = new Gson();
            try {
                // Gson returns null for the "" produced by a read failure, so the result can be
                // null; on malformed JSON the empty list created above is returned instead.
                listDatas = gson.fromJson(dataStr, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return listDatas;
    }
}
