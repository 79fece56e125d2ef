/*
 * Turns a string into hex text by XOR-ing each of its UTF-8 bytes with a key character that
 * repeats every 16 positions; decrypt reverses the same steps, using the same key position for
 * each byte.
 */
package com.xy.basics.annex;

public class Encrypt {
	private static final String secretKey=System.getProperty("basics.phoneKey", "tt-basics-phone1");
	
	public static String encrypt(String encrptString) {
		try {
			// Reinterpreting the UTF-8 bytes as ISO-8859-1 gives one char per byte, each in
			// 0..255; if this throws, the original chars are used.
			encrptString=new String(encrptString.getBytes("UTF-8"),"iso-8859-1");
		} catch (Exception e) {
		}
		char[] nums=new char[encrptString.length()];
		String result="";
		int keykl=0;
		for (int i = 0; i < encrptString.length(); i++,keykl++) {
			// The key position cycles through 0..15, so the key needs at least 16 characters.
			if(keykl == 16){
				keykl = 0;
			}
			nums[i]=(char) (encrptString.charAt(i)^secretKey.charAt(keykl));
			String nums_i=Integer.toHexString(nums[i]);
			// Single hex digits are padded so each char takes exactly two digits, e.g. 0x0a
			// becomes "0a"; decrypt relies on this when it reads the text in pairs.
			if(nums_i.length()==1){
				result+="0"+nums_i;
			}else{
				result+=nums_i;
			}
		}
		return result;
	}

	public static String decrypt(String encrptString) {
		// An odd trailing hex digit is dropped by the integer division.
		char[] nums=new char[encrptString.length()/2];
		int keykl=0;
		for (int i = 0; i < encrptString.length()/2; i++,keykl++) {
			if(keykl==16){
				keykl=0;
			}
			nums[i]=(char) Integer.valueOf(encrptString.substring(2*i,2*i+2),16).intValue();
			nums[i]^=secretKey.charAt(keykl);
		}
		String result="";
		try {
			// If re-decoding throws, the result stays as initialised.
			result=new String(String.valueOf(nums).getBytes("iso-8859-1"),"UTF-8");
		} catch (Exception e) {
		}
		return result;
	}
	public static void main(String[] args) {
		String s=encrypt("");
		System.out.println(s);
		System.out.println(decrypt(s));
	}

}
