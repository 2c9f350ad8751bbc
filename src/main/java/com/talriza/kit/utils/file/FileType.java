/*
 * An enum whose only constant is Normal.
 */
package com.talriza.kit.utils.file;

/**
 * 文件类型
 */
public enum FileType {
	Normal
}
