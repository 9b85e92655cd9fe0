/*
 * Shared instance that on each readQualityFile call reads the whole assets JSON file, takes the
 * object keyed by the level number, and builds a QualityConfig from it. getConfig returns whatever
 * the last read produced, so a read must come before it is used.
 */
package com.baidu.idl.facelive.api.manager;

import android.content.Context;

import com.baidu.idl.facelive.api.entity.QualityConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取质量配置文件（assets中的quality_config.json，每个等级一项：0正常，1宽松，2严格）
 */
public class QualityConfigManager {
    private static final String QUALITY_FILE = "quality_config.json";
    private static final QualityConfigManager INSTANCE = new QualityConfigManager();

    private QualityConfig mConfig;

    private QualityConfigManager() {
    }

    public static QualityConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 读取对应等级的质量配置，读取不到文件或等级时配置为null
     */
    public void readQualityFile(Context context, int qualityLevel) {
        // The config is cleared first, so a failed read never leaves the previous level's config
        // in place.
        mConfig = null;
        try (InputStream in = context.getAssets().open(QUALITY_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject levels = new JSONObject(out.toString("UTF-8"));
            // The key is the level written as a string, so level 2 looks up "2". A key that is
            // missing or not an object gives null and leaves the config null.
            JSONObject level = levels.optJSONObject(String.valueOf(qualityLevel));
            if (level != null) {
                mConfig = new QualityConfig(level);
            }
        } catch (IOException | JSONException e) {
            // Errors are only printed, and the caller sees them as a null config.
            e.printStackTrace();
        }
    }

    public QualityConfig getConfig() {
        return mConfig;
    }
}
