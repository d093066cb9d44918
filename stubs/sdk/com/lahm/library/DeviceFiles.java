/*
 * Stand-in for EasyProtector (com.lahm.library, old JCenter only, no registry serves it): file
 * helpers of the checks. Every check first asks isAndroidDevice(), so on a build host or under
 * Robolectric (no Android system partition) the checks find nothing.
 */
package com.lahm.library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

final class DeviceFiles {

    private DeviceFiles() {
    }

    /** An Android device's root file system has /system/build.prop. */
    static boolean isAndroidDevice() {
        return new File("/system/build.prop").isFile();
    }

    /** The lines of a text file; empty when it cannot be read. */
    static List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ignored) {
            // unreadable (no such process, no permission)
        }
        return lines;
    }
}
