/*
 * Extends the face-detection configuration with settings for a liveness session. It holds a
 * quality level whose thresholds come from a quality file or from built-in defaults, a chosen
 * liveness type with one parameter model per type, and display options such as background colour,
 * result view and timeout dialog. setQualityLevel reads the file through the shared
 * QualityConfigManager instance and copies each threshold into the inherited setters.
 * setFaceLivenessType copies a caller's values into the stored model for the chosen type, but only
 * if the tags match. The tags are stamped by getLivenessValueModel (0 silent, 1 action, 2 colour),
 * so a model fetched there for the same type passes the check.
 */
package com.baidu.idl.facelive.api.entity;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.facelive.api.manager.QualityConfigManager;

import java.util.ArrayList;
import java.util.List;

public class FaceLiveConfig extends FaceConfig {
    private static final String TAG = FaceLiveConfig.class.getName();
    // 识别质量等级
    private int qualityLevel = 0;
    // 手机是否打开录制
    private boolean isOpenRecord = false;
    // 手机列表
    private List<String> phoneList = null;

    // 活体类型，默认为动作活体
    private FaceLivenessType faceLivenessType = FaceLivenessType.ACTIONLIVENESS;

    // 静默活体设置值
    private LivenessValueModel livenessValueSilenceModel = new LivenessValueModel();
    // 动作活体设置值
    private LivenessValueModel livenessValueActionModel = new LivenessValueModel();
    // 炫彩活体设置值
    private LivenessValueModel livenessValueColorModel = new LivenessValueModel();
    // 检测界面背景色默认白色
    private ViewBackgroundType backgroundType = ViewBackgroundType.WHITE;
    // 自定义的json字段
    private String customJson;

    /**
     * Both display flags default to true, so the result view and timeout dialog appear unless
     * turned off.
     */
    private boolean isShowResultView = true;
    // 是否显示超时弹框
    private boolean isShowTimeoutDialog = true;

    public int getQualityLevel() {
        return qualityLevel;
    }

    /**
     * 设置质量等级，并按对应的质量配置设置参数，读取不到配置时使用默认参数
     */
    public void setQualityLevel(Context context, int qualityLevel) throws Exception {
        // The level is stored before the file is read, so if readQualityFile throws, the new level
        // is kept while the thresholds keep their old values.
        this.qualityLevel = qualityLevel;
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(context.getApplicationContext(), qualityLevel);
        // The config is taken from the shared manager after the read; a null result means nothing
        // usable was loaded, and the hard-coded defaults below are applied instead.
        QualityConfig qualityConfig = manager.getConfig();
        if (qualityConfig == null) {
            setDefaultQualityData();
        } else {
            setBlurnessValue(qualityConfig.getBlur());
            setBrightnessValue(qualityConfig.getMinIllum());
            setBrightnessMaxValue(qualityConfig.getMaxIllum());
            setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
            setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
            setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
            // The mouth threshold comes from getMouseOcclusion.
            setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
            setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
            setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
            setOcclusionChinValue(qualityConfig.getChinOcclusion());
            setHeadPitchValue(qualityConfig.getPitch());
            setHeadYawValue(qualityConfig.getYaw());
            setHeadRollValue(qualityConfig.getRoll());
        }
    }

    /**
     * 获取当前活体类型
     *
     * @return
     */
    public FaceLivenessType getFaceLivenessType() {
        return faceLivenessType;
    }

    /**
     * 设置活体类型及对应的活体参数
     */
    public void setFaceLivenessType(FaceLivenessType faceLivenessType,
                                    final LivenessValueModel livenessValueModel) throws Exception {
        // Checked before any field changes, so a null model throws and leaves the type and all
        // three models untouched.
        if (livenessValueModel == null) {
            throw new Exception("livenessValueModel == null");
        }

        List<LivenessTypeEnum> actionlist = new ArrayList<>();
        // The type is assigned before the tag check, so a mismatch exception still leaves the new
        // type selected while its model keeps its old values.
        this.faceLivenessType = faceLivenessType;
        if (faceLivenessType == FaceLivenessType.SILENTLIVENESS) {
            if (livenessValueSilenceModel.tag != livenessValueModel.tag) {
                throw new Exception("活体类型不匹配");
            }
            // Silent liveness keeps no actions: the list is emptied, the random count is forced to
            // 0 and only the score is copied.
            livenessValueSilenceModel.actionList.clear();
            livenessValueSilenceModel.livenessScore = livenessValueModel.livenessScore;
            livenessValueSilenceModel.actionRandomNumber = 0;
        } else if (faceLivenessType == FaceLivenessType.ACTIONLIVENESS) {
            if (livenessValueActionModel.tag != livenessValueModel.tag) {
                throw new Exception("活体类型不匹配");
            }

            // The actions are copied to a local list first. If the caller passes the stored model
            // itself, both names point at the same list, and clearing it below would otherwise
            // empty the source before it is re-added.
            actionlist.addAll(livenessValueModel.actionList);
            if (livenessValueModel.actionList.size() == 0) {
                // With an empty input list the defaults are appended without clearing. If the
                // stored list already held 2 actions, it ends with those 2 plus every default
                // entry.
                livenessValueActionModel.actionList
                        .addAll(FaceEnvironment.livenessTypeDefaultList);
            } else {
                livenessValueActionModel.actionList.clear();
                livenessValueActionModel.actionList.addAll(actionlist);
            }
            livenessValueActionModel.livenessScore = livenessValueModel.livenessScore;
            livenessValueActionModel.actionRandomNumber = livenessValueModel.actionRandomNumber;
        } else if (faceLivenessType == FaceLivenessType.COLORLIVENESS) {
            if (livenessValueColorModel.tag != livenessValueModel.tag) {
                throw new Exception("活体类型不匹配");
            }

            // Same copy-then-replace handling as the action branch, applied to the colour model.
            actionlist.addAll(livenessValueModel.actionList);
            if (livenessValueModel.actionList.size() == 0) {
                livenessValueColorModel.actionList.
                        addAll(FaceEnvironment.livenessTypeDefaultList);
            } else {
                livenessValueColorModel.actionList.clear();
                livenessValueColorModel.actionList.addAll(actionlist);
            }
            livenessValueColorModel.livenessScore = livenessValueModel.livenessScore;
            livenessValueColorModel.actionRandomNumber = livenessValueModel.actionRandomNumber;
        }
    }

