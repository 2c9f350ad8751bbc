/*
 * Filename filter that accepts only names ending in ".cr", the suffix CrashHandler gives its saved
 * crash reports.
 */
package com.talriza.kit.exception;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    CrashFileFilter(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    public boolean accept(final File dir, final String name) {
        return name.endsWith(".cr");
    }
}
