/*
 * Five constants that pick a style of alert.
 */
package com.talriza.kit.utils.type;

/**
 * 提示类型: the system toast, the info toast, and the warning toasts with sound and vibration.
 */
public enum AlertT {
	Show_Sys, Show_info, Show_Worn, Show_Worn_Long, Show_Worn_Short
}
