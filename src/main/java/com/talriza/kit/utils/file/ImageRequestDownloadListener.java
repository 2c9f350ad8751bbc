/*
 * Declares no methods; implementing it adds only the type.
 */
package com.talriza.kit.utils.file;

public interface ImageRequestDownloadListener {

}