    /**
     * 获取当前活体类型的活体检测包装类
     */
    public LivenessValueModel getLivenessValueModel() {
        // If the current type is null or has no branch, the lookup falls back to the action model.
        return getLivenessValueModel(faceLivenessType);
    }

    /**
     * 根据活体类型获取对应的活体检测包装类
     *
     * @param faceLivenessType
     * @return
     */
    public LivenessValueModel getLivenessValueModel(FaceLivenessType faceLivenessType) {
        // Each call re-stamps the tag on the returned stored object. The caller gets that object
        // itself, so edits to it change this config directly.
        if (faceLivenessType == FaceLivenessType.SILENTLIVENESS) {
            livenessValueSilenceModel.tag = 0;
            return livenessValueSilenceModel;
        } else if (faceLivenessType == FaceLivenessType.ACTIONLIVENESS) {
            livenessValueActionModel.tag = 1;
            return livenessValueActionModel;
        } else if (faceLivenessType == FaceLivenessType.COLORLIVENESS) {
            livenessValueColorModel.tag = 2;
            return livenessValueColorModel;
        } else {
            // Any type without its own branch, including null, gets the action model tagged 1.
            livenessValueActionModel.tag = 1;
            return livenessValueActionModel;
        }
    }

    /**
     * 手机是否设置采集
     *
     * @return
     */
    public boolean isOpenRecord() {
        return isOpenRecord;
    }

    /**
     * 设置手机采集
     *
     * @param openRecord
     */
    public void setOpenRecord(boolean openRecord) {
        this.isOpenRecord = openRecord;
    }

    /**
     * 获取手机列表
     *
     * @return
     */
    public List<String> getPhoneList() {
        // Returns the same list object given to setPhoneList, or null if none was set.
        return phoneList;
    }

    /**
     * 设置手机采集列表
     *
     * @param phoneList
     */
    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    /**
     * 获取检测视图背景色
     *
     * @return
     */
    public ViewBackgroundType getBackgroundType() {
        return backgroundType;
    }

    /**
     * 设置检测视图背景色
     */
    public void setBackgroundType(ViewBackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * 获取自定义json数据
     *
     * @return
     */
    public String getCustomJson() {
        return customJson;
    }

    /**
     * 设置自定义json数据
     */
    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    /**
     * 获取result界面是否显示
     *
     * @return
     */
    public boolean isShowResultView() {
        return isShowResultView;
    }

    /**
     * 设置result界面是否显示
     */
    public void setShowResultView(boolean showResultView) {
        isShowResultView = showResultView;
    }


    /**
     * 获取是否显示超时弹框
     *
     * @return
     */
    public boolean isShowTimeoutDialog() {
        return this.isShowTimeoutDialog;
    }

    /**
     * 设置是否显示超时弹框
     */
    public void setIsShowTimeoutDialog(boolean showTimeoutDialog) {
        this.isShowTimeoutDialog = showTimeoutDialog;
    }

    /**
     * 设置默认质量参数
     */
    private void setDefaultQualityData() {
        // 模糊度
        setBlurnessValue(0.7f);
        // 最小光照强度:默认40最大光照强度：默认220
        setBrightnessValue(40f);
        // Brightness is bounded on both sides by default: 40 minimum and 220 maximum.
        setBrightnessMaxValue(220f);
        // 五官遮挡
        setOcclusionLeftEyeValue(0.8f);
        setOcclusionRightEyeValue(0.8f);
        setOcclusionNoseValue(0.8f);
        setOcclusionMouthValue(0.8f);

        // The contour and chin thresholds share the 0.8 used for the eyes, nose and mouth.
        setOcclusionLeftContourValue(0.8f);
        setOcclusionRightContourValue(0.8f);
        setOcclusionChinValue(0.8f);
        // 人脸三维角度
        setHeadPitchValue(20);
        // Yaw is allowed 18, slightly less than the 20 allowed for pitch and roll.
        setHeadYawValue(18);
        setHeadRollValue(20);
    }

}
