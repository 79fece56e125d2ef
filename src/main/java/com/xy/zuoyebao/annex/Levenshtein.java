/*
 * Scores how closely a spoken answer matches the expected one by word-level edit distance.
 * speechScore splits both strings on spaces, getSimilarityRatio drops empty tokens and turns the
 * distance from compare into a 0-to-1 score, and min picks the cheapest edit at each matrix cell.
 */
package com.xy.zuoyebao.annex;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Levenshtein {

	/**
	 * d[i][j] is the fewest word insertions, deletions or substitutions turning the first i words
	 * of str into the first j of target; words compare with equals, so case and punctuation
	 * matter.
	 */
	private static int compare(String[] str, String[] target) {
		int d[][]; // 矩阵
		int n = str.length;
		int m = target.length;
		int i; // 遍历str的
		int j; // 遍历target的
		String str_i; // str的
		String target_j; // target的
		int cost; // 如果str的和target的相同，则为0，否则为1
		// An empty side costs one insertion per word of the other.
		if (n == 0)
			return m;
		if (m == 0)
			return n;
		d = new int[n + 1][m + 1];

		for (i = 0; i <= n; i++) { // 初始化第一列
			d[i][0] = i;
		}

		for (j = 0; j <= m; j++) { // 初始化第一行
			d[0][j] = j;
		}

		for (i = 1; i <= n; i++) { // 遍历str
			str_i = str[i - 1];

			// 去匹配target
			for (j = 1; j <= m; j++) {
				target_j = target[j - 1];

				// The diagonal step is free when the words match; the other two neighbours add one
				// for deleting or inserting a word.
				cost = str_i.equals(target_j) ? 0 : 1;
				// 取三个值中最小的
				d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1]
						+ cost);

			}

		}
		return d[n][m];

	}

	private static float getSimilarityRatio(String[] str, String[] target) {
		List<String> templist = new ArrayList<>();
		List<String> templist2 = new ArrayList<>();
		// Drops empty tokens, which split leaves for leading or repeated spaces.
		for (String s : str) {
			if(!s.equals("")&&!s.equals("")&&!s.equals("")){
				templist.add(s);
			}
		}
		for (String s : target) {
			if(!s.equals("")&&!s.equals("")&&!s.equals("")) {
				templist2.add(s);
			}
		}
		// No words on either side scores 0 instead of dividing by zero.
		if (templist.size()==0||templist2 .size()==0)
			return 0.0f;

		String[] array1 = new String[templist.size()];
		String[] array2 = new String[templist2.size()];

		templist.toArray(array1);
		templist2.toArray(array2);
		// Logs both token lists and the score at error level on each call.
		Log.e("",""+ Arrays.toString(array1)+""+ Arrays.toString(array2)+ "" + (float) (1-(float) compare(array1, array2)
				/ Math.max(array1.length, array2.length)));

		// Score is 1 minus distance over the longer word count, e.g. "a b c" against "a x c":
		// distance 1, longer length 3, score about 0.667.
		return (float) (1-(float) compare(array1, array2)
				/ Math.max(array1.length, array2.length));
	}

	/**
	 * 语音评分
	 * 
	 * @param myscreen
	 *            用户答案
	 * @param netscreen
	 *            真实答案
	 */
	public static float speechScore(String myscreen, String netscreen) {
		String[] str = myscreen.split(" ");
		String[] target = netscreen.split(" ");
		return getSimilarityRatio(str, target);
	}

	public static void main(String[] args) {
		String myscreen = "";
		String netscreen = "";
		String[] str = myscreen.split(" ");
		String[] target = netscreen.split(" ");
		System.out.println(getSimilarityRatio(str, target));
	}

	/**
	 * 得到最小值
	 */
	private static int min(int a, int b, int c) {
		a = a < b ? a : b;
		return a < c ? a : c;
	}
}
