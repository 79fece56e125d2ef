/*
 * Encodes a string as hex by XOR-ing its UTF-8 bytes with secretKey, cycling through the key.
 * Decoding walks the key the same way to recover the text.
 */
package com.xy.basics.annex;

/**
 * 
 * 简单异或加密
 * 
 */
public class XOREncryptAndDecrypt {
	private static final String secretKey = "abcdefghijklmnopqrstuvwxyz";

	// 加密
	public static String encrypt(String userId) {

		// 先转码 解决汉字
		String content = userId;
		try {
			// Re-reading the UTF-8 bytes as ISO-8859-1 gives one char per byte, each 0 to 255, so
			// non-ASCII text is XOR-ed byte by byte.
			content = new String(userId.getBytes("UTF-8"), "iso-8859-1");
		} catch (Exception e) {

		}
		char[] secretString = new char[content.length()];

		String splxg = "";

		int count = 0;
		for (int i = 0; i < content.length(); i++) {
			if (count == secretKey.length()) {
				count = 0;

			}
			// 和密钥异或得到的字符
			secretString[i] = (char) (content.charAt(i) ^ secretKey.charAt(count));
			String hex = Integer.toHexString(secretString[i]);
			// An XOR result of 0x0b gives "b", which is padded to "0b". Every byte then takes
			// exactly two digits, and decrypt relies on that.
			if (hex.length() == 1) {
				// 不足两位前补0
				splxg += 0 + hex;
			} else {
				splxg += hex;
			}
			count++;
		}
		return splxg;

	}

	// 解密
	public static String decrypt(String encodeText) {
		// Reads two hex digits per byte. A trailing odd digit is ignored, and a non-hex pair
		// throws NumberFormatException.
		char[] content = new char[encodeText.length() / 2];

		int count = 0;
		for (int i = 0; i < encodeText.length() / 2; i++) {
			if (count == secretKey.length()) {

				count = 0;
			}
			// 十六进制转十进制
			char c = (char) Integer.valueOf(
					encodeText.substring(i * 2, i * 2 + 2), 16).intValue();
			content[i] = (char) (c ^ secretKey.charAt(count));
			count++;
		}
		String string = String.valueOf(content);
		// 解密出来的是乱码 需要和上面编码同理
		String result = "";
		try {
			result = new String(string.getBytes("iso-8859-1"), "UTF-8");
		} catch (Exception e) {

		}
		return result;
	}

	public static void main(String[] args) {
		String secret = XOREncryptAndDecrypt.encrypt("");
		System.out.println(secret);
		String decrypt = XOREncryptAndDecrypt.decrypt(secret);
		System.out.println(decrypt);
	}
}
