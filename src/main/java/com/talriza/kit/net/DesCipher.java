/*
 * Implements two-key triple DES over 8-byte blocks, with helpers that derive a 16-byte key from
 * text and unwrap a Base64 payload. Public calls to encryptBlocks and decryptBlocks first run
 * setKey, which fills four 32-word subkey schedules from the 16-byte key. Each 8-byte block then
 * makes three processBlock passes: initialPermute, sixteen rounds, finalPermute. The instance
 * fields left, right and scratch are working state shared by every private step, so one instance
 * can process only one block at a time. decryptText chains padMessage, retailMac, extractPayload,
 * Base64 decoding and decryptBlocks.
 */
package com.talriza.kit.net;

import android.util.Base64;

public final class DesCipher {
	private static final byte[] unusedBytes = new byte[] { 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * decryptText passes this as the starting key of retailMac; it is public and its contents can
	 * be changed, which would change every key derived afterwards.
	 */
	public static final byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Reads four bytes as a big-endian int. For example, 01 02 03 04 gives 0x01020304. The & 0xFF
	 * keeps a negative byte from sign-extending over the higher bits. Needs at least four bytes
	 * from offset, or the array access throws.
	 */
	public static int readInt(byte[] destArray, int offset) {
		int value = (destArray[offset] & 0xFF) << 24 | (destArray[(offset + 1)] & 0xFF) << 16 | (destArray[(offset + 2)] & 0xFF) << 8 | (destArray[(offset + 3)] & 0xFF);
		
		return value;
	}

	/**
	 * Eight 64-entry lookup tables, filled by the static block below. The round methods index each
	 * table with a 6-bit slice of a word mixed with a subkey and XOR the 32-bit entries together
	 * into one half of the block.
	 */
	private static final int[] spBox8 = new int[64];
	private static final int[] spBox7 = new int[64];
	private static final int[] spBox6 = new int[64];
	private static final int[] spBox5 = new int[64];
	private static final int[] spBox4 = new int[64];
	private static final int[] spBox3 = new int[64];
	private static final int[] spBox2 = new int[64];
	private static final int[] spBox1 = new int[64];
	static {

		spBox8[0] = 16843776;
		spBox8[1] = 0;
		spBox8[2] = 65536;
		spBox8[3] = 16843780;
		spBox8[4] = 16842756;
		spBox8[5] = 66564;
		spBox8[6] = 4;
		spBox8[7] = 65536;
		spBox8[8] = 1024;
		spBox8[9] = 16843776;
		spBox8[10] = 16843780;
		spBox8[11] = 1024;
		spBox8[12] = 16778244;
		spBox8[13] = 16842756;
		spBox8[14] = 16777216;
		spBox8[15] = 4;
		spBox8[16] = 1028;
		spBox8[17] = 16778240;
		spBox8[18] = 16778240;
		spBox8[19] = 66560;
		spBox8[20] = 66560;
		spBox8[21] = 16842752;
		spBox8[22] = 16842752;
		spBox8[23] = 16778244;
		spBox8[24] = 65540;
		spBox8[25] = 16777220;
		spBox8[26] = 16777220;
		spBox8[27] = 65540;
		spBox8[28] = 0;
		spBox8[29] = 1028;
		spBox8[30] = 66564;
		spBox8[31] = 16777216;
		spBox8[32] = 65536;
		spBox8[33] = 16843780;
		spBox8[34] = 4;
		spBox8[35] = 16842752;
		spBox8[36] = 16843776;
		spBox8[37] = 16777216;
		spBox8[38] = 16777216;
		spBox8[39] = 1024;
		spBox8[40] = 16842756;
		spBox8[41] = 65536;
		spBox8[42] = 66560;
		spBox8[43] = 16777220;
		spBox8[44] = 1024;
		spBox8[45] = 4;
		spBox8[46] = 16778244;
		spBox8[47] = 66564;
		spBox8[48] = 16843780;
		spBox8[49] = 65540;
		spBox8[50] = 16842752;
		spBox8[51] = 16778244;
		spBox8[52] = 16777220;
		spBox8[53] = 1028;
		spBox8[54] = 66564;
		spBox8[55] = 16843776;
		spBox8[56] = 1028;
		spBox8[57] = 16778240;
		spBox8[58] = 16778240;
		spBox8[59] = 0;
		spBox8[60] = 65540;
		spBox8[61] = 66560;
		spBox8[62] = 0;
		spBox8[63] = 16842756;

		spBox7[0] = -2146402272;
		spBox7[1] = -2147450880;
		spBox7[2] = 32768;
		spBox7[3] = 1081376;
		spBox7[4] = 1048576;
		spBox7[5] = 32;
		spBox7[6] = -2146435040;
		spBox7[7] = -2147450848;
		spBox7[8] = -2147483616;
		spBox7[9] = -2146402272;
		spBox7[10] = -2146402304;
		spBox7[11] = -2147483648;
		spBox7[12] = -2147450880;
		spBox7[13] = 1048576;
		spBox7[14] = 32;
		spBox7[15] = -2146435040;
		spBox7[16] = 1081344;
		spBox7[17] = 1048608;
		spBox7[18] = -2147450848;
		spBox7[19] = 0;
		spBox7[20] = -2147483648;
		spBox7[21] = 32768;
		spBox7[22] = 1081376;
		spBox7[23] = -2146435072;
		spBox7[24] = 1048608;
		spBox7[25] = -2147483616;
		spBox7[26] = 0;
		spBox7[27] = 1081344;
		spBox7[28] = 32800;
		spBox7[29] = -2146402304;
		spBox7[30] = -2146435072;
		spBox7[31] = 32800;
		spBox7[32] = 0;
		spBox7[33] = 1081376;
		spBox7[34] = -2146435040;
		spBox7[35] = 1048576;
		spBox7[36] = -2147450848;
		spBox7[37] = -2146435072;
		spBox7[38] = -2146402304;
		spBox7[39] = 32768;
		spBox7[40] = -2146435072;
		spBox7[41] = -2147450880;
		spBox7[42] = 32;
		spBox7[43] = -2146402272;
		spBox7[44] = 1081376;
		spBox7[45] = 32;
		spBox7[46] = 32768;
		spBox7[47] = -2147483648;
		spBox7[48] = 32800;
		spBox7[49] = -2146402304;
		spBox7[50] = 1048576;
		spBox7[51] = -2147483616;
		spBox7[52] = 1048608;
		spBox7[53] = -2147450848;
		spBox7[54] = -2147483616;
		spBox7[55] = 1048608;
		spBox7[56] = 1081344;
		spBox7[57] = 0;
		spBox7[58] = -2147450880;
		spBox7[59] = 32800;
		spBox7[60] = -2147483648;
		spBox7[61] = -2146435040;
		spBox7[62] = -2146402272;
		spBox7[63] = 1081344;

		spBox6[0] = 520;
		spBox6[1] = 134349312;
		spBox6[2] = 0;
		spBox6[3] = 134348808;
		spBox6[4] = 134218240;
		spBox6[5] = 0;
		spBox6[6] = 131592;
		spBox6[7] = 134218240;
		spBox6[8] = 131080;
		spBox6[9] = 134217736;
		spBox6[10] = 134217736;
		spBox6[11] = 131072;
		spBox6[12] = 134349320;
		spBox6[13] = 131080;
		spBox6[14] = 134348800;
		spBox6[15] = 520;
		spBox6[16] = 134217728;
		spBox6[17] = 8;
		spBox6[18] = 134349312;
		spBox6[19] = 512;
		spBox6[20] = 131584;
		spBox6[21] = 134348800;
		spBox6[22] = 134348808;
		spBox6[23] = 131592;
		spBox6[24] = 134218248;
		spBox6[25] = 131584;
		spBox6[26] = 131072;
		spBox6[27] = 134218248;
		spBox6[28] = 8;
		spBox6[29] = 134349320;
		spBox6[30] = 512;
		spBox6[31] = 134217728;
		spBox6[32] = 134349312;
		spBox6[33] = 134217728;
		spBox6[34] = 131080;
		spBox6[35] = 520;
		spBox6[36] = 131072;
		spBox6[37] = 134349312;
		spBox6[38] = 134218240;
		spBox6[39] = 0;
		spBox6[40] = 512;
		spBox6[41] = 131080;
		spBox6[42] = 134349320;
		spBox6[43] = 134218240;
		spBox6[44] = 134217736;
		spBox6[45] = 512;
		spBox6[46] = 0;
		spBox6[47] = 134348808;
		spBox6[48] = 134218248;
		spBox6[49] = 131072;
		spBox6[50] = 134217728;
		spBox6[51] = 134349320;
		spBox6[52] = 8;
		spBox6[53] = 131592;
		spBox6[54] = 131584;
		spBox6[55] = 134217736;
		spBox6[56] = 134348800;
		spBox6[57] = 134218248;
		spBox6[58] = 520;
		spBox6[59] = 134348800;
		spBox6[60] = 131592;
		spBox6[61] = 8;
		spBox6[62] = 134348808;
		spBox6[63] = 131584;

		spBox5[0] = 8396801;
		spBox5[1] = 8321;
		spBox5[2] = 8321;
		spBox5[3] = 128;
		spBox5[4] = 8396928;
		spBox5[5] = 8388737;
		spBox5[6] = 8388609;
		spBox5[7] = 8193;
		spBox5[8] = 0;
		spBox5[9] = 8396800;
		spBox5[10] = 8396800;
		spBox5[11] = 8396929;
		spBox5[12] = 129;
		spBox5[13] = 0;
		spBox5[14] = 8388736;
		spBox5[15] = 8388609;
		spBox5[16] = 1;
		spBox5[17] = 8192;
		spBox5[18] = 8388608;
		spBox5[19] = 8396801;
		spBox5[20] = 128;
		spBox5[21] = 8388608;
		spBox5[22] = 8193;
		spBox5[23] = 8320;
		spBox5[24] = 8388737;
		spBox5[25] = 1;
		spBox5[26] = 8320;
		spBox5[27] = 8388736;
		spBox5[28] = 8192;
		spBox5[29] = 8396928;
		spBox5[30] = 8396929;
		spBox5[31] = 129;
		spBox5[32] = 8388736;
		spBox5[33] = 8388609;
		spBox5[34] = 8396800;
		spBox5[35] = 8396929;
		spBox5[36] = 129;
		spBox5[37] = 0;
		spBox5[38] = 0;
		spBox5[39] = 8396800;
		spBox5[40] = 8320;
		spBox5[41] = 8388736;
		spBox5[42] = 8388737;
		spBox5[43] = 1;
		spBox5[44] = 8396801;
		spBox5[45] = 8321;
		spBox5[46] = 8321;
		spBox5[47] = 128;
		spBox5[48] = 8396929;
		spBox5[49] = 129;
		spBox5[50] = 1;
		spBox5[51] = 8192;
		spBox5[52] = 8388609;
		spBox5[53] = 8193;
		spBox5[54] = 8396928;
		spBox5[55] = 8388737;
		spBox5[56] = 8193;
		spBox5[57] = 8320;
		spBox5[58] = 8388608;
		spBox5[59] = 8396801;
		spBox5[60] = 128;
		spBox5[61] = 8388608;
		spBox5[62] = 8192;
		spBox5[63] = 8396928;

		spBox4[0] = 256;
		spBox4[1] = 34078976;
		spBox4[2] = 34078720;
		spBox4[3] = 1107296512;
		spBox4[4] = 524288;
		spBox4[5] = 256;
		spBox4[6] = 1073741824;
		spBox4[7] = 34078720;
		spBox4[8] = 1074266368;
		spBox4[9] = 524288;
		spBox4[10] = 33554688;
		spBox4[11] = 1074266368;
		spBox4[12] = 1107296512;
		spBox4[13] = 1107820544;
		spBox4[14] = 524544;
		spBox4[15] = 1073741824;
		spBox4[16] = 33554432;
		spBox4[17] = 1074266112;
		spBox4[18] = 1074266112;
		spBox4[19] = 0;
		spBox4[20] = 1073742080;
		spBox4[21] = 1107820800;
		spBox4[22] = 1107820800;
		spBox4[23] = 33554688;
		spBox4[24] = 1107820544;
		spBox4[25] = 1073742080;
		spBox4[26] = 0;
		spBox4[27] = 1107296256;
		spBox4[28] = 34078976;
		spBox4[29] = 33554432;
		spBox4[30] = 1107296256;
		spBox4[31] = 524544;
		spBox4[32] = 524288;
		spBox4[33] = 1107296512;
		spBox4[34] = 256;
		spBox4[35] = 33554432;
		spBox4[36] = 1073741824;
		spBox4[37] = 34078720;
		spBox4[38] = 1107296512;
		spBox4[39] = 1074266368;
		spBox4[40] = 33554688;
		spBox4[41] = 1073741824;
		spBox4[42] = 1107820544;
		spBox4[43] = 34078976;
		spBox4[44] = 1074266368;
		spBox4[45] = 256;
		spBox4[46] = 33554432;
		spBox4[47] = 1107820544;
		spBox4[48] = 1107820800;
		spBox4[49] = 524544;
		spBox4[50] = 1107296256;
		spBox4[51] = 1107820800;
		spBox4[52] = 34078720;
		spBox4[53] = 0;
		spBox4[54] = 1074266112;
		spBox4[55] = 1107296256;
		spBox4[56] = 524544;
		spBox4[57] = 33554688;
		spBox4[58] = 1073742080;
		spBox4[59] = 524288;
		spBox4[60] = 0;
		spBox4[61] = 1074266112;
		spBox4[62] = 34078976;
		spBox4[63] = 1073742080;

		spBox3[0] = 536870928;
		spBox3[1] = 541065216;
		spBox3[2] = 16384;
		spBox3[3] = 541081616;
		spBox3[4] = 541065216;
		spBox3[5] = 16;
		spBox3[6] = 541081616;
		spBox3[7] = 4194304;
		spBox3[8] = 536887296;
		spBox3[9] = 4210704;
		spBox3[10] = 4194304;
		spBox3[11] = 536870928;
		spBox3[12] = 4194320;
		spBox3[13] = 536887296;
		spBox3[14] = 536870912;
		spBox3[15] = 16400;
		spBox3[16] = 0;
		spBox3[17] = 4194320;
		spBox3[18] = 536887312;
		spBox3[19] = 16384;
		spBox3[20] = 4210688;
		spBox3[21] = 536887312;
		spBox3[22] = 16;
		spBox3[23] = 541065232;
		spBox3[24] = 541065232;
		spBox3[25] = 0;
		spBox3[26] = 4210704;
		spBox3[27] = 541081600;
		spBox3[28] = 16400;
		spBox3[29] = 4210688;
		spBox3[30] = 541081600;
		spBox3[31] = 536870912;
		spBox3[32] = 536887296;
		spBox3[33] = 16;
		spBox3[34] = 541065232;
		spBox3[35] = 4210688;
		spBox3[36] = 541081616;
		spBox3[37] = 4194304;
		spBox3[38] = 16400;
		spBox3[39] = 536870928;
		spBox3[40] = 4194304;
		spBox3[41] = 536887296;
		spBox3[42] = 536870912;
		spBox3[43] = 16400;
		spBox3[44] = 536870928;
		spBox3[45] = 541081616;
		spBox3[46] = 4210688;
		spBox3[47] = 541065216;
		spBox3[48] = 4210704;
		spBox3[49] = 541081600;
		spBox3[50] = 0;
		spBox3[51] = 541065232;
		spBox3[52] = 16;
		spBox3[53] = 16384;
		spBox3[54] = 541065216;
		spBox3[55] = 4210704;
		spBox3[56] = 16384;
		spBox3[57] = 4194320;
		spBox3[58] = 536887312;
		spBox3[59] = 0;
		spBox3[60] = 541081600;
		spBox3[61] = 536870912;
		spBox3[62] = 4194320;
		spBox3[63] = 536887312;

		spBox2[0] = 2097152;
		spBox2[1] = 69206018;
		spBox2[2] = 67110914;
		spBox2[3] = 0;
		spBox2[4] = 2048;
		spBox2[5] = 67110914;
		spBox2[6] = 2099202;
		spBox2[7] = 69208064;
		spBox2[8] = 69208066;
		spBox2[9] = 2097152;
		spBox2[10] = 0;
		spBox2[11] = 67108866;
		spBox2[12] = 2;
		spBox2[13] = 67108864;
		spBox2[14] = 69206018;
		spBox2[15] = 2050;
		spBox2[16] = 67110912;
		spBox2[17] = 2099202;
		spBox2[18] = 2097154;
		spBox2[19] = 67110912;
		spBox2[20] = 67108866;
		spBox2[21] = 69206016;
		spBox2[22] = 69208064;
		spBox2[23] = 2097154;
		spBox2[24] = 69206016;
		spBox2[25] = 2048;
		spBox2[26] = 2050;
		spBox2[27] = 69208066;
		spBox2[28] = 2099200;
		spBox2[29] = 2;
		spBox2[30] = 67108864;
		spBox2[31] = 2099200;
		spBox2[32] = 67108864;
		spBox2[33] = 2099200;
		spBox2[34] = 2097152;
		spBox2[35] = 67110914;
		spBox2[36] = 67110914;
		spBox2[37] = 69206018;
		spBox2[38] = 69206018;
		spBox2[39] = 2;
		spBox2[40] = 2097154;
		spBox2[41] = 67108864;
		spBox2[42] = 67110912;
		spBox2[43] = 2097152;
		spBox2[44] = 69208064;
		spBox2[45] = 2050;
		spBox2[46] = 2099202;
		spBox2[47] = 69208064;
		spBox2[48] = 2050;
		spBox2[49] = 67108866;
		spBox2[50] = 69208066;
		spBox2[51] = 69206016;
		spBox2[52] = 2099200;
		spBox2[53] = 0;
		spBox2[54] = 2;
		spBox2[55] = 69208066;
		spBox2[56] = 0;
		spBox2[57] = 2099202;
		spBox2[58] = 69206016;
		spBox2[59] = 2048;
		spBox2[60] = 67108866;
		spBox2[61] = 67110912;
		spBox2[62] = 2048;
		spBox2[63] = 2097154;

		spBox1[0] = 268439616;
		spBox1[1] = 4096;
		spBox1[2] = 262144;
		spBox1[3] = 268701760;
		spBox1[4] = 268435456;
		spBox1[5] = 268439616;
		spBox1[6] = 64;
		spBox1[7] = 268435456;
		spBox1[8] = 262208;
		spBox1[9] = 268697600;
		spBox1[10] = 268701760;
		spBox1[11] = 266240;
		spBox1[12] = 268701696;
		spBox1[13] = 266304;
		spBox1[14] = 4096;
		spBox1[15] = 64;
		spBox1[16] = 268697600;
		spBox1[17] = 268435520;
		spBox1[18] = 268439552;
		spBox1[19] = 4160;
		spBox1[20] = 266240;
		spBox1[21] = 262208;
		spBox1[22] = 268697664;
		spBox1[23] = 268701696;
		spBox1[24] = 4160;
		spBox1[25] = 0;
		spBox1[26] = 0;
		spBox1[27] = 268697664;
		spBox1[28] = 268435520;
		spBox1[29] = 268439552;
		spBox1[30] = 266304;
		spBox1[31] = 262144;
		spBox1[32] = 266304;
		spBox1[33] = 262144;
		spBox1[34] = 268701696;
		spBox1[35] = 4096;
		spBox1[36] = 64;
		spBox1[37] = 268697664;
		spBox1[38] = 4096;
		spBox1[39] = 266304;
		spBox1[40] = 268439552;
		spBox1[41] = 64;
		spBox1[42] = 268435520;
		spBox1[43] = 268697600;
		spBox1[44] = 268697664;
		spBox1[45] = 268435456;
		spBox1[46] = 262144;
		spBox1[47] = 268439616;
		spBox1[48] = 0;
		spBox1[49] = 268701760;
		spBox1[50] = 262208;
		spBox1[51] = 268435520;
		spBox1[52] = 268697600;
		spBox1[53] = 268439552;
		spBox1[54] = 268439616;
		spBox1[55] = 0;
		spBox1[56] = 268701760;
		spBox1[57] = 266240;
		spBox1[58] = 266240;
		spBox1[59] = 4160;
		spBox1[60] = 4160;
		spBox1[61] = 262208;
		spBox1[62] = 268435456;
		spBox1[63] = 268701696;
	}

	/**
	 * 16-entry tables indexed by 4-bit nibbles in generateSubkeys. Entry 0 is never assigned, so
	 * it keeps Java's default of 0.
	 */
	private static final int[] initPermLeft = new int[16];
	private static final int[] initPermRight = new int[16];
	static {
		initPermLeft[1] = 1;
		initPermLeft[2] = 256;
		initPermLeft[3] = 257;
		initPermLeft[4] = 65536;
		initPermLeft[5] = 65537;
		initPermLeft[6] = 65792;
		initPermLeft[7] = 65793;
		initPermLeft[8] = 16777216;
		initPermLeft[9] = 16777217;
		initPermLeft[10] = 16777472;
		initPermLeft[11] = 16777473;
		initPermLeft[12] = 16842752;
		initPermLeft[13] = 16842753;
		initPermLeft[14] = 16843008;
		initPermLeft[15] = 16843009;
	}

	static {
		initPermRight[1] = 16777216;
		initPermRight[2] = 65536;
		initPermRight[3] = 16842752;
		initPermRight[4] = 256;
		initPermRight[5] = 16777472;
		initPermRight[6] = 65792;
		initPermRight[7] = 16843008;
		initPermRight[8] = 1;
		initPermRight[9] = 16777217;
		initPermRight[10] = 65537;
		initPermRight[11] = 16842753;
		initPermRight[12] = 257;
		initPermRight[13] = 16777473;
		initPermRight[14] = 65793;
		initPermRight[15] = 16843009;
	}

	/**
	 * Holds the working halves of the block, or of the key during generateSubkeys. Every private
	 * step reads and overwrites these, so callers must hold the instance lock.
	 */
	private int left;

	private int right;

	/**
	 * Holds the schedule built from key bytes 0–7: sixteen rounds of two words each, in encryption
	 * order.
	 */
	private int[] leftSubkeys = new int[32];

	/**
	 * Holds the same pairs as leftSubkeys in reverse round order, for decryption with the first
	 * key half.
	 */
	private int[] leftSubkeysRev = new int[32];

	/**
	 * Holds the schedule built from key bytes 8–15. Its reversed form is used when encrypting and
	 * its forward form when decrypting.
	 */
	private int[] rightSubkeys = new int[32];

	private int[] rightSubkeysRev = new int[32];

	/**
	 * A temporary for the masked swap steps; it carries no meaning between calls.
	 */
	private int scratch;

	/**
	 * Reorders the bits across left and right with masked swaps: XOR the shifted halves, mask,
	 * then XOR the result back into both. Both halves leave rotated by one bit, and the round
	 * methods' 6-bit slices rely on that layout. finalPermute undoes these steps in reverse order.
	 */
	private void initialPermute() {
		scratch = (left >>> 4 ^ right) & 0xf0f0f0f;
		right ^= scratch;
		left ^= scratch << 4;

		scratch = (left >>> 16 ^ right) & 0xffff;
		right ^= scratch;
		left ^= scratch << 16;

		scratch = (right >>> 2 ^ left) & 0x33333333;
		left ^= scratch;
		right ^= scratch << 2;

		scratch = (right >>> 8 ^ left) & 0xff00ff;
		left ^= scratch;
		right ^= scratch << 8;

		// Rotates right left by one bit before the last swap. The same rotation is then applied to
		// left, so the two halves match.
		right = right << 1 | right >>> 31;
		right = right & -1;
		scratch = (left ^ right) & 0xaaaaaaaa;
		right ^= scratch;
		left ^= scratch;

		left = left << 1 | left >>> 31;
		left &= -1;
	}

	/**
	 * Writes srcInt as four big-endian bytes, the inverse of readInt.
	 */
	public static void writeInt(int srcInt, byte[] destArray, int offset) {
		destArray[offset] = (byte)(srcInt >>> 24);
		destArray[(offset + 1)] = (byte)(srcInt >>> 16);
		destArray[(offset + 2)] = (byte)(srcInt >>> 8);
		destArray[(offset + 3)] = (byte)srcInt;
	}

	/**
	 * Runs one Feistel round that reads left and XORs the round output into right. It consumes
	 * subkeys[i] and subkeys[i+1]. The first word is XORed with left and split into four 6-bit
	 * slices at bits 24, 16, 8 and 0 for spBox7, 5, 3 and 1.
	 */
	private void feistelRound(int[] subkeys, int i) {
		scratch = subkeys[i];
		scratch = scratch ^ this.left;

		this.right ^= (spBox7[(scratch >>> 24 & 0x3f)]
				^ spBox5[(scratch >>> 16 & 0x3f)]
				^ spBox3[(scratch >>> 8 & 0x3f)] ^ spBox1[(scratch & 0x3f)]);

		scratch = subkeys[(i + 1)];
		// The second subkey word pairs with left rotated right by 4 bits, so the other four tables
		// see the interleaved 6-bit groups.
		scratch = scratch ^ (this.left << 28 | this.left >>> 4);

		this.right ^= (spBox8[(scratch >>> 24 & 0x3f)]
				^ spBox6[(scratch >>> 16 & 0x3f)]
				^ spBox4[(scratch >>> 8 & 0x3f)] ^ spBox2[(scratch & 0x3f)]);
	}

	/**
	 * Encrypts or decrypts one 8-byte block; which one depends only on the order of the subkey
	 * array passed in. Both ints are read before anything is written, so srcBytes and destBytes
	 * may be the same array at the same offset.
	 */
	private void processBlock(int[] subkeys, byte[] srcBytes, int srcOffset,
			byte[] destBytes, int destOffset) {
		this.left = readInt(srcBytes, srcOffset);

		this.right = readInt(srcBytes, srcOffset + 4);

		initialPermute();

		// The rounds alternate which half they update instead of swapping the halves. That is why
		// the even number of rounds ends without a swap step, and why the output below is written
		// right first.
		feistelRoundSwapped(subkeys, 0);

		feistelRound(subkeys, 2);

		feistelRoundSwapped(subkeys, 4);

		feistelRound(subkeys, 6);

		feistelRoundSwapped(subkeys, 8);

		feistelRound(subkeys, 10);

		feistelRoundSwapped(subkeys, 12);

		feistelRound(subkeys, 14);

		feistelRoundSwapped(subkeys, 16);

		feistelRound(subkeys, 18);

		feistelRoundSwapped(subkeys, 20);

		feistelRound(subkeys, 22);

		feistelRoundSwapped(subkeys, 24);

		feistelRound(subkeys, 26);

		feistelRoundSwapped(subkeys, 28);

		feistelRound(subkeys, 30);

		finalPermute();

		// Writing right then left supplies the final half swap of the cipher.
		writeInt(this.right, destBytes, destOffset);
		writeInt(this.left, destBytes, destOffset + 4);

	}

	/**
	 * Builds both schedules from key bytes 0–7 and 8–15; bytes beyond 16 are ignored. It always
	 * returns 0, and callers ignore the result.
	 */
	private int setKey(byte[] key) {
		generateSubkeys(this.leftSubkeys, key, 0);

		generateSubkeys(this.rightSubkeys, key, 8);

		// Reverses the order of rounds while keeping each two-word pair intact. For example,
		// rev[0]=orig[30], rev[1]=orig[31], and rev[30]=orig[0].
		for (int i = 0; i < 32; i += 2) {
			this.leftSubkeysRev[i] = this.leftSubkeys[(30 - i)];
			this.leftSubkeysRev[(i + 1)] = this.leftSubkeys[(31 - i)];

			this.rightSubkeysRev[i] = this.rightSubkeys[(30 - i)];
			this.rightSubkeysRev[(i + 1)] = this.rightSubkeys[(31 - i)];
		}

		return 0;
	}

	/**
	 * Undoes initialPermute. It first rotates both halves right by one bit, then repeats the
	 * masked swaps in the reverse order.
	 */
	private void finalPermute() {
		this.right = (this.right << 31 | this.right >>> 1);
		this.right = (this.right & -1);
		this.scratch = ((this.left ^ this.right) & 0xaaaaaaaa);
		this.right ^= this.scratch;
		this.left ^= this.scratch;

		this.left = (this.left << 31 | this.left >>> 1);
		this.left = (this.left & -1);

		this.scratch = ((this.left >>> 8 ^ this.right) & 0xff00ff);
		this.right ^= this.scratch;
		this.left ^= (this.scratch << 8);

		this.scratch = ((this.left >>> 2 ^ this.right) & 0x33333333);
		this.right ^= this.scratch;
		this.left ^= (this.scratch << 2);

		this.scratch = ((this.right >>> 16 ^ this.left) & 0xffff);
		this.left ^= this.scratch;
		this.right ^= (this.scratch << 16);

		this.scratch = ((this.right >>> 4 ^ this.left) & 0xf0f0f0f);
		this.left ^= this.scratch;
		this.right ^= (this.scratch << 4);
	}

	/**
	 * Mirror of feistelRound: right is the round input and left receives the output, so
	 * processBlock can alternate rounds without swapping halves.
	 */
	private void feistelRoundSwapped(int[] subkeys, int i) {
		this.scratch = subkeys[i];
		this.scratch = this.scratch ^ this.right;

		this.left ^= (spBox7[(this.scratch >>> 24 & 0x3f)]
				^ spBox5[(this.scratch >>> 16 & 0x3f)]
				^ spBox3[(this.scratch >>> 8 & 0x3f)] ^ spBox1[(this.scratch & 0x3f)]);

		this.scratch = subkeys[(i + 1)];
		this.scratch = this.scratch ^ (this.right << 28 | this.right >>> 4);

		this.left ^= (spBox8[(this.scratch >>> 24 & 0x3f)]
				^ spBox6[(this.scratch >>> 16 & 0x3f)]
				^ spBox4[(this.scratch >>> 8 & 0x3f)] ^ spBox2[(this.scratch & 0x3f)]);
	}

	// Derives a 16-byte value by encrypting each 8-byte block followed by its complement,
	// chaining the result as the next key.
	public static byte[] retailMac(byte[] key, byte[] data, int offset,
			int length) {
		// ret doubles as the running key and the result; block holds 8 data bytes followed by
		// their 8 complements.
		byte[] ret = new byte[16];
		byte[] block = new byte[16];

		DesCipher cipher = new DesCipher();
		// Copies exactly 16 key bytes, so key must have at least 16 bytes or arraycopy throws.
		System.arraycopy(key, 0, ret, 0, ret.length);

		// Only whole 8-byte chunks are consumed; a trailing 1 to 7 bytes never affect the result.
		// For example, length 20 gives two iterations.
		while (length > 7) {
			System.arraycopy(data, offset, block, 0, 8);
			int k = 0;

			while (k < 8) {
				// offset advances here, not in the outer loop, so the next outer pass starts at
				// the following 8 bytes.
				block[(k + 8)] = ((byte) ~(data[offset] & 0x00FF));
				k++;
				offset++;
			}

			// encryptBlocks pads the 16-byte block to 24 bytes and encrypts it under the current
			// ret. Only the first 16 output bytes become the next key.
			System.arraycopy(
					cipher.encryptBlocks(ret, block, 0, ret.length), 0, ret, 0,
					ret.length);

			length -= 8;
		}

		return ret;
	}

	/**
	 * Appends 0x80 and then zero bytes up to the next multiple of 8. At least one byte is always
	 * added, so 5 bytes become 8 and 8 bytes become 16. Padding never exceeds 8 bytes, so the
	 * length+8 buffer is always large enough.
	 */
	public byte[] padMessage(byte[] message) {
		int length = message.length;
		byte[] paddedMessage = new byte[length + 8];

		System.arraycopy(message, 0, paddedMessage, 0, message.length);

		paddedMessage[length] = -128;
		length++;
		while ((length & 0x7) != 0) {
			paddedMessage[length] = 0;
			length++;
		}

		// Trims the working buffer to the padded length.
		byte[] paddedMessageChunk = new byte[length];

		System.arraycopy(paddedMessage, 0, paddedMessageChunk, 0, length);

		return paddedMessageChunk;
	}

	/**
	 * Pads len bytes from data at offset with 0x80 and zeros, then encrypts each 8-byte block as
	 * E(K1), D(K2), E(K1). It returns null if the key has fewer than 16 bytes or data is empty.
	 * offset and len are not checked against data.length, so an out-of-range pair throws from
	 * arraycopy.
	 */
	public byte[] encryptBlocks(byte[] key, byte[] data, int offset, int len) {
		byte[] ret = null;
		// The lock covers setKey and every processBlock, because they share the instance's halves
		// and schedules.
		synchronized (this) {
			if ((key == null) || (key.length < 16)) {
				return null;
			}

			if ((data == null) || (data.length < 1)) {
				return null;
			}

			// Rounds len+1 up to a multiple of 8, leaving room for the 0x80 marker. For example,
			// len 16 gives 24 and len 7 gives 8.
			int newLen = len + 1;

			while ((newLen & 0x7) != 0) {
				newLen++;
			}

			ret = new byte[newLen];

			System.arraycopy(data, offset, ret, 0, len);

			ret[len] = -128;
			len++;
			while ((len & 0x7) != 0) {
				ret[len] = 0;
				len++;
			}

			setKey(key);

			// Each block is encrypted in place and independently of the others, with no chaining
			// between blocks.
			for (int i = 0; i < ret.length; i += 8) {
				processBlock(this.leftSubkeys, ret, i, ret, i);

				// The reversed second-half schedule decrypts with K2, which makes the middle step
				// of the E-D-E sequence.
				processBlock(this.rightSubkeysRev, ret, i, ret, i);

				processBlock(this.leftSubkeys, ret, i, ret, i);
			}
		}

		return ret;
	}

	/**
	 * Runs the inverse of encryptBlocks: D(K1), E(K2), D(K1) per block, then strips the padding.
	 * It returns null for a null source, a zero length, a length that is not a multiple of 8, a
	 * short key, or output with no 0x80 byte.
	 */
	public byte[] decryptBlocks(byte[] key, byte[] src, int offset, int len) {
		byte[] ret = null;
		synchronized (this) {
			if ((src == null) || (len == 0) || ((len & 0x7) != 0)) {
				return null;
			}

			if ((key == null) || (key.length < 16)) {
				return null;
			}

			byte[] data = new byte[len];

			setKey(key);

			// Reads from src at the moving offset and writes into data at i, so the source array
			// itself is never modified.
			for (int i = 0; i < data.length; i += 8) {
				processBlock(this.leftSubkeysRev, src, offset, data, i);

				processBlock(this.rightSubkeys, data, i, data, i);

				processBlock(this.leftSubkeysRev, data, i, data, i);

				offset += 8;
			}

			// Cut at the last 0x80 padding marker.
			len--;

			while ((len >= 0) && (data[len] != -128)) {
				len--;
			}
			// No marker: a wrong key or broken data.
			if (len < 0) {
				return null;
			}

			// Bytes from the marker onward are dropped. For example, with 16 decrypted bytes and
			// the last 0x80 at index 11, the result holds 11 bytes. Zeros after the marker are not
			// checked.
			ret = new byte[len];

			System.arraycopy(data, 0, ret, 0, ret.length);
		}

		return ret;
	}

	/**
	 * Recovers text from a token: extractPayload picks the middle of token, Base64 decodes it, and
	 * decrypts it under a key derived from text. Any exception is printed and yields an empty
	 * string rather than propagating.
	 */
	public static String decryptText(String text, String token) {
		String encryptedMsg = extractPayload(token);

		String ret = "";
		byte[] encryptedMsgBytes = null;

		DesCipher cipher = new DesCipher();
		try {

			// Flag 0 is Base64.DEFAULT. The payload string is re-encoded and decoded with the
			// platform default charset before decoding.
			encryptedMsgBytes = Base64.decode(
					new String(encryptedMsg.getBytes(), "utf-8"), 0);

			byte[] tDescKey = text.getBytes("utf-8");

			// The key comes from text: pad its UTF-8 bytes to whole 8-byte chunks, then run them
			// through retailMac starting from iv. This gives the 16 bytes that decryptBlocks
			// requires.
			tDescKey = cipher.padMessage(tDescKey);

			tDescKey = retailMac(iv, tDescKey, 0, tDescKey.length);

			byte[] mac = cipher.decryptBlocks(tDescKey, encryptedMsgBytes, 0,
					encryptedMsgBytes.length);

			// If decryptBlocks returns null, this String constructor throws. The catch then leaves
			// ret as the empty string.
			ret = new String(mac, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	// Drops the first 10 and the last 8 characters of the token.
	public static String extractPayload(String token) {
		String retString = "";
		if (token.length() <= 0) {
			return retString;
		}

		if (token.length() <= 2) {
			return retString;
		}

		// A token of 18 characters or fewer holds no payload between the two cut ends.
		if (token.length() <= 18) {
			return retString;
		}

		// For example, a 20-character token yields characters 10 and 11.
		return token.substring(10, token.length() - 8);
	}

	/**
	 * Builds the 32-word schedule for the 8 key bytes at b[off], using left and right as scratch
	 * and overwriting any block state. The masked swaps and nibble tables gather the key bits into
	 * two 28-bit halves.
	 */
	private int generateSubkeys(int[] subkeys, byte[] b, int off) {
		this.left = readInt(b, off);
		this.right = readInt(b, off + 4);

		this.scratch = ((this.right >>> 4 ^ this.left) & 0xf0f0f0f);
		this.left ^= this.scratch;
		this.right ^= this.scratch << 4;

		this.scratch = ((this.right ^ this.left) & 0x10101010);
		this.left ^= this.scratch;
		this.right ^= this.scratch;

		this.left = initPermLeft[(this.left & 0xf)]
				<< 3
				| initPermLeft[(this.left >>> 8 & 0xf)]
				<< 2
				| initPermLeft[(this.left >>> 16 & 0xf)]
				<< 1
				| initPermLeft[(this.left >>> 24 & 0xf)]
				| initPermLeft[(this.left >>> 5 & 0xf)]
				<< 7 | initPermLeft[(this.left >>> 13 & 0xf)]
				<< 6 | initPermLeft[(this.left >>> 21 & 0xf)]
				<< 5 | initPermLeft[(this.left >>> 29 & 0xf)]
				<< 4;

		this.right = (initPermRight[(this.right >>> 1 & 0xf)]
				<< 3 | initPermRight[(this.right >>> 9 & 0xf)]
				<< 2 | initPermRight[(this.right >>> 17 & 0xf)]
				<< 1 | initPermRight[(this.right >>> 25 & 0xf)]
				| initPermRight[(this.right >>> 4 & 0xf)]
				<< 7 | initPermRight[(this.right >>> 12 & 0xf)]
				<< 6 | initPermRight[(this.right >>> 20 & 0xf)]
				<< 5 | initPermRight[(this.right >>> 28 & 0xf)] << 4);

		// The mask keeps only 28 bits, the width of each half through the rotations below.
		this.left &= 268435455;
		this.right &= 268435455;

		int i = 0;

		// Rotates each 28-bit half by 1 at n = 0, 1, 8 and 15, and by 2 otherwise: 4×1 + 12×2 =
		// 28, so the halves return to their starting value. The bits carried out at the top
		// re-enter at bit 0 through the >>> 27 or >>> 26.
		for (int n = 0; n < 16; n++) {
			if ((n < 2) || (n == 8) || (n == 15)) {
				this.left = (this.left << 1 | this.left >>> 27);
				this.right = (this.right << 1 | this.right >>> 27);

				this.left &= 268435455;
				this.right &= 268435455;
			} else {
				this.left = (this.left << 2 | this.left >>> 26);
				this.right = (this.right << 2 | this.right >>> 26);

				this.left &= 268435455;
				this.right &= 268435455;
			}

			// Gathers chosen bits of both halves into two words per round, arranged so the round
			// methods can slice them 6 bits at a time at bits 24, 16, 8 and 0. After the loop i is
			// 32, filling the whole array.
			subkeys[(i++)] = (this.left << 4 & 0x24000000 | this.left << 28
					& 0x10000000 | this.left << 14 & 0x8000000
					| this.left << 18 & 0x2080000 | this.left << 6 & 0x1000000
					| this.left << 9 & 0x200000 | this.left >>> 1 & 0x100000
					| this.left << 10 & 0x40000 | this.left << 2 & 0x20000
					| this.left >>> 10 & 0x10000 | this.right >>> 13 & 0x2000
					| this.right >>> 4 & 0x1000 | this.right << 6 & 0x800
					| this.right >>> 1 & 0x400 | this.right >>> 14 & 0x200
					| this.right & 0x100 | this.right >>> 5 & 0x20
					| this.right >>> 10 & 0x10 | this.right >>> 3 & 0x8
					| this.right >>> 18 & 0x4 | this.right >>> 26 & 0x2 | this.right >>> 24 & 0x1);

			subkeys[(i++)] = (this.left << 15 & 0x20000000 | this.left << 17
					& 0x10000000 | this.left << 10 & 0x8000000
					| this.left << 22 & 0x4000000 | this.left >>> 2 & 0x2000000
					| this.left << 1 & 0x1000000 | this.left << 16 & 0x200000
					| this.left << 11 & 0x100000 | this.left << 3 & 0x80000
					| this.left >>> 6 & 0x40000 | this.left << 15 & 0x20000
					| this.left >>> 4 & 0x10000 | this.right >>> 2 & 0x2000
					| this.right << 8 & 0x1000 | this.right >>> 14 & 0x808
					| this.right >>> 9 & 0x400 | this.right & 0x200
					| this.right << 7 & 0x100 | this.right >>> 7 & 0x20
					| this.right >>> 3 & 0x11 | this.right << 2 & 0x4 | this.right >>> 21 & 0x2);
		}

		return 0;
	}
}
