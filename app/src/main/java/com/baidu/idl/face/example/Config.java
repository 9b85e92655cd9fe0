package com.baidu.idl.face.example;

public class Config {

    // 用户设置项：百度人脸识别应用对应的 API_KEY、SECRET_KEY
    public static String apiKey = "YOUR_API_KEY";//替换API Key
    public static String secretKey = "YOUR_SECRET_KEY";//替换Secret Key
    public static String licenseID = "YOUR_LICENSE_ID";//替换取得的license id
    public static String licenseFileName = "idl-license.face-android";//替换本地离线授权文件，取得的文件名
    public static String groupID = "com.ralvalor.aircert";
}
