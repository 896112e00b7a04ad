/*
 * Static helpers around java.io.File: an existence check, delete, create with parent folders, and
 * reading as text. Failures come back as values (false, null or "") rather than exceptions, so
 * callers must check the result.
 */
package com.ixdevo.app.youde.app.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Small file helpers working on absolute paths.
 */
public class FileUtil {

    public static boolean isExistsFile(String filePath) {
        if (filePath == null) return false;
        return new File(filePath).exists();
    }

    /**
     * Deletes the file when it exists; returns whether it is gone.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) return false;
        File file = new File(filePath);
        // A path that is already absent counts as deleted, so deleting the same file twice gives
        // true both times; a directory is never deleted and gives false.
        if (!file.exists()) return true;
        return file.isFile() && file.delete();
    }

    /**
     * Creates the file, and its parent folders, when it does not exist yet. Returns the file, or
     * null when it could not be created.
     */
    public static File createfile(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the folders can't be made, createNewFile then
        // throws IOException and the method returns null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            // An existing file is returned as it is, with its content kept, which is what lets
            // CrashHandler append a new trace after earlier ones.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Reads a text file as UTF-8, lines joined with "\n". A missing or unreadable file gives "".
     */
    public static String readTxtFile(String filePath) {
        StringBuilder builder = new StringBuilder();
        File file = new File(filePath);
        if (!file.isFile()) return "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline goes only between lines, so a file holding "a\nb\n" reads back as
                // "a\nb" and the final line ending is lost.
                if (builder.length() > 0) builder.append("\n");
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error discards whatever was read so far and gives "", the same result as a
            // missing file.
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
