/*
 * Scores how close two sentences are by splitting them into words and computing the word-level
 * edit distance: the fewest word insertions, deletions or substitutions that turn one list into
 * the other. getSimilarityRatio filters the tokens and scales that distance into a ratio from 0 to
 * 1, which speechScore returns.
 */
package com.xy.basics.annex;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Levenshtein {
    private static int compare(String[] s1, String[] s2) {

        int n = s1.length;
        int m = s2.length;

        if (n == 0) {
            return m;
        }

        if (m == 0) {
            return n;
        }

        // matrix[i][j] holds the distance between the first i words of s1 and the first j words of
        // s2; row and column 0 cost i or j plain deletions or insertions.
        int[][] matrix = new int[(n + 1)][(m + 1)];
        for (int i = 0; i <= n; i++) {
            matrix[i][0] = i;
        }
        for (int i = 0; i <= m; i++) {
            matrix[0][i] = i;
        }
        for (int i = 1; i <= n; i++) {
            String s1_i = s1[i - 1];
            for (int j = 1; j <= m; j++) {
                String s2_j = s2[j - 1];
                int temp = 0;
                if (!s1_i.equals(s2_j)) {
                    temp = 1;
                }

                // The three options are to remove a word, add a word, or keep or substitute one,
                // where equal words cost nothing; equals makes the matching case-sensitive.
                matrix[i][j] = min(matrix[i - 1][j] + 1, matrix[i][j - 1] + 1, matrix[i - 1][j - 1] + temp);
            }
        }

        return matrix[n][m];
    }

    /**
     * Returns the smallest of the three, e.g. min(3, 1, 2) keeps 1 in b and then in c.
     */
    private static int min(int a, int b, int c) {
        if (a < b) {
            b = a;
        }
        if (b < c) {
            c = b;
        }
        return c;
    }

    private static float getSimilarityRatio(String[] strA, String[] strB) {
        List<String> mList1 =  new ArrayList<>();
        List<String> mList2 =  new ArrayList<>();
        for (String s : strA) {
            if (!s.equals("")&&!s.equals("")&&!s.equals("")) {
                mList1.add(s);
            }
        }
        for (String s : strB) {
            if (!s.equals("")&&!s.equals("")&&!s.equals("")) {
                mList2.add(s);
            }
        }
        if (mList1.size() == 0 || mList2.size() == 0) {
            return 0f;
        }

        String[] strAr = new String[mList1.size()];
        String[] strBr = new String[mList2.size()];
        mList1.toArray(strAr);
        mList2.toArray(strBr);
        
        Log.e("", "" + Arrays.toString(strAr) + "" + Arrays.toString(strBr) + "" + (1 - (float)compare(strAr, strBr) / Math.max(strAr.length, strBr.length)));
        // The distance never exceeds the longer length, so the ratio stays in 0..1; e.g. [a, b, c]
        // against [a, x, c] has distance 1 and gives 1 - 1/3 ≈ 0.667.
        return 1 - (float)compare(strAr, strBr) / Math.max(strAr.length, strBr.length);
    }

    public static float speechScore(String str1, String str2) {

        // Splitting on single spaces keeps punctuation on words, so "dog." and "dog" count as
        // different words.
        String[] str1split = str1.split(" ");
        String[] str2split = str2.split(" ");

        return getSimilarityRatio(str1split, str2split);
    }
    
    public static void main(String[] agr) {    
    	String str1 = "";
        String str2 = "";
        String[] str1split = str1.split(" ");
        String[] str2split = str2.split(" ");

        System.out.println(Levenshtein.getSimilarityRatio(str1split, str2split));
    }
}
