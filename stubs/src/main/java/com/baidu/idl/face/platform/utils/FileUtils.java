package com.baidu.idl.face.platform.utils;

import java.io.File;

/**
 * Stand-in for the face engine's file helper.
 */
public class FileUtils {

    /**
     * Deletes the folder and everything in it.
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
